/*
 * One end-to-end test of the offer list, signed in as AMY, built from the CouponRewardSteps
 * helpers. It checks the card and row layouts, the points dialog, the countdown and calendar
 * reminder of an offer not yet open, and the filter drawer. It then goes through redeeming a code
 * offer, from a rejected code to the new coupon. Two helpers support it: titles reads offer titles
 * from the adapter's data, not from views, and showRow scrolls the list until a given row is laid
 * out.
 */
package com.ixvovo.mmrmcouponactivity;

import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY;
import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.widget.SwitchButton;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmmycoupon.MyCouponDetailActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    /**
     * The offers open as cards (running and not yet open ones, never a closed one) under the
     * member's points; the switch turns them into rows; the point marquee lists the member's
     * points; an offer not open yet counts down to its start and goes to the calendar; the search
     * drawer narrows the list to the code offers, whose detail offers to try a wrong code again and
     * then redeems with the right one, and the result's "use" opens the new coupon.
     */
    @Test
    public void offersFilteredRedeemedAndTheCouponUsed() throws Exception {
        // Resets the backend, signs AMY in, launches the app and passes the home screen the splash
        // starts. The splash is returned so that routes can be opened from it.
        Activity start = CouponRewardSteps.startApp(AMY, AMY_PASSWORD);
        // Navigates by the route named in the string resource, then waits for and starts the list
        // activity the app asks for.
        CouponActivityListActivity list = CouponRewardSteps.open(start, R.string.router_couponactivity_couponactivity, CouponActivityListActivity.class);
        CouponRewardSteps.await(list, "Free latte for members");
        RecyclerView rows = list.findViewById(ViewIds.couponactivity_list);
        // Five offers in this order, running ones and one not yet open, with no closed offer among
        // them.
        assertEquals(List.of("Free latte for members", "NT$50 off bread for 30 points", "Birthday gift with your code",
                "Latte for 20 stamps", "Summer tea offer"), titles(rows));
        // The brand image container exists only in the card layout, so its presence or absence
        // marks which layout is showing.
        assertNotNull("cards", list.findViewById(ViewIds.coupon_activity_brand_image_container));

        // The switch's second child selects the row layout. Idling lets the list rebind before the
        // check.
        Screens.find(list.getWindow().getDecorView(), SwitchButton.class).getChildAt(1).performClick();
        AppStart.idle();
        assertNull("rows", list.findViewById(ViewIds.coupon_activity_brand_image_container));

        // The marquee's text holds the point balance. Tapping it opens a dialog listing each
        // point: 320 KNN Points and 15 Stamps.
        CouponRewardSteps.tap(list, "KNN Points 320");
        assertTrue(CouponRewardSteps.dialogTexts().containsAll(List.of("My points", "KNN Points", "320", "Stamps", "15")));
        // Dismissed so that later steps, which look at the latest showing dialog, do not find this
        // one.
        ShadowDialog.getLatestDialog().dismiss();

        // Text search only finds views that are laid out, so the row is scrolled into the list
        // first.
        showRow(rows, "Summer tea offer");
        // it opens in two days: its row counts down
        assertTrue(AppStart.visibleTexts(list).toString(),
                AppStart.waitUntil(() -> AppStart.visibleTexts(list).stream().anyMatch(text -> text.matches("1d 23h \\d+m|2d 0h 0m")), 30));
        CouponRewardSteps.tap(list, "Not open yet");
        CouponRewardSteps.answer("This offer has not opened yet. Add a reminder to your calendar?", "OK");
        // Null accepts any next started intent, since the calendar intent is not checked against
        // an activity class.
        Intent calendar = CouponRewardSteps.nextStarted(null);
        assertEquals(Intent.ACTION_EDIT, calendar.getAction());
        assertEquals("Offer opens: Summer tea offer", calendar.getStringExtra(CalendarContract.Events.TITLE));

        CouponRewardSteps.tap(list, "Filter");
        // Each settle runs the drawer's slide animation to its end, so the texts it reveals are
        // laid out before the next tap.
        CouponRewardSteps.settle(list);
        CouponRewardSteps.tap(list, "Redeem types");
        CouponRewardSteps.settle(list);
        // Clears every redeem type, so picking only "Redeem code" next leaves code offers alone.
        CouponRewardSteps.tap(list, "Deselect all");
        // tapLast takes the last matching view in traversal order, the copy drawn on top, because
        // the same label can also appear beneath the drawer.
        CouponRewardSteps.tapLast(list, "Redeem code");
        CouponRewardSteps.tapLast(list, "OK");
        CouponRewardSteps.settle(list);
        CouponRewardSteps.tap(list, "OK");
        CouponRewardSteps.settle(list);
        // Polls, because applying the filter reloads the list, which should then hold only the one
        // code offer.
        assertTrue(AppStart.waitUntil(() -> titles(rows).equals(List.of("Birthday gift with your code")), 30));

        CouponRewardSteps.tap(list, "Birthday gift with your code");
        CouponActivityDetailActivity detail = CouponRewardSteps.follow(CouponActivityDetailActivity.class);
        CouponRewardSteps.await(detail, "Birthday gift");
        CouponRewardSteps.tap(detail, "Enter redeem code");
        CouponRewardSteps.enter("Enter your redeem code", "BDAY9999", "OK");
        // The wrong code is rejected first. "Try again" must reopen the entry dialog for the right
        // code.
        CouponRewardSteps.answer("This redeem code is not valid.", "Try again");
        CouponRewardSteps.enter("Enter your redeem code", "BDAY2024", "OK");
        CouponRedeemResultActivity result = CouponRewardSteps.follow(CouponRedeemResultActivity.class);
        CouponRewardSteps.await(result, "Redeemed");
        CouponRewardSteps.await(result, "BDAY2024");
        result.findViewById(ViewIds.redeem_result_title_use).performClick();
        MyCouponDetailActivity coupon = CouponRewardSteps.follow(MyCouponDetailActivity.class);
        CouponRewardSteps.await(coupon, "Birthday gift");
    }

    /**
     * Reads the adapter's data list, so rows that are not laid out are counted too. Each item is
     * cast to CouponActivityData.
     */
    static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (Object data : ((CouponActivityAdapter) rows.getAdapter()).getDataList()) {
            titles.add(((CouponActivityData) data).getActivityTitle());
        }
        return titles;
    }

    /** Scrolls the list until the row with the title is laid out. */
    static void showRow(RecyclerView rows, String title) {
        // Scrolls one position at a time and idles so the row gets laid out. It fails with an
        // AssertionError if no position shows the title.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            rows.scrollToPosition(i);
            AppStart.idle();
            if (Screens.findText(rows, title) != null) {
                return;
            }
        }
        throw new AssertionError("no row " + title);
    }
}
