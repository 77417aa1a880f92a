/*
 * Robolectric tests of the home ads, run against the app's backend data. The first test asks the
 * CMS search provider for the home ads and gathers them through a callback into a list that the
 * test polls. It then builds the carousel from that list and checks paging by moving the main
 * looper's clock. The second test launches the app and follows it to the home screen. There it
 * finds the modal ad dialog through modalAd, taps the ad and follows the book screen that opens.
 */
package com.ixvovo.mmrmcms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.knn.view.home.CustomMainActivity;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmcms.formitem.HomeAd;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import net.rentarex.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class HomeAdTest {

    /**
     * The CMS search behind provider_cms (the one the splash runs) gives the released home ads,
     * newest first; the home ad carousel shows them and turns the page every 5 seconds.
     */
    @Test
    public void homeAdCarousel() {
        // Resets the backend data, so the titles and their order asserted below come from the
        // known data set.
        BackendServer.reset();
        Activity start = AppStart.launch();
        // ARouter resolves the route named by the provider_cms string to a provider instance,
        // which is cast to the CMS search provider type.
        BaseCMSSearchProvider provider = (BaseCMSSearchProvider) ARouter.getInstance()
                .build(start.getString(R.string.provider_cms)).navigation();
        // Only onRequestSuccess fills this list. On a failure it stays empty, so the wait below
        // times out and the assertion fails.
        List<CMSSearchListItemBean> homeAds = new ArrayList<>();
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        // The "home_ad" type limits the search to home ads.
        params.setType("home_ad");
        provider.getCMSSearchListItemInformation(params, new RequestCallback<CMSSearchListItemResponse>() {
            @Override
            public void onRequestDone(String tag) {
            }

            @Override
            public void onRequestSuccess(CMSSearchListItemResponse body) {
                homeAds.addAll(body.getData());
            }

            @Override
            public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
            }
        });
        // Polls for up to 10 seconds, because the callback is delivered asynchronously and not
        // before getCMSSearchListItemInformation returns.
        assertTrue(AppStart.waitUntil(() -> !homeAds.isEmpty(), 10));
        List<String> titles = new ArrayList<>();
        homeAds.forEach(ad -> titles.add(ad.getTitle()));
        // The order checks newest first as well as membership: three released ads.
        assertEquals(List.of("Tea time", "Coffee club", "Spring menu"), titles);

        // The ads are handed over before build, so the pager that build creates has them.
        HomeAd homeAd = new HomeAd(start).setCMSData(homeAds);
        homeAd.build();
        ((ViewGroup) start.findViewById(android.R.id.content)).addView(homeAd.getView());
        // Runs the pending main-looper work so the attached view is laid out and its pager gets
        // its adapter.
        AppStart.idle();
        ViewPager pager = homeAd.getView().findViewById(ViewIds.ad_pager);
        // One pager page per ad, so three ads give a count of 3.
        assertEquals(3, pager.getAdapter().getCount());
        Content.await(start, "Tea time");
        // Moves the clock on by exactly one 5-second interval, so the carousel turns from page 0
        // to page 1.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
        // After the pause, ten more seconds (two intervals) must leave the pager on page 1.
        homeAd.pauseAutoScroll();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * From the app's start: the splash loads the modal ads and the home shows them over itself; a
     * tap closes the modal ad and opens the ad's book.
     */
    @Test
    public void modalAdOnTheHomeOpensItsBook() {
        Screens.launch();
        Screens.follow(CustomMainActivity.class, 20);
        // Waits for both the dialog and its inflated ad image, because the image view is looked up
        // right after this.
        assertTrue(AppStart.waitUntil(() -> modalAd() != null && modalAd().findViewById(ViewIds.ad_image) != null, 10));
        Dialog modal = modalAd();
        View page = modal.findViewById(ViewIds.ad_image);
        ((View) page.getParent()).performClick();
        AppStart.idle();
        // The tap must close the modal before the book opens.
        assertFalse(modal.isShowing());
        // Book 2 has one page, so the page itself opens.
        StandardStyleCMSPageActivity book = Content.follow(StandardStyleCMSPageActivity.class);
        Content.await(book, "Address");
    }

    /** The modal ad's dialog, once shown. */
    private static Dialog modalAd() {
        // The shown-dialogs list can still hold dialogs that were closed, hence the isShowing
        // check. The ad_pager view tells the modal ad apart from other dialogs. Null is returned
        // while none matches, which the polling above depends on.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(ViewIds.ad_pager) != null) {
                return dialog;
            }
        }
        return null;
    }
}
