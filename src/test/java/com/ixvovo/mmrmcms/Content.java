package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;

import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
    public static TextView text(Activity activity, String text) {
        return Screens.findText(activity.getWindow().getDecorView(), text);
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
        Screens.click(text(activity, text));
    }

    /** A request bean with empty params and the member's access token. */
    public static JsonObject bean(String token) {
        JsonObject bean = new JsonObject();
        bean.add("params", new JsonObject());
        bean.addProperty("member_access_token", token);
        return bean;
    }

    /**
     * Signs the member in as the login screen does: their token and number are kept. The member
     * has checked the terms today, so no terms update comes between the screens.
     */
    public static void signIn(Context context, String mobile, String password) {
        String token = Screens.token(mobile, password);
        MemberHelper.setMemberAccessToken(context, token);
        MemberHelper.setMemberNo(context, MemberEndpoints.memberNo(token));
        MemberHelper.setMemberAlreadyReadTerm(context, new ArrayList<>());
        MemberHelper.updateMemberTermCheck(context);
    }
}
