package com.ixvovo.knn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.ixvovo.knn.view.home.CustomMainActivity;
import com.ixvovo.knn.view.member.MemberCardActivity;
import com.ixvovo.knn.view.news.CustomNewsListActivity;
import com.ixvovo.mmrmbase.SplashActivity;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.mmrmmycoupon.MyCouponActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's home (CustomMainActivity), opened by the splash through router_home_home,
 * and the home route's interceptor (HomeInterceptor).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHomeTest {

    private static final String EC_SHOP = "http://127.0.0.1:18080/ec/shop";

    private static CustomMainActivity home() {
        CustomMainActivity home = Screens.follow(CustomMainActivity.class, 20);
        assertTrue(AppStart.waitUntil(() -> Screens.findText(decor(home), "Free latte for members") != null, 15));
        return home;
    }

    @Test
    public void signedOutHomeShowsItsSectionsAndOpensTheirScreens() {
        Screens.launch();
        CustomMainActivity home = home();
        // the modal ad that the splash loaded, over the home
        Dialog modal = ShadowDialog.getLatestDialog();
        assertTrue(modal != null && modal.isShowing());
        modal.dismiss();

        // sign-in prompt instead of the member strip; the splash's three current home ads
        assertEquals(View.VISIBLE, home.findViewById(R.id.login_view).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.member_info_form_view).getVisibility());
        assertEquals(3, ((ViewPager2) home.findViewById(R.id.ad_view_pager)).getAdapter().getItemCount());
        assertNotNull(Screens.findText(home.findViewById(R.id.main_button_form_view), "Shop"));
        assertTrue(((android.widget.TextView) home.findViewById(R.id.bottom_tab_home_button)).isSelected());

        // an EC category opens the EC site (config KNN_EC) in the browser, redirected to the category
        Screens.clearStarted();
        Screens.tap(home.findViewById(R.id.ec_product_form_view), "Tea");
        Intent browser = Screens.nextStarted(10);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(EC_SHOP + "?member_access_token=&redirect=https://ec.example.com/category/tea", browser.getDataString());

        // a coupon activity opens its detail; "view all" of news opens the app's news list
        Screens.tap(home.findViewById(R.id.coupon_activity_form_view), "Free latte for members");
        Intent detail = Screens.nextStarted(10);
        assertTrue(detail.getIntExtra("coupon_activity_detail_activity_id", 0) > 0);
        Screens.tap(home.findViewById(R.id.news_form_view), "View all");
        Screens.follow(CustomNewsListActivity.class, 10);

        // the sign-in prompt opens the member portal
        home.findViewById(R.id.login_view).performClick();
        Screens.follow(MemberPortalActivity.class, 10);
    }

    @Test
    public void signedInHomeShowsTheMemberStripOpensTheSplashSchemeAndTheDrawer() {
        Screens.launch();
        Screens.signIn("0912345678", "abc12345");
        home();
        // a deep link into the app: the splash hands its scheme to the home, which opens it
        AppStart.start(new Intent(AppStart.application(), SplashActivity.class)
                .putExtra("link", AppStart.application().getString(R.string.app_scheme) + "://my_coupon"));
        CustomMainActivity home = home();
        Screens.follow(MyCouponActivity.class, 10);

        View strip = home.findViewById(R.id.member_info_form_view);
        assertEquals(View.GONE, home.findViewById(R.id.login_view).getVisibility());
        assertTrue(AppStart.waitUntil(() -> Screens.findText(strip, "320") != null
                && Screens.findText(strip, "4") != null && Screens.findText(strip, "Amy Chen") != null, 15));

        // the nav bar's menu opens the drawer; its member card entry shows the member card
        ViewGroup navLeft = home.getNavLeftContainer();
        assertNull(Screens.findText(decor(home), "My profile"));
        navLeft.getChildAt(navLeft.getChildCount() - 1).performClick();
        settle(home);
        assertNotNull(Screens.findText(decor(home), "My profile"));
        Screens.tap(home, "Member card");
        Screens.follow(MemberCardActivity.class, 10);
    }

    @Test
    public void shopButtonIsInterceptedAndOpensTheEcSiteWithTheMemberToken() {
        Screens.launch();
        String token = Screens.signIn("0912345678", "abc12345");
        CustomMainActivity home = home();
        Screens.clearStarted();
        // button 110 has no screen of its own: HomeButtonIdManager routes home with route code 1,
        // and HomeInterceptor opens the EC site with the member's token encrypted
        Screens.tap(home.findViewById(R.id.main_button_form_view), "Shop");
        Intent browser = Screens.nextStarted(10);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String url = browser.getDataString();
        assertTrue(url, url.startsWith(EC_SHOP + "?member_access_token=") && url.length() > (EC_SHOP + "?member_access_token=").length());
        assertTrue(!url.contains(token));
    }

    @Test
    public void homeAdsTurnEveryFiveSecondsUntilTheHomeCloses() {
        Screens.launch();
        ActivityController<CustomMainActivity> controller = Robolectric.buildActivity(CustomMainActivity.class,
                Screens.nextStarted(CustomMainActivity.class.getName(), 20)).setup();
        ViewPager2 ads = controller.get().findViewById(R.id.ad_view_pager);
        assertTrue(AppStart.waitUntil(() -> ads.getAdapter().getItemCount() == 3, 15));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, ads.getCurrentItem());

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(1, ads.getCurrentItem());
    }

    private static View decor(CustomMainActivity home) {
        return home.getWindow().getDecorView();
    }

    /** Lets the drawer slide: Robolectric doesn't draw, so its scroll is moved on frame by frame. */
    private static void settle(CustomMainActivity home) {
        View drawerLayout = ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }
}
