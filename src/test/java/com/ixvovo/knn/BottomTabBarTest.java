package com.ixvovo.knn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.knn.view.couponactivity.CustomCouponActivityListActivity;
import com.ixvovo.knn.view.edm.CustomEdmActivity;
import com.ixvovo.knn.view.home.CustomMainActivity;
import com.ixvovo.knn.view.news.CustomNewsListActivity;
import com.ixvovo.knn.view.store.CustomStoreActivity;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's list screens under the modules' routes,
 * with the bottom tab bar (BottomTabBarHelper) that switches between the app's main screens.
 */
@RunWith(RobolectricTestRunner.class)
public class BottomTabBarTest {

    @Test
    public void listScreensCarryTheTabBarAndTabsSwitchScreens() {
        Activity splash = AppStart.launch();
        Screens.clearStarted();
        ARouter.getInstance().build(splash.getString(R.string.router_news_newslist)).navigation(splash);
        CustomNewsListActivity news = Screens.follow(CustomNewsListActivity.class, 10);

        // the news list highlights the home tab and keeps it tappable; back does not leave it
        TextView home = news.findViewById(R.id.bottom_tab_home_button);
        assertTrue(home.isSelected());
        assertTrue(home.isClickable());
        assertFalse(((TextView) news.findViewById(R.id.bottom_tab_edm_button)).isSelected());
        news.onBackPressed();
        assertFalse(news.isFinishing());
        // the home tab opens the app's home
        home.performClick();
        assertEquals(CustomMainActivity.class.getName(), Screens.nextStarted(10).getComponent().getClassName());

        // the EDM tab opens the EDM list on top of a cleared stack, which selects its own tab
        news.findViewById(R.id.bottom_tab_edm_button).performClick();
        Intent next = Screens.nextStarted(10);
        assertEquals(CustomEdmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        Activity edm = AppStart.start(next);
        TextView edmTab = edm.findViewById(R.id.bottom_tab_edm_button);
        assertTrue(edmTab.isSelected());
        assertFalse(edmTab.isClickable());

        // the coupon activity tab opens the app's coupon activity list, the store tab the store locator
        edm.findViewById(R.id.bottom_tab_coupon_activity_button).performClick();
        CustomCouponActivityListActivity coupons = Screens.follow(CustomCouponActivityListActivity.class, 10);
        assertTrue(coupons.findViewById(R.id.bottom_tab_coupon_activity_button).isSelected());
        coupons.findViewById(R.id.bottom_tab_store_button).performClick();
        assertEquals(CustomStoreActivity.class.getName(), Screens.nextStarted(10).getComponent().getClassName());

        // the member tab asks a signed-out member to sign in first
        edm.findViewById(R.id.bottom_tab_member_home_button).performClick();
        MemberPortalActivity portal = Screens.follow(MemberPortalActivity.class, 10);
        assertEquals(splash.getString(R.string.router_member_home), portal.getIntent().getStringExtra("target_route"));
    }
}
