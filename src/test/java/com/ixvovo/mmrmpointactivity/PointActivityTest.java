package com.ixvovo.mmrmpointactivity;

import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY;
import static com.ixvovo.mmrmcouponactivity.CouponRewardSteps.AMY_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmcouponactivity.CouponActivityListActivity;
import com.ixvovo.mmrmcouponactivity.CouponRewardSteps;
import com.ixvovo.mmrmpoint.MyPointActivity;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PointActivityTest {

    /**
     * The list shows the activities not closed yet, counting down to an end near at hand; a
     * card opens its detail, whose button redeems a free activity after a confirmation; the points
     * are added and the result screen shows the transaction, its buttons opening my points, the
     * coupon offers and the list. The activity gives its points once per member.
     */
    @Test
    public void freeActivityRedeemedFromItsDetailOncePerMember() throws Exception {
        Activity start = CouponRewardSteps.startApp(AMY, AMY_PASSWORD);
        PointActivityListActivity list = CouponRewardSteps.open(start, R.string.router_pointactivity_pointactivity, PointActivityListActivity.class);
        RecyclerView rows = list.findViewById(ViewIds.pointactivity_list);
        assertTrue(AppStart.waitUntil(() -> titles(rows).equals(List.of("Daily check-in", "Receipt code bonus", "New year points",
                "Weekend bonus")), 30));
        // the weekend bonus ends in two days: its card counts down
        rows.scrollToPosition(3);
        assertTrue(AppStart.waitUntil(() -> AppStart.visibleTexts(list).stream().anyMatch(text -> text.matches("1d 23h \\d+m|2d 0h 0m")), 30));
        rows.scrollToPosition(0);

        CouponRewardSteps.tap(list, "Daily check-in");
        PointActivityDetailActivity detail = CouponRewardSteps.follow(PointActivityDetailActivity.class);
        CouponRewardSteps.await(detail, "Daily check-in");
        CouponRewardSteps.tap(detail, "Get points");
        CouponRewardSteps.answer("Get the points of Daily check-in?", "OK");
        PointRedeemResultActivity result = CouponRewardSteps.follow(PointRedeemResultActivity.class);
        CouponRewardSteps.await(result, "Points added");
        CouponRewardSteps.await(result, "PA00000001");
        CouponRewardSteps.await(result, "10 KNN Points");
        assertEquals("330", CouponRewardSteps.balance(MemberHelper.getMemberAccessToken(result), 1));
        // the point history shows them too, newest first
        JsonObject bean = new JsonObject();
        bean.addProperty("member_access_token", MemberHelper.getMemberAccessToken(result));
        JsonObject params = new JsonObject();
        params.addProperty("point_id", 1);
        bean.add("params", params);
        JsonObject newest = BackendServer.get().handle("point/point_history", bean).getAsJsonObject()
                .getAsJsonArray("point_history").get(0).getAsJsonObject();
        assertEquals("10 Daily check-in", newest.get("amount").getAsString() + " "
                + newest.getAsJsonArray("meta").get(0).getAsJsonObject().get("value").getAsString());

        result.findViewById(ViewIds.redeem_result_title_mypoint).performClick();
        CouponRewardSteps.follow(MyPointActivity.class);
        result.findViewById(ViewIds.redeem_result_title_use).performClick();
        CouponRewardSteps.follow(CouponActivityListActivity.class);
        result.findViewById(ViewIds.redeem_result_title_redeem).performClick();
        CouponRewardSteps.follow(PointActivityListActivity.class);

        CouponRewardSteps.tap(detail, "Get points");
        CouponRewardSteps.answer("Get the points of Daily check-in?", "OK");
        CouponRewardSteps.answer("You have redeemed this point activity as often as allowed.", "OK");
        assertEquals("330", CouponRewardSteps.balance(MemberHelper.getMemberAccessToken(result), 1));
    }

    /**
     * The search drawer narrows the list to the code activities; the redeem text of one
     * asks for the code, offers to try an unknown one again, adds the points of both kinds for a
     * good one and offers a retry when that code comes a second time; a pull to refresh then lists
     * every activity again.
     */
    @Test
    public void codeActivityRedeemedFromTheListWithItsCode() throws Exception {
        Activity start = CouponRewardSteps.startApp(AMY, AMY_PASSWORD);
        PointActivityListActivity list = CouponRewardSteps.open(start, R.string.router_pointactivity_pointactivity, PointActivityListActivity.class);
        RecyclerView rows = list.findViewById(ViewIds.pointactivity_list);
        CouponRewardSteps.await(list, "Daily check-in");
        CouponRewardSteps.tap(list, "Filter");
        CouponRewardSteps.settle(list);
        CouponRewardSteps.tap(list, "Redeem types");
        CouponRewardSteps.settle(list);
        CouponRewardSteps.tap(list, "Deselect all");
        CouponRewardSteps.tapLast(list, "Redeem code");
        CouponRewardSteps.tapLast(list, "OK");
        CouponRewardSteps.settle(list);
        CouponRewardSteps.tap(list, "OK");
        CouponRewardSteps.settle(list);
        assertTrue(AppStart.waitUntil(() -> titles(rows).equals(List.of("Receipt code bonus")), 30));

        CouponRewardSteps.tap(list, "Redeem code");
        CouponRewardSteps.enter("Enter your redeem code", "PT999", "OK");
        CouponRewardSteps.answer("This redeem code is not valid.", "Try again");
        CouponRewardSteps.enter("Enter your redeem code", "PT100", "OK");
        PointRedeemResultActivity result = CouponRewardSteps.follow(PointRedeemResultActivity.class);
        CouponRewardSteps.await(result, "PT100");
        String token = MemberHelper.getMemberAccessToken(list);
        assertEquals(List.of("420", "16"), List.of(CouponRewardSteps.balance(token, 1), CouponRewardSteps.balance(token, 2)));

        CouponRewardSteps.tap(list, "Redeem code");
        CouponRewardSteps.enter("Enter your redeem code", "PT100", "OK");
        CouponRewardSteps.answer("This redeem code has been used.", "Try again");

        // A pull to refresh starts over, as the drawer does: every activity is listed again.
        SwipeRefreshLayout refresh = list.findViewById(ViewIds.swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        CouponRewardSteps.settle(list);
        assertTrue(titles(rows).toString(), AppStart.waitUntil(() -> titles(rows).equals(List.of("Daily check-in",
                "Receipt code bonus", "New year points", "Weekend bonus")), 30));
    }

    static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (PointActivityData data : ((PointActivityListAdapter) rows.getAdapter()).getDataList()) {
            titles.add(data.getActivityTitle());
        }
        return titles;
    }
}
