package com.ixvovo.mmrmhome;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.knn.app.AppStart;

import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import backend.BackendError;
import backend.BackendServer;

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
        useThisApplicationForRoutes();
        return AppStart.launch();
    }

    /**
     * ARouter initialises once per JVM and keeps the Application of the first test, which it
     * starts screens from when a route is opened without a context; each test has its own.
     */
    private static void useThisApplicationForRoutes() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            if (context.get(null) != null) {
                context.set(null, AppStart.application());
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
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
        JsonObject bean = new JsonObject();
        bean.addProperty("account", mobile);
        bean.addProperty("password", password);
        try {
            String token = BackendServer.get().handle("member/login", bean).getAsJsonObject()
                    .get("member_access_token").getAsString();
            MemberHelper.setMemberAccessToken(AppStart.application(), token);
            return token;
        } catch (BackendError e) {
            throw new AssertionError(e.getMessage(), e);
        }
    }

    /** Taps the button with this text in the dialog on top. */
    public static void tapInDialog(String text) {
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }
}
