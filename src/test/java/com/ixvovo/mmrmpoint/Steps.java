package com.ixvovo.mmrmpoint;

import android.app.Activity;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

/** Steps of the point, level and purchase history tests. */
public final class Steps {

    private Steps() {
    }

    /**
     * Starts the app as Screens does, the user allowing notifications when the splash asks, and
     * follows the splash on to the home screen, which it returns.
     */
    public static Activity launch() {
        Screens.launch();
        return AppStart.followNext(10);
    }

    /** Opens the screen's search drawer (its navigation bar button) and taps its OK. */
    public static void searchWithTheDrawer(BaseActivity screen) {
        screen.getNavRightContainer().getChildAt(0).performClick();
        Screens.anyText(screen.getWindow().getDecorView(), screen.getString(R.string.g_ok)).performClick();
    }
}
