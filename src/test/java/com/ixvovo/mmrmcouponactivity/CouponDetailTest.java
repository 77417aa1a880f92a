/*
 * Two tests of the offer and coupon detail screens. The first runs as a guest: it goes from offer
 * 2 to its coupon, compares the shown store count with the count the backend returns for the same
 * coupon, and checks the intent the "Stores" tap starts. The second runs signed in as AMY and
 * redeems with points, checking balances through the backend's member summary before and after. It
 * does this once for a two-point offer and once for a one-point offer the member can't afford.
 */
package com.ixvovo.mmrmcouponactivity;

import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY;
import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class CouponDetailTest {

    /**
     * An offer's detail lists the points it costs and the coupon it gives; the coupon's
     * detail counts the stores that take it, and that count opens the applicable stores.
     */
    @Test
    public void couponDetailOpensItsApplicableStores() throws Exception {
        // Null mobile and password leave no one signed in, so the app runs as a guest.
        Activity start = CouponRewardSteps.startApp(null, null);
        // The int extra picks offer 2, the one priced in two kinds of point.
        CouponActivityDetailActivity offer = CouponRewardSteps.open(start, R.string.router_coupon_activity_detail,
                "coupon_activity_detail_activity_id", 2, CouponActivityDetailActivity.class);
        CouponRewardSteps.await(offer, "NT$50 off bread for 30 points");
        CouponRewardSteps.await(offer, "Partner Miles");
        CouponRewardSteps.tap(offer, "NT$50 off bread");

        CouponDetailActivity coupon = CouponRewardSteps.follow(CouponDetailActivity.class);
        JsonObject ask = new JsonObject();
        ask.addProperty("coupon_id", 2);
        // Asks the backend directly for the stores that take coupon 2. The size of that array is
        // the number the screen must show.
        int stores = BackendServer.get().handle("store/search_coupon_available_store", ask).getAsJsonObject()
                .getAsJsonArray("store_ids").size();
        // A positive count keeps the check below meaningful, since a zero store count would make
        // the "Stores" route untested.
        assertTrue(stores > 0);
        CouponRewardSteps.await(coupon, "NT$50 off bread");
        CouponRewardSteps.await(coupon, String.valueOf(stores));
        CouponRewardSteps.tap(coupon, "Stores");
        Intent applicable = CouponRewardSteps.nextStarted(null);
        assertEquals(Screens.routeTarget(R.string.router_store_couponapplicablestore), applicable.getComponent().getClassName());
        // A default of 0 makes a missing extra fail, as the expected id is 2.
        assertEquals(2, applicable.getIntExtra("coupon_applicable_store_coupon_id", 0));
    }

    /**
     * An offer of two point conditions asks which point to pay with and confirms the amount; the
     * payment comes off that point's balance. With too few points of the only condition the
     * redemption is refused and the balance stays.
     */
    @Test
    public void pointOfferPaidWithTheChosenPoint() throws Exception {
        Activity start = CouponRewardSteps.startApp(AMY, AMY_PASSWORD);
        // The access token saved at sign-in is used below to read balances straight from the
        // backend.
        String token = MemberHelper.getMemberAccessToken(start);
        CouponActivityDetailActivity offer = CouponRewardSteps.open(start, R.string.router_coupon_activity_detail,
                "coupon_activity_detail_activity_id", 2, CouponActivityDetailActivity.class);
        CouponRewardSteps.tap(offer, "Redeem with points");
        assertTrue(CouponRewardSteps.dialogTexts().contains("Pay with"));
        // Confirms the point that is chosen by default. The next dialog shows it is KNN Points, at
        // 30 each.
        CouponRewardSteps.answer("Pay with", "OK");
        CouponRewardSteps.answer("Use 30 KNN Points to redeem NT$50 off bread for 30 points?", "OK");
        CouponRedeemResultActivity result = CouponRewardSteps.follow(CouponRedeemResultActivity.class);
        CouponRewardSteps.await(result, "30 KNN Points");
        // Point 1 goes from 320 to 290 after paying 30.
        assertEquals("290", CouponRewardSteps.balance(token, 1));

        // Offer 4 has one condition, paid in stamps.
        CouponActivityDetailActivity stamps = CouponRewardSteps.open(start, R.string.router_coupon_activity_detail,
                "coupon_activity_detail_activity_id", 4, CouponActivityDetailActivity.class);
        CouponRewardSteps.tap(stamps, "Redeem with points");
        CouponRewardSteps.answer("Use 20 Stamps to redeem Latte for 20 stamps?", "OK");
        // The offer needs 20 stamps but the member holds 15, so the redemption is refused.
        CouponRewardSteps.answer("You don't have enough points.", "OK");
        // The refusal leaves point 2 at 15.
        assertEquals("15", CouponRewardSteps.balance(token, 2));
        // Drains pending main-looper work left by the closed dialog.
        AppStart.idle();
    }
}
