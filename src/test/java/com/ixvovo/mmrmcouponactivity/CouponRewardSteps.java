package com.ixvovo.mmrmcouponactivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ixvovo.knn.view.home.CustomMainActivity;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendError;
import backend.BackendServer;

/**
 * Steps of the coupon, point activity and reward tests: start the app (signed in or not) and
 * reach its home screen, open a route, follow the screen the app opens, find and tap texts on
 * screens and dialogs, and ask the backend stand-in directly.
 */
public final class CouponRewardSteps {
    public static final String AMY = "0912345678";
    public static final String AMY_PASSWORD = "abc12345";
    public static final String BEN = "0922333444";

    private CouponRewardSteps() {
    }

    /**
     * Fresh backend data, the member signed in as the login screen leaves it (null for a guest),
     * then the app from its launcher (the splash, from which the test opens the screens, once it
     * has opened the home screen).
     */
    public static Activity startApp(String mobile, String password) throws BackendError {
        Activity splash = launch(mobile, password);
        // the splash goes on to the home screen, which the tests leave unopened
        nextStarted(CustomMainActivity.class);
        return splash;
    }

    /** As startApp, and the home screen that the splash opens, opened. */
    public static CustomMainActivity startHome(String mobile, String password) throws BackendError {
        launch(mobile, password);
        return Screens.appHome();
    }

    private static Activity launch(String mobile, String password) throws BackendError {
        BackendServer.reset();
        // the user allows notifications when the splash asks
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        if (mobile != null) {
            Content.signIn(AppStart.application(), mobile, password);
        }
        return AppStart.launch();
    }

    /** Opens the route of a router_* string from the activity and follows to the screen. */
    public static <T extends Activity> T open(Activity from, int routeId, Class<T> type) {
        ARouter.getInstance().build(from.getString(routeId)).navigation(from);
        return follow(type);
    }

    /** Opens the route of a router_* string with one int extra and follows to the screen. */
    public static <T extends Activity> T open(Activity from, int routeId, String key, int value, Class<T> type) {
        ARouter.getInstance().build(from.getString(routeId)).withInt(key, value).navigation(from);
        return follow(type);
    }

    /** The next screen of the given type that the app starts (other screens started meanwhile are passed by). */
    public static <T extends Activity> T follow(Class<T> type) {
        Intent intent = nextStarted(type);
        assertNotNull("the app opens " + type.getSimpleName(), intent);
        return type.cast(AppStart.start(intent));
    }

    /** The next started intent for an activity of the type (any intent for null), waiting up to 30 s; null if none. */
    public static Intent nextStarted(Class<? extends Activity> type) {
        Intent[] found = new Intent[1];
        AppStart.waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(AppStart.application()).getNextStartedActivity()) != null) {
                if (type == null || next.getComponent() != null && type.isAssignableFrom(classOf(next))) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, 30);
        return found[0];
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            return Object.class;
        }
    }

    /** Waits until the text shows on the screen. */
    public static void await(Activity activity, String text) {
        assertTrue("shows \"" + text + "\": " + AppStart.visibleTexts(activity),
                AppStart.waitUntil(() -> Screens.findText(activity.getWindow().getDecorView(), text) != null, 30));
    }

    /** Taps the text on the screen, or the nearest clickable view around it. */
    public static void tap(Activity activity, String text) {
        await(activity, text);
        Screens.click(Screens.findText(activity.getWindow().getDecorView(), text));
    }

    /** The dialog on top, once one shows. */
    public static Dialog dialog() {
        assertTrue("a dialog shows", AppStart.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 30));
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a dialog showing the text and taps the button (or text) labelled so in it. */
    public static void answer(String shown, String button) {
        assertTrue("a dialog shows \"" + shown + "\"", AppStart.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown) != null, 30));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TextView target = Screens.findText(root, button);
        assertNotNull("the dialog has \"" + button + "\"", target);
        Screens.click(target);
    }

    /** Taps the last view on the screen showing the text (the one drawn on top). */
    public static void tapLast(Activity activity, String text) {
        await(activity, text);
        List<TextView> found = new ArrayList<>();
        all(activity.getWindow().getDecorView(), text, found);
        Screens.click(found.get(found.size() - 1));
    }

    private static void all(View root, String text, List<TextView> found) {
        if (root.getVisibility() != View.VISIBLE) {
            return;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), text, found);
            }
        }
    }

    /** Types the text into the dialog's entry field and taps the button labelled so. */
    public static void enter(String shown, String input, String button) {
        assertTrue("a dialog shows \"" + shown + "\"", AppStart.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), shown) != null, 30));
        Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(input);
        answer(shown, button);
    }

    /** The texts of the dialog on top. */
    public static List<String> dialogTexts() {
        dialog();
        return AppStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Lets the screen's animations (a sliding drawer) run to their end: the clock moves on in
     * steps and the window is drawn at each, as the display would.
     */
    public static void settle(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            decor.draw(new Canvas(bitmap));
        }
        AppStart.idle();
    }

    /** The member's balance of the point, as the member summary gives it. */
    public static String balance(String token, int pointId) throws BackendError {
        JsonObject bean = new JsonObject();
        bean.addProperty("member_access_token", token);
        for (var element : BackendServer.get().handle("member/member_summary", bean).getAsJsonObject()
                .getAsJsonObject("point_summary").getAsJsonArray("current_point")) {
            if (element.getAsJsonObject().get("point_id").getAsInt() == pointId) {
                return element.getAsJsonObject().get("amount").getAsString();
            }
        }
        return "0";
    }
}
