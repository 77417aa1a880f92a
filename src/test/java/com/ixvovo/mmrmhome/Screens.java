package com.ixvovo.mmrmhome;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.ixvovo.knn.view.home.CustomMainActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.knn.app.AppStart;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendError;
import backend.BackendServer;
import backend.member.MemberEndpoints;

/**
 * Finding and tapping views by their text, and following the screens that a tap starts; for the
 * tests of the home, service and setting screens.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts the app with the backend stand-in in its seed state; notifications are allowed, as the
     * splash asks for that first.
     */
    public static Activity launch() {
        BackendServer.reset();
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return AppStart.launch();
    }

    /** The activity class that the route of a router_* string opens. */
    public static String routeTarget(int routeStringId) {
        Postcard postcard = ARouter.getInstance().build(AppStart.application().getString(routeStringId));
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }

    /** The visible view that shows exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view showing the text under the root, shown or not (a drawer still sliding in). */
    public static TextView anyText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = anyText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of the type under the root, or null. */
    public static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The visible field of the activity that shows this hint, or null. */
    public static TextView findHint(Activity activity, String hint) {
        return findHint(activity.getWindow().getDecorView(), hint);
    }

    private static TextView findHint(View root, String hint) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getHint() != null && hint.contentEquals(((TextView) root).getHint())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findHint(((ViewGroup) root).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view showing this text, or the nearest of its parents that takes taps. */
    public static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    public static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        click(view);
    }

    /** Taps the view, or the nearest of its parents that takes taps. */
    public static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.idle();
    }

    /**
     * The next activity started (from any screen) within the time, not started yet; null when
     * none comes.
     */
    public static Intent nextStarted(int seconds) {
        Intent[] next = new Intent[1];
        AppStart.waitUntil(() -> (next[0] = shadowOf(AppStart.application()).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    /** Skips the started screens of other classes and starts the first one of this class. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Class<T> type, int seconds) {
        return (T) AppStart.start(nextStarted(type.getName(), seconds));
    }

    /** The next started screen of this class, skipping others (not started). */
    public static Intent nextStarted(String className, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        StringBuilder others = new StringBuilder();
        while (System.currentTimeMillis() < end) {
            Intent next = nextStarted(1);
            if (next != null && next.getComponent() != null && next.getComponent().getClassName().equals(className)) {
                return next;
            }
            if (next != null) {
                others.append(' ').append(next.getComponent() != null ? next.getComponent().getShortClassName() : next.getAction());
            }
        }
        throw new AssertionError(className + " was not started; started:" + others);
    }

    /** Drops the screens started so far. */
    public static void clearStarted() {
        while (shadowOf(AppStart.application()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** A config button with only its id, as the screens' button handlers take it. */
    public static ButtonBean button(int buttonId) {
        ButtonBean button = new ButtonBean();
        button.setButton_id(buttonId);
        return button;
    }

    /** Signs a seed member in on the backend and keeps the token as the sign-in screens do. */
    public static String signIn(String mobile, String password) {
        String token = token(mobile, password);
        MemberHelper.setMemberAccessToken(AppStart.application(), token);
        return token;
    }

    /** A seed member's access token from the backend's sign-in (with the SMS code when the account asks for one). */
    public static String token(String mobile, String password) {
        try {
            JsonObject bean = new JsonObject();
            bean.addProperty("account", mobile);
            bean.addProperty("password", password);
            JsonObject results = BackendServer.get().handle("member/login", bean).getAsJsonObject();
            if (results.get("need_verify").getAsBoolean()) {
                JsonObject verify = new JsonObject();
                verify.addProperty("member_access_token", results.get("temp_access_token").getAsString());
                verify.addProperty("verify_code", MemberEndpoints.lastSmsCode(mobile));
                results = BackendServer.get().handle("member/login_verify", verify).getAsJsonObject();
            }
            return results.get("member_access_token").getAsString();
        } catch (BackendError e) {
            throw new AssertionError(e.getMessage(), e);
        }
    }

    /** The app's home (CustomMainActivity) that the splash opens, opened. */
    public static CustomMainActivity appHome() {
        return follow(CustomMainActivity.class, 20);
    }

    /** On the app's home, the nav bar's menu opens the drawer, whose entries with these titles are tapped in turn. */
    public static void tapInDrawer(CustomMainActivity home, String... titles) {
        ViewGroup navLeft = home.getNavLeftContainer();
        AppStart.waitUntil(() -> navLeft.getChildCount() > 0, 10);
        View drawerLayout = ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        // a drawer that an earlier tap closes has closed first
        slide(drawerLayout);
        navLeft.getChildAt(navLeft.getChildCount() - 1).performClick();
        for (String title : titles) {
            slide(drawerLayout);
            tap(home, title);
        }
    }

    /** Lets the drawer slide: Robolectric doesn't draw, so its scroll is moved on frame by frame. */
    private static void slide(View drawerLayout) {
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }

    /** Taps the button with this text in the dialog on top. */
    public static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }
}
