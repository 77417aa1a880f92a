package com.ixvovo.mmrmpoint;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvovo.mmrmbase.BaseActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

/** Steps of the point, level and purchase history tests. */
public final class Steps {

    private Steps() {
    }

    /**
     * Starts the app as AppStart does, the user allowing notifications when the splash asks, and
     * follows the splash on to the home screen, which it returns.
     */
    public static Activity launch() {
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        AppStart.launch();
        return AppStart.followNext(10);
    }

    /** Opens the screen's search drawer (its navigation bar button) and taps its OK. */
    public static void searchWithTheDrawer(BaseActivity screen) {
        screen.getNavRightContainer().getChildAt(0).performClick();
        anyText(screen.getWindow().getDecorView(), screen.getString(R.string.g_ok)).performClick();
    }

    /** The text view with this text anywhere under the root, shown or not. */
    private static TextView anyText(View root, String text) {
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
}
