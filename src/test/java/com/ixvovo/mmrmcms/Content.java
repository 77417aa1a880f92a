package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.knn.app.AppStart;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendError;
import backend.BackendServer;
import backend.member.MemberEndpoints;

/**
 * Steps of the content tests (CMS, news, EDM, menu, messages): follow the screen the app opens,
 * find a text on screen and tap it, wait for a text to show.
 */
public final class Content {

    private Content() {
    }

    /** The next screen the app starts, which must be of the given type. */
    public static <T extends Activity> T follow(Class<T> type) {
        Activity next = AppStart.followNext(10);
        assertNotNull("a screen opens", next);
        assertTrue("opens " + type.getSimpleName() + ", not " + next.getClass().getSimpleName(), type.isInstance(next));
        return type.cast(next);
    }

    /** The visible view showing exactly this text, or null. */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the text shows on the screen. */
    public static void await(Activity activity, String text) {
        assertTrue("shows \"" + text + "\": " + AppStart.visibleTexts(activity),
                waitUntil(() -> text(activity, text) != null));
    }

    /**
     * Waits at most 10 seconds for the condition, letting the main looper's clock run on so that
     * layout passes (frames) happen as well as the answers from the network.
     */
    public static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return true;
    }

    /** Taps the text, or the nearest clickable view around it. */
    public static void tap(Activity activity, String text) {
        await(activity, text);
        View view = text(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.idle();
    }

    /** A request bean with empty params and the member's access token. */
    public static JsonObject bean(String token) {
        JsonObject bean = new JsonObject();
        bean.add("params", new JsonObject());
        bean.addProperty("member_access_token", token);
        return bean;
    }

    /** A member's access token from the backend's sign-in, confirming it with the SMS code if asked. */
    public static String token(String mobile, String password) throws BackendError {
        JsonObject bean = new JsonObject();
        JsonObject params = new JsonObject();
        params.addProperty("account", mobile);
        params.addProperty("password", password);
        bean.add("params", params);
        JsonObject login = (JsonObject) BackendServer.get().handle("member/login", bean);
        if (!login.get("need_verify").getAsBoolean()) {
            return login.get("member_access_token").getAsString();
        }
        List<MemberEndpoints.Sms> sms = MemberEndpoints.sentSms();
        JsonObject verify = bean(login.get("temp_access_token").getAsString());
        verify.getAsJsonObject("params").addProperty("verify_code", sms.get(sms.size() - 1).code);
        return ((JsonObject) BackendServer.get().handle("member/login_verify", verify)).get("member_access_token").getAsString();
    }

    /**
     * Signs the member in as the login screen does: their token and number are kept. The member
     * has checked the terms today, so no terms update comes between the screens.
     */
    public static void signIn(Activity activity, String mobile, String password) throws BackendError {
        String token = token(mobile, password);
        MemberHelper.setMemberAccessToken(activity, token);
        MemberHelper.setMemberNo(activity, MemberEndpoints.memberNo(token));
        MemberHelper.setMemberAlreadyReadTerm(activity, new ArrayList<>());
        MemberHelper.updateMemberTermCheck(activity);
    }
}
