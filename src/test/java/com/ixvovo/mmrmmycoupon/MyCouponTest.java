/*
 * Robolectric tests of the member's coupon list and coupon detail screens. They cover paging and
 * tabs, using a coupon in the app so it moves between tabs, showing a coupon code, and
 * transferring a coupon to another member. Screens are opened by router string through
 * CouponRewardSteps.open and followed as they start. List contents are read through titles from
 * MyCouponListAdapter's data, not from views, so items count even when they are not laid out. The
 * transfer test delivers TermActivity's result by hand through Robolectric's shadowOf, then checks
 * the receiving member's coupons directly on BackendServer.
 */
package com.ixvovo.mmrmmycoupon;

import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY;
import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY_PASSWORD;
import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.BEN;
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
import com.ixvovo.mmrmcouponactivity.CouponRewardSteps;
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
        Activity start = CouponRewardSteps.startApp(BEN, "pass2222");
        MyCouponActivity coupons = CouponRewardSteps.open(start, R.string.router_mycoupon_mycoupon, MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(ResourceIds.coupon_list);
        // The first page holds 20 coupons. Scrolling to position 19, its last item, loads the next
        // page, which brings the total to 23.
        assertTrue(AppStart.waitUntil(() -> titles(list).size() == 20, 30));
        list.scrollToPosition(19);
        assertTrue(AppStart.waitUntil(() -> titles(list).size() == 23, 30));
        assertTrue(titles(list).contains("Free latte"));

        TabLayout tabs = coupons.findViewById(ResourceIds.category_tab);
        // Three tabs: later tests use index 1 for used and expired coupons and index 2 for
        // transferred ones.
        assertEquals(3, tabs.getTabCount());
        tabs.getTabAt(1).select();
        CouponRewardSteps.await(coupons, "No coupons here");
        CouponRewardSteps.tap(coupons, "Get more coupons");
        // The route's target class name must match the class of the next started activity.
        assertEquals(Screens.routeTarget(R.string.router_couponactivity_couponactivity),
                CouponRewardSteps.nextStarted(null).getComponent().getClassName());
    }

    /**
     * A coupon used in the app (confirmed, then redeemed at the store its meta names)
     * leaves the valid tab for the used and expired one.
     */
    @Test
    public void couponUsedInTheAppMovesTab() throws Exception {
        Activity start = CouponRewardSteps.startApp(AMY, AMY_PASSWORD);
        MyCouponActivity coupons = CouponRewardSteps.open(start, R.string.router_mycoupon_mycoupon, MyCouponActivity.class);
        RecyclerView list = coupons.findViewById(ResourceIds.coupon_list);
        assertTrue(AppStart.waitUntil(() -> titles(list).contains("Free cookie"), 30));
        CouponRewardSteps.tap(coupons, "Free cookie");
        MyCouponDetailActivity detail = CouponRewardSteps.follow(MyCouponDetailActivity.class);
        CouponRewardSteps.await(detail, "Free cookie");
        CouponRewardSteps.tap(detail, "Use");
        // Two dialogs in turn: the confirmation, then the result.
        CouponRewardSteps.answer("Use this coupon now? Show the screen to the staff.", "OK");
        CouponRewardSteps.answer("The coupon has been used.", "OK");
        Intent back = CouponRewardSteps.nextStarted(MyCouponActivity.class);
        // The intent back to the list names the tab it should open with.
        assertEquals("invalid", back.getStringExtra("coupon_list_tab"));

        // Builds the list activity from that intent. The same RecyclerView holds whichever tab is
        // selected, so it is polled again after tab 1 is chosen.
        MyCouponActivity again = (MyCouponActivity) AppStart.start(back);
        RecyclerView valid = again.findViewById(ResourceIds.coupon_list);
        assertTrue(AppStart.waitUntil(() -> titles(valid).contains("Free latte"), 30));
        assertFalse(titles(valid).contains("Free cookie"));
        ((TabLayout) again.findViewById(ResourceIds.category_tab)).getTabAt(1).select();
        assertTrue(AppStart.waitUntil(() -> titles(valid).contains("Free cookie"), 30));
        CouponRewardSteps.await(again, "Used");
    }

    /**
     * A store-used coupon shows its code as a barcode, then a QR code, at full
     * brightness; a transferable one goes, after its terms, to another member's account and moves
     * to the transferred tab, and that member now holds it as a handed-over coupon.
     */
    @Test
    public void couponCodeShownAndCouponTransferred() throws Exception {
        Activity start = CouponRewardSteps.startApp(AMY, AMY_PASSWORD);
        MyCouponDetailActivity bread = CouponRewardSteps.open(start, R.string.router_mycoupon_mycoupondetail,
                "my_coupon_detail_coupon_id", 2, MyCouponDetailActivity.class);
        CouponRewardSteps.await(bread, "NT$50 off bread");
        CouponRewardSteps.tap(bread, "Use");
        CouponCodeActivity code = CouponRewardSteps.follow(CouponCodeActivity.class);
        CouponRewardSteps.await(code, "CP0002");
        // Full brightness is 1f; the check allows a difference of 0.01.
        assertEquals(1f, code.getWindow().getAttributes().screenBrightness, 0.01f);
        CouponRewardSteps.tap(code, "Show QR code");
        CouponRewardSteps.await(code, "Show barcode");

        MyCouponDetailActivity latte = CouponRewardSteps.open(start, R.string.router_mycoupon_mycoupondetail,
                "my_coupon_detail_coupon_id", 1, MyCouponDetailActivity.class);
        CouponRewardSteps.await(latte, "Free latte");
        CouponRewardSteps.tap(latte, "Transfer");
        // The terms screen started by the transfer is started separately, agreed to and awaited
        // until it finishes. Its OK result is then handed to the coupon detail by hand, because
        // Robolectric does not route activity results back on its own.
        Intent termIntent = CouponRewardSteps.nextStarted(TermActivity.class);
        TermActivity term = (TermActivity) AppStart.start(termIntent);
        CouponRewardSteps.tap(term, "Agree and transfer");
        assertTrue(AppStart.waitUntil(term::isFinishing, 30));
        shadowOf(latte).receiveResult(termIntent, Activity.RESULT_OK, new Intent());
        // Types the other member into the transfer dialog's input and confirms.
        CouponRewardSteps.enter("Transfer coupon", BEN, "OK");
        CouponRewardSteps.answer("Transfer this coupon to " + BEN + "?", "OK");
        CouponRewardSteps.answer("The coupon was transferred to " + BEN + ".", "OK");
        Intent back = CouponRewardSteps.nextStarted(MyCouponActivity.class);
        assertEquals("transferred", back.getStringExtra("coupon_list_tab"));

        JsonObject ask = new JsonObject();
        ask.addProperty("member_access_token", Screens.token(BEN, "pass2222"));
        ask.addProperty("type", "valid");
        boolean handedOver = false;
        for (var held : BackendServer.get().handle("coupon/my_coupon_list", ask).getAsJsonObject().getAsJsonArray("my_coupon_list")) {
            // Items without the coupon_transferred field are skipped by the has() check. One
            // transferred item is enough to make the result true.
            handedOver |= held.getAsJsonObject().has("coupon_transferred") && held.getAsJsonObject().get("coupon_transferred").getAsBoolean();
        }
        assertTrue(handedOver);

        MyCouponActivity coupons = (MyCouponActivity) AppStart.start(back);
        ((TabLayout) coupons.findViewById(ResourceIds.category_tab)).getTabAt(2).select();
        RecyclerView transferred = coupons.findViewById(ResourceIds.coupon_list);
        assertTrue(AppStart.waitUntil(() -> titles(transferred).contains("Free latte"), 30));
        CouponRewardSteps.await(coupons, "To " + BEN);
    }

    /**
     * Collects each item's title from the adapter's data, cast to MyCouponData; this reads data,
     * not bound views.
     */
    static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (Object data : ((MyCouponListAdapter) list.getAdapter()).getDataList()) {
            titles.add(((MyCouponData) data).getTitle());
        }
        return titles;
    }
}
