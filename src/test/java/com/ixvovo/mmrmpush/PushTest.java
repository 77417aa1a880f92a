/*
 * Drives push messages through the app's Firebase messaging service under Robolectric and checks
 * what the notification manager's shadow records afterwards. Each test first runs Screens.launch
 * so the app and its notification channels exist before any message arrives. receive builds the
 * service, hands it a RemoteMessage made by message, then idles so the posting work finishes
 * before the assertions read the shadow. The third test swaps the handler held in a private field
 * of the PushModuleReflectHelper singleton and puts the old one back in a finally block, so later
 * tests see the original. The last test signs in through settings, portal and login screens and
 * watches the backend's token map.
 */
package com.ixvovo.mmrmpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;
import com.ixvovo.mmrmbase.prefs.NotificationIdStore;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmmember.MemberLoginActivity;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.mmrmpush.helper.PushModuleReflectHandler;
import com.ixvovo.mmrmpush.helper.PushTokenHelper;
import com.ixvovo.mmrmsetting.SettingHomeActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import backend.Accounts;
import backend.push.PushEndpoints;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /** A member message: shown in the member channel with the big custom view and its image; its tap carries the link. */
    @Test
    public void messageIsShownInItsChannelAndItsTapOpensTheLink() {
        Screens.launch();
        // the splash has routed on to home (not started): the splash is the app's last screen
        assertNotNull(Screens.nextStarted(20));
        Application app = AppStart.application();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The channel has to exist already, since the message below names it;
        // getNotificationChannel returns null for a channel never created.
        assertNotNull(manager.getNotificationChannel("member_message"));

        // The image is a resource URI inside the app's own package, so loading it needs no
        // network.
        receive(message("member_message", "mmrm", "knnapp://my_coupon")
                .addData("image", "android.resource://com.knn.app/mipmap/bg_splash_bg_n_n"));

        // The shadow keeps every posted notification, so exactly one means the message was neither
        // dropped nor posted twice.
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("member_message", notification.getChannelId());
        assertEquals("Birthday gift", notification.extras.getString(Notification.EXTRA_TITLE));
        // bigContentView is a RemoteViews, and its layout id tells which expanded layout was used.
        assertEquals(R.layout.push_view_custom_big_content, notification.bigContentView.getLayoutId());
        // the message's image is loaded into the big view's picture
        assertTrue(AppStart.waitUntil(() -> ((ImageView) notification.bigContentView.apply(app, new FrameLayout(app))
                .findViewById(R.id.big_picture)).getDrawable() != null, 10));
        // One message in the member channel leaves one id stored for that channel.
        assertEquals(1, NotificationIdStore.getIds(app, "member_message").size());

        // getSavedIntent exposes the intent inside the PendingIntent, so its extras are read
        // without firing it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("knnapp://my_coupon", tap.getStringExtra("link"));
        // The record of started activities is emptied so nextStarted below returns what the tap
        // started, not the splash's earlier start.
        Screens.clearStarted();
        AppStart.start(tap);
        Intent home = Screens.nextStarted(10);
        // The link reaches home as the home_scheme_url extra.
        assertEquals("knnapp://my_coupon", home.getStringExtra("home_scheme_url"));
    }

    /** Tapped while the app is open, it comes back to the screen on top, which opens its link. */
    @Test
    public void tapWhileTheAppIsOpenOpensTheLinkThere() throws Exception {
        Screens.launch();
        Intent toHome = Screens.nextStarted(20);
        // Home is built from the very intent the splash started, so an open screen is on top when
        // the message comes.
        ActivityController<? extends Activity> home = Robolectric.buildActivity(
                Class.forName(toHome.getComponent().getClassName()).asSubclass(Activity.class), toHome).setup();
        AppStart.idle();

        receive(message("public_message", "mmrm", "knnapp://news"));
        NotificationManager manager = AppStart.application().getSystemService(NotificationManager.class);
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // With a screen open, the tap targets that screen's class rather than the splash.
        assertEquals(home.get().getClass().getName(), tap.getComponent().getClassName());
        Screens.clearStarted();
        // newIntent hands the tap to the existing home instance, as a tap on a running app would.
        home.newIntent(tap);
        Postcard news = ARouter.getInstance().build(AppStart.application().getString(R.string.router_news_newslist));
        // completion resolves the route to its destination class, so the wait below names the news
        // list screen without hard-coding it.
        LogisticsCenter.completion(news);
        assertNotNull(Screens.nextStarted(news.getDestination().getName(), 10));
    }

    /** Other providers' messages are left alone, unknown channels fall back to the app's, handlers come first. */
    @Test
    public void channelsProvidersAndHandlers() throws Exception {
        Screens.launch();
        NotificationManager manager = AppStart.application().getSystemService(NotificationManager.class);

        // A message whose mmrm_provider is another provider posts nothing.
        receive(message("member_message", "chat", ""));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // A null provider leaves the key out; the unknown channel falls back to the channel named
        // after app_name.
        receive(message("no_such_channel", null, ""));
        assertEquals(AppStart.application().getString(R.string.app_name),
                shadowOf(manager).getAllNotifications().get(0).getChannelId());

        List<RemoteMessage> handled = new ArrayList<>();
        // The installed handler records each message and returns true from add.
        Object appHandler = useReflectHandler(new PushModuleReflectHandler() {
            @Override
            public List<BasePushMessageHandler> getPushMessageHandler() {
                return Collections.singletonList(new BasePushMessageHandler() {
                    @Override
                    public boolean handlePushMessage(RemoteMessage remoteMessage) {
                        return handled.add(remoteMessage);
                    }
                });
            }
        });
        // The finally restores the original handler even if receiving throws, so the singleton is
        // not left altered.
        try {
            receive(message("public_message", "mmrm", ""));
        } finally {
            useReflectHandler(appHandler);
        }
        assertEquals(1, handled.size());
        // The count is still one, the fallback notification above: the message the handler took
        // posted nothing new.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    /** The device's token is registered for the member at sign-in (settings, portal, form) and removed at sign-out. */
    @Test
    public void tokenFollowsSignInAndSignOut() {
        Screens.launch();
        Activity home = AppStart.followNext(20);
        HomeButtonIdManager.homeDrawerItemClick(home, Screens.button(15), null, null);
        SettingHomeActivity settings = Screens.follow(SettingHomeActivity.class, 20);
        Screens.tap(settings, "Sign in");
        MemberPortalActivity portal = Screens.follow(MemberPortalActivity.class, 10);
        // Tapping inside the portal's form picks its own "Sign in", not another text of the same
        // words.
        Screens.tap(portal.findViewById(R.id.member_portal_form), "Sign in");
        MemberLoginActivity login = Screens.follow(MemberLoginActivity.class, 10);
        ((EditText) Screens.findHint(login, "Your mobile number")).setText("0912345678");
        ((EditText) Screens.findHint(login, "Your password")).setText("abc12345");
        Screens.tap(login.findViewById(R.id.login_form), "Sign in");
        // Registration runs asynchronously; the wait ends once the backend maps this device's
        // token to member M0000001.
        assertTrue(AppStart.waitUntil(() -> "M0000001".equals(PushEndpoints.tokens().get(PushTokenHelper.getPushToken(login))), 10));

        // Kept so the check after sign-out looks up the same token.
        String token = PushTokenHelper.getPushToken(login);
        // a sign-in that has run out still takes the token off
        Accounts.expire(MemberHelper.getMemberAccessToken(login));
        LoginChecker.logout(settings);
        assertTrue(AppStart.waitUntil(() -> !PushEndpoints.tokens().containsKey(token), 10));
        assertFalse(LoginChecker.isLogin(settings));
        // taken off at once, not by a forced sign-out after a refusal
        AppStart.idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Either no dialog was shown at all, or the latest one is not the expired sign-in notice.
        assertTrue(shown == null || Screens.findText(shown.getWindow().getDecorView(), "Your sign-in has expired. Please sign in again.") == null);
    }

    /**
     * Builds a data-only message; an empty link serves tests that never follow the tap, and a null
     * provider omits the mmrm_provider key entirely.
     */
    private static RemoteMessage.Builder message(String channel, String provider, String link) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("knn")
                .addData("channel_id", channel)
                .addData("title", "Birthday gift")
                .addData("body", "A coupon is waiting for you.")
                .addData("link", link);
        if (provider != null) {
            builder.addData("mmrm_provider", provider);
        }
        return builder;
    }

    private static void receive(RemoteMessage.Builder message) {
        // setupService creates and attaches the service, so onMessageReceived runs directly on the
        // test thread; idle then drains what it posted.
        Robolectric.setupService(MyFireBaseMessagingService.class).onMessageReceived(message.build());
        AppStart.idle();
    }

    /** As if push_module_reflect named this handler; returns the one it replaces. */
    private static Object useReflectHandler(Object handler) throws Exception {
        // Reads and overwrites the private handler field on the singleton; the returned old value
        // lets the caller put it back.
        Field field = PushModuleReflectHelper.class.getDeclaredField("mBaseReflectHandler");
        field.setAccessible(true);
        Object replaced = field.get(PushModuleReflectHelper.getInstance());
        field.set(PushModuleReflectHelper.getInstance(), handler);
        return replaced;
    }
}
