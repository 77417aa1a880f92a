/*
 * Handles incoming FCM push messages and token changes. Each message is first offered in turn to
 * the push handlers found by PushModuleReflectHelper; the first handler that returns true takes
 * it, and otherwise a default notification is built from the data payload. That notification picks
 * a channel, records its id under a category, attaches a custom expanded layout and a tap intent,
 * and shows at once, while any image is loaded afterwards into the same notification. A new FCM
 * token is sent to the backend only when it differs from the locally stored one, and it is stored
 * in both cases.
 */
package com.ixvovo.mmrmpush;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.NotificationTarget;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;
import com.ixvovo.mmrmbase.prefs.NotificationIdStore;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmpush.helper.PushTokenHelper;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;
import com.ixvovo.mmrmpush.network.PushAPI;

import app.debugtool.model.entity.NotificationItem;
import app.debugtool.storage.NotificationStorage;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * 我們收到FCM訊息的service，當我們收到推播訊息後會調用這邊的behavior處理我們的推播訊息
 *
 */
public class MyFireBaseMessagingService extends FirebaseMessagingService {


    /**
     * 把更新過的 token 註冊到後端
     *
     * @param pushToken 推播 token
     */
    private void registerPushToken(String pushToken) {
        // Marks the request as a registration of the given token.
        UpdatePushToken.Params params = new UpdatePushToken.Params();
        params.setType("register");
        params.setPush_token(pushToken);
        UpdatePushToken pushTokenBody = new UpdatePushToken(params);
        PushAPI.getInstance().updatePushToken(pushTokenBody, new RequestObserver<>(getApplicationContext(), new RequestCallback<EmptyResultResponse>() {
            @Override
            public void onRequestSuccess(@NonNull EmptyResultResponse result) {
            }

            @Override
            public void onRequestFailure(boolean isServerError, @NonNull String code, @NonNull String result) {
                // Failures are only logged; no retry is made and the local token is saved whatever
                // happens here.
                Timber.d("%s#%s", code, result);
            }

            @Override
            public void onRequestDone(@NonNull String type) {

            }

        }));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (BuildConfigManager.isDebug()) {
            Timber.d("RemoteMessage.getData() ：%s", new Gson().toJson(remoteMessage.getData()));
            Timber.d("RemoteMessage.getNotification() ：%s", new Gson().toJson(remoteMessage.getNotification()));
        }

        // Handlers are tried in list order, so a handler earlier in the list can take a message
        // before the ones after it see it.
        List<BasePushMessageHandler> list = PushModuleReflectHelper.getInstance().getPushMessageHandler();
        boolean skip;
        for (BasePushMessageHandler basePushMessageHandler : list) {
            skip = basePushMessageHandler.handlePushMessage(remoteMessage);
            if (skip) {
                return;
            }
        }

        showNotification(remoteMessage);
    }

    protected void showNotification(RemoteMessage remoteMessage) {
        // Default Implement.
        //就算沒有帶值給下面的 channel_id 也能正常收到推播
        Map<String, String> map = remoteMessage.getData();

        String provider = map.get("mmrm_provider");
        // Shows a notification only for a non-empty data payload whose mmrm_provider is missing,
        // empty or "mmrm"; a message with no data, or one tagged with another provider, posts
        // nothing here.
        if (map.size() > 0 && (TextUtils.isEmpty(provider) || TextUtils.equals(provider, "mmrm"))) {
            String channel_id = map.get("channel_id");
            String title = map.get("title");
            String body = map.get("body");
            String image = map.get("image");
            String link = map.get("link");
            // The random id lies between 0 and Integer.MAX_VALUE minus one; it serves as the
            // notification id, the PendingIntent request code and the id stored in
            // NotificationIdStore.
            int notifyId = (int) (Math.random() * Integer.MAX_VALUE);

            // A known channel also records the notification id under a category (public_message,
            // member_message or member_notification), so that the ids can be looked up later by
            // category.
            if (!TextUtils.isEmpty(channel_id)) {
                if (TextUtils.equals(channel_id, getString(StringIds.public_channel_id))) {
                    channel_id = getString(StringIds.public_channel_id);
                    NotificationIdStore.addId(getApplicationContext(), "public_message", notifyId, "");
                } else if (TextUtils.equals(channel_id, getString(StringIds.member_channel_id))) {
                    channel_id = getString(StringIds.member_channel_id);
                    NotificationIdStore.addId(getApplicationContext(), "member_message", notifyId, "");
                } else if (TextUtils.equals(channel_id, getString(StringIds.notification_channel_id))) {
                    channel_id = getString(StringIds.notification_channel_id);
                    NotificationIdStore.addId(getApplicationContext(), "member_notification", notifyId, "");
                } else {
                    // An unknown channel_id and a missing one both fall back to the channel named
                    // after the app, and neither records the id.
                    channel_id = getString(StringIds.app_name);
                }
            } else {
                channel_id = getString(StringIds.app_name);
            }

            NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(body);

            // Since android Oreo notification channel is needed.
            NotificationCompat.Builder mBuilder;
            // From Android O a channel id is passed to the builder; on older versions the
            // one-argument builder is used and the channel is set afterwards.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                mBuilder = new NotificationCompat.Builder(this, channel_id);
            } else {
                mBuilder = new NotificationCompat.Builder(this);
                mBuilder.setChannelId(channel_id);
            }

            // Icons are found by resource name in the mipmap folder of this package; getIdentifier
            // returns 0 if no resource has that name.
            @DrawableRes int app_icon = getResources().getIdentifier(getString(StringIds.icon_name), "mipmap", getPackageName());
            @DrawableRes int small_icon = getResources().getIdentifier(getString(StringIds.small_icon_name), "mipmap", getPackageName());

            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), app_icon));
            mBuilder.setSmallIcon(small_icon);
            //設定震動、燈光提醒及優先度
            mBuilder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            mBuilder.setPriority(Notification.PRIORITY_HIGH);

            // 鎖屏下和通知欄的顯示可見性
            mBuilder.setCategory(Notification.CATEGORY_PROMO);
            mBuilder.setVisibility(Notification.VISIBILITY_PUBLIC);
            mBuilder.setContentTitle((CharSequence) title);

            mBuilder.setContentText((CharSequence) body);
            mBuilder.setStyle(style);
            mBuilder.setAutoCancel(true);

            @DrawableRes int remote_icon = getResources().getIdentifier(getString(StringIds.remote_icon_name), "mipmap", getPackageName());
            RemoteViews expandedView;
            // On Android S and later the layout's title row is hidden and the left margins of the
            // title and content are set to zero; on older versions the expanded view shows the
            // remote icon bitmap instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                expandedView = new RemoteViews(getPackageName(), LayoutIds.push_view_custom_big_content);
                expandedView.setViewVisibility(ResourceIds.title_layout, View.GONE);
                expandedView.setViewLayoutMargin(ResourceIds.title, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_PX);
                expandedView.setViewLayoutMargin(ResourceIds.content, RemoteViews.MARGIN_LEFT, 0, TypedValue.COMPLEX_UNIT_PX);
            } else {
                expandedView = new RemoteViews(getPackageName(), LayoutIds.push_view_custom_big_content);
                expandedView.setImageViewBitmap(ResourceIds.big_icon,
                        BitmapFactory.decodeResource(getResources(), remote_icon));
            }

            expandedView.setTextViewText(ResourceIds.title, title);
            expandedView.setTextViewText(ResourceIds.content, body);

            mBuilder.setCustomBigContentView(expandedView);

            Intent intent = PushModuleReflectHelper.getInstance().getMMRMNotificationIntent(this, remoteMessage);
            // Android S and later require an explicit mutability flag on a PendingIntent, so
            // FLAG_IMMUTABLE is added there.
            int flag = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
            // Using the random notifyId as the request code keeps each notification's
            // PendingIntent apart, so FLAG_UPDATE_CURRENT does not overwrite the intent of an
            // earlier notification.
            PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), notifyId, intent, flag);
            mBuilder.setContentIntent(pIntent);

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            // The notification is built before the image loads, because NotificationTarget needs
            // the built notification so it can post it again with the loaded bitmap.
            Notification notification = mBuilder.build();

            if (!TextUtils.isEmpty(image)) {
                Uri imageUri = Uri.parse(image);
                RequestBuilder<Bitmap> requestBuilder = Glide.with(getApplicationContext())
                        .asBitmap();

                requestBuilder.load(imageUri);
                // Glide loads the image in the background and puts it into big_picture in the
                // expanded view, then posts the notification again under the same notifyId, which
                // replaces the text-only version.
                requestBuilder.into(new NotificationTarget(getApplicationContext(),
                        ResourceIds.big_picture,
                        expandedView,
                        notification,
                        notifyId));
            }

            //寫入debug資料
            if (BuildConfigManager.isDebug()) {
                NotificationStorage.saveNotification(this, new NotificationItem(title, body, link, image));
            }

            // Posted straight away, so the text appears even if the image never loads.
            notificationManager.notify(notifyId, notification);
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        if (BuildConfigManager.isDebug()) {
            Timber.d("FCM Token: %s", token);
        }

        // If token is updated, register the new token.
        if (!TextUtils.equals(PushTokenHelper.getPushToken(getApplicationContext()), token)) {
            // The comparison with the stored token has to happen before setPushToken runs;
            // otherwise the two would always match and no new token would ever be registered.
            registerPushToken(token);
        }

        // Keep token locally.
        PushTokenHelper.setPushToken(getApplicationContext(), token);
    }
}
