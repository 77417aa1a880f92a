/*
 * Tests that sign a seed member in, reach the member centre through the news list's bottom tab,
 * and check its greeting, level progress text and counts, plus the screens that tapping the counts
 * and the level text opens. openCentre does the shared setup for both tests, and each test then
 * reads the text the centre shows for its member. The first test also checks that pressing back
 * leaves the centre running, and the second covers a member whose progress is about keeping a
 * level rather than reaching the next one.
 */
package com.ixvovo.knn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.knn.view.member.CustomMemberHomeActivity;
import com.ixvovo.knn.view.news.CustomNewsListActivity;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmlevel.MemberLevelInformationActivity;
import com.ixvovo.mmrmmycoupon.MyCouponActivity;
import com.ixvovo.mmrmpoint.MyPointActivity;
import com.ixvovo.wmaformview.FormView;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The member centre (tab 5, behind sign-in) with the member's points, coupons, level
 * progress and greeting; each opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    /**
     * Returns only once the greeting has text, so callers can read member-dependent views straight
     * away.
     */
    private static CustomMemberHomeActivity openCentre(String mobile, String password) {
        Activity splash = AppStart.launch();
        Screens.signIn(mobile, password);
        // Clearing the started-screen record after sign-in keeps earlier starts out of the follow
        // calls below.
        Screens.clearStarted();
        // The centre is entered from the news list's bottom tab rather than from home, so the test
        // depends on that tab bar being present on the news screen.
        ARouter.getInstance().build(splash.getString(R.string.router_news_newslist)).navigation(splash);
        CustomNewsListActivity news = Screens.follow(CustomNewsListActivity.class, 10);
        news.findViewById(R.id.bottom_tab_member_home_button).performClick();
        CustomMemberHomeActivity centre = Screens.follow(CustomMemberHomeActivity.class, 10);
        TextView greeting = centre.findViewById(R.id.greeting_text);
        // The greeting stays empty until the member's data has arrived, so a non-empty text marks
        // the end of loading.
        assertTrue(AppStart.waitUntil(() -> greeting.getText().length() > 0, 15));
        return centre;
    }

    @Test
    public void countsLevelProgressAndTheirScreens() {
        CustomMemberHomeActivity centre = openCentre("0912345678", "abc12345");
        // The member tab of the centre's own bottom bar must show as selected.
        assertTrue(((TextView) centre.findViewById(R.id.bottom_tab_member_home_button)).isSelected());
        assertEquals("Hi Amy Chen, Member member", ((TextView) centre.findViewById(R.id.greeting_text)).getText().toString());
        // next level Silver at 1,200 spent, 750 spent so far
        assertEquals("Spend 450 more by 2026/12/31 to reach Silver",
                ((TextView) centre.findViewById(R.id.level_information_text)).getText().toString());
        FormView counts = centre.findViewById(R.id.member_info_form_view);
        // Her points are shown as the plain count 320.
        assertNotNull(Screens.findText(counts, "320"));
        // her valid coupons: three usable now, one not yet started
        assertNotNull(Screens.findText(counts, "4"));
        // the member home buttons of Buttons.json, three a row
        assertNotNull(Screens.findText(centre.findViewById(R.id.main_button_form_view), "My coupons"));

        // The points screen is followed to its activity, while the coupon and level taps are
        // checked only through the intents they start, in tap order.
        Screens.clearStarted();
        Screens.tap(counts, "320");
        Screens.follow(MyPointActivity.class, 10);
        Screens.tap(counts, "4");
        // The coupon count of 4 is three usable coupons plus one not yet started, so coupons that
        // have not started yet are counted too.
        assertEquals(MyCouponActivity.class.getName(), Screens.nextStarted(10).getComponent().getClassName());
        centre.findViewById(R.id.level_information_text).performClick();
        Intent level = Screens.nextStarted(10);
        assertEquals(MemberLevelInformationActivity.class.getName(), level.getComponent().getClassName());

        // back does not leave the member centre
        centre.onBackPressed();
        // Back is pressed directly on the activity; it must not begin finishing.
        assertTrue(!centre.isFinishing());
    }

    @Test
    public void renewProgressWithoutNextLevel() {
        // Ben's level is renewed by 5 purchases, 3 made
        CustomMemberHomeActivity centre = openCentre("0922333444", "pass2222");
        // The renew rule needs 5 purchases and 3 are made, so 5 - 3 = 2 remain.
        assertEquals("Buy 2 more times by 2026/06/30 to keep your level",
                ((TextView) centre.findViewById(R.id.level_information_text)).getText().toString());
        // The larger count is shown with a thousands separator, as 1,050.
        assertNotNull(Screens.findText(centre.findViewById(R.id.member_info_form_view), "1,050"));
        assertNotNull(Screens.findText(centre.findViewById(R.id.member_info_form_view), "23"));
    }
}
