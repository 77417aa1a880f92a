package com.ixvovo.mmrmcouponactivity;

import static com.ixvovo.mmrmcouponactivity.GSteps.AMY;
import static com.ixvovo.mmrmcouponactivity.GSteps.AMY_PASSWORD;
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
        Activity start = GSteps.startApp(null, null);
        CouponActivityDetailActivity offer = GSteps.open(start, R.string.router_coupon_activity_detail,
                "coupon_activity_detail_activity_id", 2, CouponActivityDetailActivity.class);
        GSteps.await(offer, "NT$50 off bread for 30 points");
        GSteps.await(offer, "Partner Miles");
        GSteps.tap(offer, "NT$50 off bread");

        CouponDetailActivity coupon = GSteps.follow(CouponDetailActivity.class);
        JsonObject ask = new JsonObject();
        ask.addProperty("coupon_id", 2);
        int stores = BackendServer.get().handle("store/search_coupon_available_store", ask).getAsJsonObject()
                .getAsJsonArray("store_ids").size();
        assertTrue(stores > 0);
        GSteps.await(coupon, "NT$50 off bread");
        GSteps.await(coupon, String.valueOf(stores));
        GSteps.tap(coupon, "Stores");
        Intent applicable = GSteps.nextStarted(null);
        assertEquals(Screens.routeTarget(R.string.router_store_couponapplicablestore), applicable.getComponent().getClassName());
        assertEquals(2, applicable.getIntExtra("coupon_applicable_store_coupon_id", 0));
    }

    /**
     * An offer of two point conditions asks which point to pay with and confirms the amount; the
     * payment comes off that point's balance. With too few points of the only condition the
     * redemption is refused and the balance stays.
     */
    @Test
    public void pointOfferPaidWithTheChosenPoint() throws Exception {
        Activity start = GSteps.startApp(AMY, AMY_PASSWORD);
        String token = MemberHelper.getMemberAccessToken(start);
        CouponActivityDetailActivity offer = GSteps.open(start, R.string.router_coupon_activity_detail,
                "coupon_activity_detail_activity_id", 2, CouponActivityDetailActivity.class);
        GSteps.tap(offer, "Redeem with points");
        assertTrue(GSteps.dialogTexts().contains("Pay with"));
        GSteps.answer("Pay with", "OK");
        GSteps.answer("Use 30 KNN Points to redeem NT$50 off bread for 30 points?", "OK");
        CouponRedeemResultActivity result = GSteps.follow(CouponRedeemResultActivity.class);
        GSteps.await(result, "30 KNN Points");
        assertEquals("290", GSteps.balance(token, 1));

        CouponActivityDetailActivity stamps = GSteps.open(start, R.string.router_coupon_activity_detail,
                "coupon_activity_detail_activity_id", 4, CouponActivityDetailActivity.class);
        GSteps.tap(stamps, "Redeem with points");
        GSteps.answer("Use 20 Stamps to redeem Latte for 20 stamps?", "OK");
        GSteps.answer("You don't have enough points.", "OK");
        assertEquals("15", GSteps.balance(token, 2));
        AppStart.idle();
    }
}
