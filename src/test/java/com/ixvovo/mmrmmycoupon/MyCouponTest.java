package com.ixvovo.mmrmmycoupon;

import static com.ixvovo.mmrmcouponactivity.GSteps.AMY;
import static com.ixvovo.mmrmcouponactivity.GSteps.AMY_PASSWORD;
import static com.ixvovo.mmrmcouponactivity.GSteps.BEN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmcouponactivity.GSteps;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyCouponTest {

    /**
     * The valid coupons come a page at a time as the list scrolls; the other tabs list
     * the member's used and expired coupons (none here: the empty view offers more coupons,
     * which open the offers).
     */
    @Test
    public void couponsPagedByTab() throws Exception {
        Activity start = GSteps.startApp(BEN, "pass2222");
        MyCouponActivity coupons = GSteps.open(start, R.string.router_mycoupon_mycoupon, MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(ResourceIds.coupon_list);
        assertTrue(AppStart.waitUntil(() -> titles(list).size() == 20, 30));
        list.scrollToPosition(19);
        assertTrue(AppStart.waitUntil(() -> titles(list).size() == 23, 30));
        assertTrue(titles(list).contains("Free latte"));

        TabLayout tabs = coupons.findViewById(ResourceIds.category_tab);
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        GSteps.await(coupons, "No coupons here");
        GSteps.tap(coupons, "Get more coupons");
        assertEquals(Screens.routeTarget(R.string.router_couponactivity_couponactivity),
                GSteps.nextStarted(null).getComponent().getClassName());
    }

    /**
     * A coupon used in the app (confirmed, then redeemed at the store its meta names)
     * leaves the valid tab for the used and expired one.
     */
    @Test
    public void couponUsedInTheAppMovesTab() throws Exception {
        Activity start = GSteps.startApp(AMY, AMY_PASSWORD);
        MyCouponActivity coupons = GSteps.open(start, R.string.router_mycoupon_mycoupon, MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(ResourceIds.coupon_list);
        assertTrue(AppStart.waitUntil(() -> titles(list).contains("Free cookie"), 30));
        GSteps.tap(coupons, "Free cookie");
        MyCouponDetailActivity detail = GSteps.follow(MyCouponDetailActivity.class);
        GSteps.await(detail, "Free cookie");
        GSteps.tap(detail, "Use");
        GSteps.answer("Use this coupon now? Show the screen to the staff.", "OK");
        GSteps.answer("The coupon has been used.", "OK");
        Intent back = GSteps.nextStarted(MyCouponActivity.class);
        assertEquals("invalid", back.getStringExtra("coupon_list_tab"));

        MyCouponActivity again = (MyCouponActivity) AppStart.start(back);
        RecyclerView valid = again.findViewById(ResourceIds.coupon_list);
        assertTrue(AppStart.waitUntil(() -> titles(valid).contains("Free latte"), 30));
        assertFalse(titles(valid).contains("Free cookie"));
        ((TabLayout) again.findViewById(ResourceIds.category_tab)).getTabAt(1).select();
        assertTrue(AppStart.waitUntil(() -> titles(valid).contains("Free cookie"), 30));
        GSteps.await(again, "Used");
    }

    /**
     * A store-used coupon shows its code as a barcode, then a QR code, at full
     * brightness; a transferable one goes, after its terms, to another member's account and moves
     * to the transferred tab, and that member now holds it as a handed-over coupon.
     */
    @Test
    public void couponCodeShownAndCouponTransferred() throws Exception {
        Activity start = GSteps.startApp(AMY, AMY_PASSWORD);
        MyCouponDetailActivity bread = GSteps.open(start, R.string.router_mycoupon_mycoupondetail,
                "my_coupon_detail_coupon_id", 2, MyCouponDetailActivity.class);
        GSteps.await(bread, "NT$50 off bread");
        GSteps.tap(bread, "Use");
        CouponCodeActivity code = GSteps.follow(CouponCodeActivity.class);
        GSteps.await(code, "CP0002");
        assertEquals(1f, code.getWindow().getAttributes().screenBrightness, 0.01f);
        GSteps.tap(code, "Show QR code");
        GSteps.await(code, "Show barcode");

        MyCouponDetailActivity latte = GSteps.open(start, R.string.router_mycoupon_mycoupondetail,
                "my_coupon_detail_coupon_id", 1, MyCouponDetailActivity.class);
        GSteps.await(latte, "Free latte");
        GSteps.tap(latte, "Transfer");
        Intent termIntent = GSteps.nextStarted(TermActivity.class);
        TermActivity term = (TermActivity) AppStart.start(termIntent);
        GSteps.tap(term, "Agree and transfer");
        assertTrue(AppStart.waitUntil(term::isFinishing, 30));
        shadowOf(latte).receiveResult(termIntent, Activity.RESULT_OK, new Intent());
        GSteps.enter("Transfer coupon", BEN, "OK");
        GSteps.answer("Transfer this coupon to " + BEN + "?", "OK");
        GSteps.answer("The coupon was transferred to " + BEN + ".", "OK");
        Intent back = GSteps.nextStarted(MyCouponActivity.class);
        assertEquals("transferred", back.getStringExtra("coupon_list_tab"));

        JsonObject ask = new JsonObject();
        ask.addProperty("member_access_token", Screens.token(BEN, "pass2222"));
        ask.addProperty("type", "valid");
        boolean handedOver = false;
        for (var held : BackendServer.get().handle("coupon/my_coupon_list", ask).getAsJsonObject().getAsJsonArray("my_coupon_list")) {
            handedOver |= held.getAsJsonObject().has("coupon_transferred") && held.getAsJsonObject().get("coupon_transferred").getAsBoolean();
        }
        assertTrue(handedOver);

        MyCouponActivity coupons = (MyCouponActivity) AppStart.start(back);
        ((TabLayout) coupons.findViewById(ResourceIds.category_tab)).getTabAt(2).select();
        RecyclerView transferred = coupons.findViewById(ResourceIds.coupon_list);
        assertTrue(AppStart.waitUntil(() -> titles(transferred).contains("Free latte"), 30));
        GSteps.await(coupons, "To " + BEN);
    }

    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object data : ((MyCouponListAdapter) list.getAdapter()).getDataList()) {
            titles.add(((MyCouponData) data).getTitle());
        }
        return titles;
    }
}
