package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.knn.app.AppStart;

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
                AppStart.waitUntil(() -> text(activity, text) != null, 10));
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
}
