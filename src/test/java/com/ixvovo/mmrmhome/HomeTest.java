package com.ixvovo.mmrmhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmsetting.SettingHomeActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** Style 1: the splash's ads, the tab bar (each button its screen, sign-in first for member), nav bar and drawer. */
    @Test
    public void homeShowsAdsButtonsNavBarAndDrawer() {
        MainActivity home = openHome("1").get();
        // the carousel shows the current home ads that the splash loaded from the CMS
        assertTrue(AppStart.waitUntil(() -> Screens.findText(decor(home), "Coffee club") != null, 10));
        assertNull(Screens.findText(decor(home), "Winter sale"));

        View tabBar = home.findViewById(ViewIds.bottom_buttons_bar);
        for (String button : new String[]{"News", "Coupons", "Member", "Stores", "More"}) {
            assertNotNull(button, Screens.findText(tabBar, button));
        }
        // button 110 is not a home main button id
        assertNull(Screens.findText(tabBar, "Shop"));
        Screens.tap(tabBar, "News");
        assertEquals(Screens.routeTarget(R.string.router_news_newslist), Screens.nextStarted(10).getComponent().getClassName());
        Screens.tap(tabBar, "Member");
        Intent portal = Screens.nextStarted(10);
        assertEquals(Screens.routeTarget(R.string.router_member_portal), portal.getComponent().getClassName());
        assertEquals(home.getString(R.string.router_member_home), portal.getStringExtra("target_route"));

        ViewGroup navLeft = home.getNavLeftContainer();
        assertNull(Screens.findText(decor(home), "My profile"));
        navLeft.getChildAt(navLeft.getChildCount() - 1).performClick();
        settle(home);
        assertNotNull(Screens.findText(decor(home), "My profile"));
        Screens.tap(home, "Service");
        settle(home);
        Screens.tap(home, "Settings");
        Screens.follow(SettingHomeActivity.class, 20);
    }

    /** The nav bar's member card asks for sign-in first, and shows when home comes back signed in. */
    @Test
    public void memberCardAsksForSignInFirst() {
        ActivityController<MainActivity> home = openHome("1");
        ViewGroup navRight = home.get().getNavRightContainer();
        navRight.getChildAt(navRight.getChildCount() - 1).performClick();
        AppStart.idle();
        assertEquals(Screens.routeTarget(R.string.router_member_portal), Screens.nextStarted(10).getComponent().getClassName());
        Screens.clearStarted();

        home.pause();
        Screens.signIn("0912345678", "abc12345");
        home.resume();
        assertEquals(Screens.routeTarget(R.string.router_member_card), Screens.nextStarted(10).getComponent().getClassName());
    }

    /** The drawer's FAQ (a CMS search of its own) opens its link, and home still shows its reloaded ads after it. */
    @Test
    public void adsComeBackAfterTheFaq() {
        ActivityController<MainActivity> home = openHome("1");
        assertTrue(AppStart.waitUntil(() -> Screens.findText(decor(home.get()), "Coffee club") != null, 10));
        TextView shownBefore = Screens.findText(decor(home.get()), "Coffee club");
        // this app's drawer config lists no FAQ (the app's own home has no action for it): the
        // entry as this home's drawer hands it on
        HomeButtonIdManager.homeDrawerItemClick(home.get(), Screens.button(20), new MainActivityDrawerListener(home.get()), null);
        Screens.nextStarted(WebActivity.class.getName(), 10);
        assertEquals("https://example.com/faq", WebActivity.getSavedUrl(home.get()));

        // back on home: the ads are loaded again and shown anew
        home.pause().resume();
        assertTrue(AppStart.waitUntil(() -> {
            TextView shown = Screens.findText(decor(home.get()), "Coffee club");
            return shown != null && shown != shownBefore;
        }, 10));
    }

    /** Style 3 puts the buttons under the ad in the scrolling frame, style 2 keeps the tab bar, "custom" leaves the frame to a subclass. */
    @Test
    public void eachHomeStyleLaysOutItsWay() {
        MainActivity multiRow = openHome("3").get();
        FrameLayout frame = multiRow.findViewById(ViewIds.main_frame);
        assertTrue(frame.getChildAt(0) instanceof ScrollView);
        assertNotNull(Screens.findText(frame, "Stores"));
        assertNull(Screens.findText(multiRow.findViewById(ViewIds.bottom_buttons_bar), "Stores"));

        MainActivity brandHidden = (MainActivity) AppStart.start(homeIntent("2"));
        assertNotNull(Screens.findText(brandHidden.findViewById(ViewIds.bottom_buttons_bar), "Stores"));

        MainActivity custom = (MainActivity) AppStart.start(homeIntent("custom"));
        assertEquals(0, ((FrameLayout) custom.findViewById(ViewIds.main_frame)).getChildCount());
    }

    /** Starts the app and opens home with what the splash hands to router_home_home. */
    private static ActivityController<MainActivity> openHome(String homeStyle) {
        Screens.launch();
        Intent fromSplash = Screens.nextStarted(20);
        assertNotNull(fromSplash.getStringExtra("home_cms_list"));
        homeStyle(homeStyle);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                fromSplash.setClass(AppStart.application(), MainActivity.class)).setup();
        AppStart.idle();
        return home;
    }

    private static Intent homeIntent(String homeStyle) {
        homeStyle(homeStyle);
        return new Intent(AppStart.application(), MainActivity.class);
    }

    /** As if LocalConfig.json.txt said this home_style. */
    private static void homeStyle(String homeStyle) {
        try {
            Object helper = AppManager.getInstance().getLocalConfigHelper();
            Field beanField = helper.getClass().getDeclaredField("mLocalConfigBean");
            beanField.setAccessible(true);
            Object bean = beanField.get(helper);
            Field style = bean.getClass().getDeclaredField("home_style");
            style.setAccessible(true);
            style.set(bean, homeStyle);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View decor(MainActivity home) {
        return home.getWindow().getDecorView();
    }

    /** Lets the drawer slide: Robolectric doesn't draw, so its scroll is moved on frame by frame here. */
    private static void settle(MainActivity home) {
        View drawerLayout = ((ViewGroup) home.findViewById(android.R.id.content)).getChildAt(0);
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
    }
}
