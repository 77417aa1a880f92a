package com.ixvovo.mmrmpointactivity;

import static com.ixvovo.mmrmcouponactivity.GSteps.AMY;
import static com.ixvovo.mmrmcouponactivity.GSteps.AMY_PASSWORD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmcouponactivity.CouponActivityListActivity;
import com.ixvovo.mmrmcouponactivity.GSteps;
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
        Activity start = GSteps.startApp(AMY, AMY_PASSWORD);
        PointActivityListActivity list = GSteps.open(start, R.string.router_pointactivity_pointactivity, PointActivityListActivity.class);
        RecyclerView rows = list.findViewById(ViewIds.pointactivity_list);
        assertTrue(AppStart.waitUntil(() -> titles(rows).equals(List.of("Daily check-in", "Receipt code bonus", "New year points",
                "Weekend bonus")), 30));
        // the weekend bonus ends in two days: its card counts down
        rows.scrollToPosition(3);
        assertTrue(AppStart.waitUntil(() -> AppStart.visibleTexts(list).stream().anyMatch(text -> text.matches("1d 23h \\d+m|2d 0h 0m")), 30));
        rows.scrollToPosition(0);

        GSteps.tap(list, "Daily check-in");
        PointActivityDetailActivity detail = GSteps.follow(PointActivityDetailActivity.class);
        GSteps.await(detail, "Daily check-in");
        GSteps.tap(detail, "Get points");
        GSteps.answer("Get the points of Daily check-in?", "OK");
        PointRedeemResultActivity result = GSteps.follow(PointRedeemResultActivity.class);
        GSteps.await(result, "Points added");
        GSteps.await(result, "PA00000001");
        GSteps.await(result, "10 KNN Points");
        assertEquals("330", GSteps.balance(MemberHelper.getMemberAccessToken(result), 1));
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
        GSteps.follow(MyPointActivity.class);
        result.findViewById(ViewIds.redeem_result_title_use).performClick();
        GSteps.follow(CouponActivityListActivity.class);
        result.findViewById(ViewIds.redeem_result_title_redeem).performClick();
        GSteps.follow(PointActivityListActivity.class);

        GSteps.tap(detail, "Get points");
        GSteps.answer("Get the points of Daily check-in?", "OK");
        GSteps.answer("You have redeemed this point activity as often as allowed.", "OK");
        assertEquals("330", GSteps.balance(MemberHelper.getMemberAccessToken(result), 1));
    }

    /**
     * The search drawer narrows the list to the code activities; the redeem text of one
     * asks for the code, offers to try an unknown one again, adds the points of both kinds for a
     * good one and offers a retry when that code comes a second time; a pull to refresh then lists
     * every activity again.
     */
    @Test
    public void codeActivityRedeemedFromTheListWithItsCode() throws Exception {
        Activity start = GSteps.startApp(AMY, AMY_PASSWORD);
        PointActivityListActivity list = GSteps.open(start, R.string.router_pointactivity_pointactivity, PointActivityListActivity.class);
        RecyclerView rows = list.findViewById(ViewIds.pointactivity_list);
        GSteps.await(list, "Daily check-in");
        GSteps.tap(list, "Filter");
        GSteps.settle(list);
        GSteps.tap(list, "Redeem types");
        GSteps.settle(list);
        GSteps.tap(list, "Deselect all");
        GSteps.tapLast(list, "Redeem code");
        GSteps.tapLast(list, "OK");
        GSteps.settle(list);
        GSteps.tap(list, "OK");
        GSteps.settle(list);
        assertTrue(AppStart.waitUntil(() -> titles(rows).equals(List.of("Receipt code bonus")), 30));

        GSteps.tap(list, "Redeem code");
        GSteps.enter("Enter your redeem code", "PT999", "OK");
        GSteps.answer("This redeem code is not valid.", "Try again");
        GSteps.enter("Enter your redeem code", "PT100", "OK");
        PointRedeemResultActivity result = GSteps.follow(PointRedeemResultActivity.class);
        GSteps.await(result, "PT100");
        String token = MemberHelper.getMemberAccessToken(list);
        assertEquals(List.of("420", "16"), List.of(GSteps.balance(token, 1), GSteps.balance(token, 2)));

        GSteps.tap(list, "Redeem code");
        GSteps.enter("Enter your redeem code", "PT100", "OK");
        GSteps.answer("This redeem code has been used.", "Try again");

        // A pull to refresh starts over, as the drawer does: every activity is listed again.
        SwipeRefreshLayout refresh = list.findViewById(ViewIds.swipe_refresh_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        GSteps.settle(list);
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
