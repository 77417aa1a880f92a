package com.ixvovo.mmrmreward;

import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY;
import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmcouponactivity.CouponRewardSteps;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyRewardTest {

    /**
     * The member's rewards, newest first; one redeemed from the list gives its coupon and
     * points, with the result dialog leading back to the list; an expired one is refused; the
     * refund tab lists the rewards taken back.
     */
    @Test
    public void rewardRedeemedFromTheListAndRefundsListed() throws Exception {
        Screens.tapInDrawer(CouponRewardSteps.startHome(AMY, AMY_PASSWORD), "My rewards");
        MyRewardListActivity list = CouponRewardSteps.follow(MyRewardListActivity.class);
        RecyclerView rows = list.findViewById(R.id.myreward_list_recycler_view);
        tapInRow(rows, "Welcome reward", "Redeem");
        CouponRewardSteps.answer("You obtained “Free latte”, “KNN Points”.", "OK");
        CouponRewardSteps.nextStarted(MyRewardListActivity.class);
        assertEquals("370", CouponRewardSteps.balance(MemberHelper.getMemberAccessToken(list), 1));

        tapInRow(rows, "Spring reward", "Redeem");
        CouponRewardSteps.answer("This reward has expired.", "OK");

        CouponRewardSteps.tap(list, "Refunded");
        CouponRewardSteps.await(list, "Mission reward");
        assertNull(Screens.findText(rows, "Welcome reward"));
    }

    /**
     * A reward's detail shows the coupons and points it gives; redeeming it there shows
     * the result dialog, and its detail then shows it redeemed.
     */
    @Test
    public void rewardDetailShowsItsCouponsAndPointsAndRedeems() throws Exception {
        Screens.tapInDrawer(CouponRewardSteps.startHome(AMY, AMY_PASSWORD), "My rewards");
        MyRewardListActivity list = CouponRewardSteps.follow(MyRewardListActivity.class);
        RecyclerView rows = list.findViewById(R.id.myreward_list_recycler_view);
        tapInRow(rows, "Welcome reward", "Welcome reward");
        MyRewardDetailActivity detail = CouponRewardSteps.follow(MyRewardDetailActivity.class);
        CouponRewardSteps.await(detail, "Free latte");
        CouponRewardSteps.await(detail, "KNN Points × 50");
        CouponRewardSteps.tap(detail, "Redeem");
        CouponRewardSteps.answer("You obtained “Free latte”, “KNN Points”.", "OK");
        CouponRewardSteps.nextStarted(MyRewardListActivity.class);

        tapInRow(rows, "Welcome reward", "Welcome reward");
        CouponRewardSteps.await(CouponRewardSteps.follow(MyRewardDetailActivity.class), "Redeemed");
    }

    /** Scrolls to the row of the reward with the title, once listed, and taps its view labelled so. */
    private static void tapInRow(RecyclerView rows, String title, String label) {
        View[] target = new View[1];
        assertTrue("a row " + title, AppStart.waitUntil(() -> {
            for (int position = 0; position < rows.getAdapter().getItemCount() && target[0] == null; position++) {
                rows.scrollToPosition(position);
                AppStart.idle();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    if (Screens.findText(rows.getChildAt(i), title) != null) {
                        target[0] = Screens.findText(rows.getChildAt(i), label);
                    }
                }
            }
            return target[0] != null;
        }, 30));
        View view = target[0];
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.idle();
    }
}
