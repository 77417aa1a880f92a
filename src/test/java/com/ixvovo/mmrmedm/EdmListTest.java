/*
 * One Robolectric test of the flyer list, on a screen configured 1600dp high. It resets the
 * backend, launches the app and opens the list by route. It then checks the pager's flyers, opens
 * a book flyer and a hyperlink flyer, and opens the list again with a brand id to see it narrowed.
 */
package com.ixvovo.mmrmedm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmcms.PictureStyleCMSPageCoverActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class EdmListTest {

    /**
     * The EDM list pages through the released flyers, newest first, with one dot per flyer; a
     * flyer's book opens in the picture style, a hyperlink flyer in the browser. A brand passed
     * in shows only that brand's flyers.
     */
    @Test
    public void flyersPagerBrandFilterAndLinks() {
        BackendServer.reset();
        Activity start = AppStart.launch();
        ARouter.getInstance().build(start.getString(R.string.router_edm_edmlist)).navigation(start);
        EdmListActivity edm = Content.follow(EdmListActivity.class);
        ViewPager pager = edm.findViewById(IdRes.edm_pager);
        // The pager fills after the flyers load, so the count is polled: three released flyers.
        assertTrue(AppStart.waitUntil(() -> pager.getAdapter().getCount() == 3, 10));
        Content.await(edm, "June flyer");
        Content.await(edm, "Flyers");

        Content.tap(edm, "June flyer");
        // A book flyer opens the picture-style cover screen.
        Content.follow(PictureStyleCMSPageCoverActivity.class);

        // Jumps to the third page without a smooth scroll, so it is current at once. Idling then
        // lays it out for the tap.
        pager.setCurrentItem(2, false);
        AppStart.idle();
        Content.tap(edm, "Coffee flyer");
        // A hyperlink flyer starts a VIEW intent for its link, read straight from the started
        // activities.
        Intent browser = shadowOf(AppStart.application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/flyer", browser.getDataString());

        // A brand id of 2 narrows the list to that brand's flyers, only one here.
        ARouter.getInstance().build(start.getString(R.string.router_edm_edmlist)).withInt("edm_brand_id", 2).navigation(start);
        EdmListActivity brandEdm = Content.follow(EdmListActivity.class);
        ViewPager brandPager = brandEdm.findViewById(IdRes.edm_pager);
        assertTrue(AppStart.waitUntil(() -> brandPager.getAdapter().getCount() == 1, 10));
        Content.await(brandEdm, "Coffee flyer");
    }
}
