package com.ixvovo.knn;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ixvovo.knn.view.home.CustomMainActivity;
import com.ixvovo.knn.view.member.CustomMemberHomeActivity;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test support of the app's own screens: the member centre of a signed-in seed member, as the carrier and
 * profile tests open it, and the dialog on top.
 */
final class Knn {

    private Knn() {
    }

    /** Signs Amy in and opens her member centre through the home's tab bar. */
    static Activity memberCentre() {
        Screens.launch();
        Screens.signIn("0912345678", "abc12345");
        Screens.follow(CustomMainActivity.class, 20).findViewById(R.id.bottom_tab_member_home_button).performClick();
        Activity centre = Screens.follow(CustomMemberHomeActivity.class, 10);
        assertTrue(AppStart.waitUntil(() -> Screens.findText(centre.findViewById(R.id.main_button_form_view), "E-invoice carrier") != null, 15));
        return centre;
    }

    /** The window of the dialog on top. */
    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }
}
