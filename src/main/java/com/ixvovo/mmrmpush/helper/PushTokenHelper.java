/*
 * Keeps the device's push token in a private SharedPreferences file and, on Android 8 and later,
 * registers the four notification channels the app posts to. The token methods are a plain
 * read/write pair used by the push handler. The channel method only builds channels and hands them
 * to the NotificationManager.
 */
package com.ixvovo.mmrmpush.helper;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.ixvovo.mmrmpush.StringIds;

public class PushTokenHelper {
    private static final String PUSH_TOKEN_PREF = "push_token_pref";
    private static final String PUSH_TOKEN = "push_token";

    public static String getPushToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PUSH_TOKEN_PREF, Context.MODE_PRIVATE);
        // Yields an empty string when no token was ever saved; callers test it with
        // TextUtils.isEmpty.
        String pushToken = pref.getString(PUSH_TOKEN, "");
        return pushToken;
    }

    public static void setPushToken(Context context, String pushToken) {
        SharedPreferences pref = context.getSharedPreferences(PUSH_TOKEN_PREF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PUSH_TOKEN, pushToken);
        // apply() writes to disk in the background, but the new value is visible to getPushToken
        // right away.
        editor.apply();
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void setNotificationChannelForAndroid8(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // The app channel uses the app name as both its id and its user-visible name.
                String id = context.getString(StringIds.app_name);
                String name = context.getString(StringIds.app_name);
                NotificationChannel appChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                appChannel.enableLights(true);
                appChannel.enableVibration(true);

                id = context.getString(StringIds.public_channel_id);
                name = context.getString(StringIds.public_channel_name);
                NotificationChannel publicChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                publicChannel.enableLights(true);
                publicChannel.enableVibration(true);

                id = context.getString(StringIds.member_channel_id);
                name = context.getString(StringIds.member_channel_name);
                NotificationChannel memberChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                memberChannel.enableLights(true);
                memberChannel.enableVibration(true);

                id = context.getString(StringIds.notification_channel_id);
                name = context.getString(StringIds.notification_channel_name);
                NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Creating a channel whose id already exists does not reset settings the user
                // changed, so this can run on every start.
                notificationManager.createNotificationChannel(appChannel);
                notificationManager.createNotificationChannel(publicChannel);
                notificationManager.createNotificationChannel(memberChannel);
                notificationManager.createNotificationChannel(notificationChannel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
