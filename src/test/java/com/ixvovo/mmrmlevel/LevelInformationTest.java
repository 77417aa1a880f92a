/*
 * Checks the member level screen against two seed members. Each test resets the backend, launches
 * the app, signs a member in, opens the level screen through its route and waits for that
 * activity. It then reads the screen's texts and the progress bars inside the upgrade and renewal
 * forms. The first member still has a level above, so the upgrade bar shows and the renewal
 * section is hidden. The second member shows only the renewal progress.
 */
package com.ixvovo.mmrmlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmpoint.Steps;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendError;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LevelInformationTest {

    /**
     * The backend is reset before launch, so seed data changed by an earlier test cannot change
     * what the screen shows. The route is navigated from the launched activity, and the level
     * activity it starts is returned.
     */
    private static MemberLevelInformationActivity open(String mobile, String password) throws BackendError {
        BackendServer.reset();
        Activity start = Steps.launch();
        Content.signIn(start, mobile, password);
        ARouter.getInstance().build(start.getString(R.string.router_level_levelinformation)).navigation(start);
        return Content.follow(MemberLevelInformationActivity.class);
    }

    /**
     * Depth-first search that returns the first ProgressBar, visiting children in index order. It
     * ignores visibility, so a hidden bar is still found; it returns null when the subtree holds
     * none.
     */
    private static ProgressBar progressBar(View view) {
        if (view instanceof ProgressBar) {
            return (ProgressBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ProgressBar found = progressBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The member's level ends on its date; the way to the next level is the amount spent so far
     * against the amount needed, drawn with the level progress bar; a level without renewal
     * rules shows no renewal section.
     */
    @Test
    public void levelInformationShowsEndDateAndProgressToTheNextLevel() throws BackendError {
        MemberLevelInformationActivity level = open("0912345678", "abc12345");
        Content.await(level, "Level valid until 2026/12/31");
        Content.await(level, "To the next level");
        Content.await(level, "Amount spent");
        Content.await(level, "NT$750 / NT$1,200");
        // The bar's maximum is the amount needed and its progress is the amount spent, matching
        // the 750 of 1,200 text awaited above.
        ProgressBar bar = progressBar(level.findViewById(ViewIdConstants.level_information_upgrade_form));
        assertEquals(1200, bar.getMax());
        assertEquals(750, bar.getProgress());
        LayerDrawable drawable = (LayerDrawable) bar.getProgressDrawable();
        // The progress layer must be a ClipDrawable, which clips the fill to progress over max,
        // here 750/1200, so 62.5% of the track is drawn.
        assertTrue(drawable.findDrawableByLayerId(android.R.id.progress) instanceof ClipDrawable);
        assertEquals(View.GONE, level.findViewById(ViewIdConstants.level_information_renew_form).getVisibility());
        assertEquals(View.GONE, level.findViewById(ViewIdConstants.level_information_renew_header).getVisibility());
    }

    /** A member at the top of the way up sees only what keeps the level: here the number of purchases. */
    @Test
    public void renewalOnlyShowsTheRenewalProgress() throws BackendError {
        MemberLevelInformationActivity level = open("0922333444", "pass2222");
        Content.await(level, "Level valid until 2026/06/30");
        Content.await(level, "Number of purchases");
        Content.await(level, "3 / 5 times");
        assertEquals(View.GONE, level.findViewById(ViewIdConstants.level_information_upgrade_form).getVisibility());
        // Here the renewal bar counts purchases instead of money: a maximum of 5 and progress of
        // 3, as in the awaited text.
        ProgressBar bar = progressBar(level.findViewById(ViewIdConstants.level_information_renew_form));
        assertEquals(5, bar.getMax());
        assertEquals(3, bar.getProgress());
    }
}
