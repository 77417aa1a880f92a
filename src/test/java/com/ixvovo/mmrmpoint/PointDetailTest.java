/*
 * UI tests of a point's detail screen, its rules page and its search result. openDetail resets the
 * server, launches, signs in and opens one point's detail. rows waits until a list's adapter holds
 * at least a given number of point records and copies its rows. scrollToEnd makes a list ask for
 * its next page, and headers picks the month section titles out of those rows. The paging tests
 * wait for the first page, scroll, then wait for the larger count, so each check sees a settled
 * list. dialogTexts reads the latest dialog for the popup checks.
 */
package com.ixvovo.mmrmpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmcouponactivity.CouponActivityListActivity;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;
import com.ixvovo.mmrmpointactivity.PointActivityListActivity;
import com.knn.app.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendError;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PointDetailTest {

    /**
     * The reset runs before launch and sign-in, so every test starts from the same server data.
     */
    static MyPointDetailActivity openDetail(String mobile, String password, int pointId) throws BackendError {
        BackendServer.reset();
        Activity start = Steps.launch();
        Content.signIn(start, mobile, password);
        PointReflectHelper.navigationToMyPointDetail(start, pointId);
        return Content.follow(MyPointDetailActivity.class);
    }

    /** The rows of a history list, once the list holds this many records. */
    static List<MyPointDetailData> rows(Activity screen, int listId, int records) {
        RecyclerView list = screen.findViewById(listId);
        // The count comes from recordsOf, so month headers do not count toward records. The wait
        // allows 30 instead of the 10 used elsewhere because pages may load one after another.
        assertTrue("loads " + records + " records", AppStart.waitUntil(() -> {
            RecyclerView.Adapter<?> adapter = list.getAdapter();
            return recordsOf(adapter) >= records;
        }, 30));
        // The rows are copied so later page loads do not change the list the caller checks.
        return new ArrayList<>(((com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter<MyPointDetailData>) list.getAdapter()).getDataList());
    }

    @SuppressWarnings("unchecked")
    private static int recordsOf(RecyclerView.Adapter<?> adapter) {
        int count = 0;
        // The adapter is cast to RecyclerViewBaseAdapter of MyPointDetailData, which these lists
        // are expected to use.
        for (MyPointDetailData row : ((com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter<MyPointDetailData>) adapter).getDataList()) {
            // Only point-record rows count; section header rows are skipped.
            if (row.getViewType() == MyPointDetailData.VIEW_TYPE_POINT_DATA) {
                count++;
            }
        }
        return count;
    }

    /** Scrolls the list to its end, which asks for the next page. */
    static void scrollToEnd(Activity screen, int listId) {
        RecyclerView list = screen.findViewById(listId);
        // getItemCount includes header rows, so the last position is the true end of the list.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling lets the scroll be handled and the next-page request start.
        AppStart.idle();
    }

    static List<String> headers(List<MyPointDetailData> rows) {
        List<String> headers = new ArrayList<>();
        for (MyPointDetailData row : rows) {
            if (row.getViewType() == MyPointDetailData.VIEW_TYPE_SECTION_HEADER) {
                headers.add(row.getTitle());
            }
        }
        return headers;
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting that the dialog shows keeps a closed earlier dialog from passing as the one
        // just opened.
        assertTrue(dialog.isShowing());
        return AppStart.visibleTexts(dialog.getWindow().getDecorView());
    }

    /**
     * One point type: its balance and validity, the member's history newest first in month
     * sections (the second page on scrolling), the points due to expire with the "other" row, one
     * record's popup, the search drawer and the bottom buttons.
     */
    @Test
    public void detailShowsBalanceHistoryExpiringPointsAndButtons() throws BackendError {
        MyPointDetailActivity detail = openDetail("0912345678", "abc12345", 1);
        Content.await(detail, "KNN Points");
        Content.await(detail, "320");
        Content.await(detail, "Valid 2024/01/01 - 2099/12/31");
        // 120 + 80 still to expire; the batch of 2020 has expired already
        Content.await(detail, "200 points due to expire");

        // The first page holds 20 records. Row 0 is the 2024/10 month header, and row 1 is the
        // newest record, titled "redeem".
        List<MyPointDetailData> firstPage = rows(detail, ViewIds.point_list, 20);
        assertEquals("redeem", firstPage.get(1).getTitle());
        assertEquals("2024/10", firstPage.get(0).getTitle());
        Content.tap(detail, "200 points due to expire");
        // The popup lists the next 2 dates (80 and 120 due) and an "Other points" row of 120. The
        // due total is 200, against a total of 320.
        List<String> expiring = dialogTexts();
        assertTrue(expiring.toString(), expiring.containsAll(List.of("Points due to expire", "200", "Next 2 expiry dates",
                "Expires on 2097/06/30", "80", "Expires on 2098/12/31", "Other points", "120", "Total points", "320")));
        // Back closes the popup, which the next assertion confirms, before the next tap.
        detail.onBackPressed();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Tapping a record's amount opens that record's popup with its number, time and store.
        Content.tap(detail, "-30");
        List<String> record = dialogTexts();
        assertTrue(record.toString(), record.containsAll(List.of("redeem", "-30", "Record no.", "1025", "Time",
                "2024/10/05 18:00", "Store", "KNN Cafe Zhongshan")));
        detail.onBackPressed();

        scrollToEnd(detail, ViewIds.point_list);
        // After the second page there are 26 records. Each month from 2024/10 back to 2024/01
        // appears as exactly one header.
        List<MyPointDetailData> all = rows(detail, ViewIds.point_list, 26);
        assertEquals(List.of("2024/10", "2024/09", "2024/08", "2024/07", "2024/06", "2024/05", "2024/04",
                "2024/03", "2024/02", "2024/01"), headers(all));

        // search drawer: OK opens the result screen with the drawer's request
        Steps.searchWithTheDrawer(detail);
        PointSearchResultActivity result = Content.follow(PointSearchResultActivity.class);
        // The result screen receives the point id and the drawer's request as a JSON string, which
        // must carry both query datetimes.
        assertEquals(1, result.getIntent().getIntExtra("point_search_result_point_id", 0));
        JsonObject request = JsonParser.parseString(result.getIntent().getStringExtra("point_search_result_request_body")).getAsJsonObject();
        assertTrue(request.toString(), request.has("query_start_datetime") && request.has("query_end_datetime"));

        // Each bottom button opens its own screen: rules with the same point id, coupon
        // activities, point activities, and a web page for shopping.
        Content.tap(detail, "Point rules");
        assertEquals(1, Content.follow(PointInformationActivity.class).getIntent().getIntExtra("point_search_result_point_id", 0));
        Content.tap(detail, "Redeem coupons");
        Content.follow(CouponActivityListActivity.class);
        Content.tap(detail, "Earn points");
        Content.follow(PointActivityListActivity.class);
        Content.tap(detail, "Shop");
        Screens.nextStarted(WebActivity.class.getName(), 10);
    }

    /** The rules of a point type, opened from its detail's "Point rules" button. */
    @Test
    public void pointInformationShowsTheRules() throws BackendError {
        MyPointDetailActivity detail = openDetail("0912345678", "abc12345", 1);
        Content.tap(detail, "Point rules");
        PointInformationActivity information = Content.follow(PointInformationActivity.class);
        Content.await(information, "KNN Points");
        Content.await(information, "Rate");
        Content.await(information, "NT$100 = 1 point");
        WebView content = information.findViewById(ViewIds.web_view);
        // The rules text goes to the WebView through loadDataWithBaseURL, which the shadow
        // records.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("1 point for every NT$100 spent."));
    }

    /**
     * The search result keeps to the drawer's filter (here the points used), and a month that
     * goes on over a page break keeps one header: the gains of 2024/02 start on the first page
     * and end on the second.
     */
    @Test
    public void searchResultFiltersAndPagesWithOneHeaderPerMonth() throws BackendError {
        MyPointDetailActivity detail = openDetail("0912345678", "abc12345", 1);
        PointSearchResultActivity used = openResult(detail, "{\"value_type\":\"negative\"}");
        // The "negative" filter leaves one record. With its month header that gives 2 rows, the
        // record at index 1.
        List<MyPointDetailData> usedRows = rows(used, ViewIds.point_search_list, 1);
        assertEquals(2, usedRows.size());
        assertEquals("-30", usedRows.get(1).getAmount());

        PointSearchResultActivity gained = openResult(detail, "{\"value_type\":\"positive\"}");
        // Waiting for the full first page of 20 before scrolling makes the scroll request the
        // second page and not repeat the first.
        rows(gained, ViewIds.point_search_list, 20);
        scrollToEnd(gained, ViewIds.point_search_list);
        List<MyPointDetailData> all = rows(gained, ViewIds.point_search_list, 25);
        assertEquals(List.of("2024/09", "2024/08", "2024/07", "2024/06", "2024/05", "2024/04", "2024/03",
                "2024/02", "2024/01"), headers(all));
        // 34 rows = 25 records + 9 headers. A month split across the page break would add a tenth
        // header, so 2024/02 must keep a single header.
        assertEquals(34, all.size());
    }

    private static PointSearchResultActivity openResult(Activity from, String filter) {
        // Opens the result screen through its route with point id 1 and the given filter JSON, so
        // the test does not need the drawer.
        com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build(from.getString(com.knn.app.R.string.point_router_point_point_search_result))
                .withInt("point_search_result_point_id", 1)
                .withString("point_search_result_request_body", filter)
                .navigation(from);
        return Content.follow(PointSearchResultActivity.class);
    }
}
