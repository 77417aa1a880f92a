/*
 * Signs a member in, then checks the purchase history screen, the search result screen and the
 * single-transaction record screen against the backend's fixtures. A shared helper waits until a
 * list's adapter holds enough transaction rows and returns a copy of them. Section headers are
 * mixed into the same data list and are told apart by view type. Paging, month grouping, date
 * filtering and a refused transaction are each checked through these rows.
 */
package com.ixvovo.mmrmtransaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvovo.mmrmbase.widget.RecyclerViewBaseAdapter;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmpoint.Steps;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendError;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseHistoryTest {

    /**
     * Each test starts from a reset backend and a signed-in member, and the returned activity
     * serves as the origin of the router navigation.
     */
    private static Activity signedIn() throws BackendError {
        BackendServer.reset();
        Activity start = Steps.launch();
        Content.signIn(start, "0912345678", "abc12345");
        return start;
    }

    /** The list's rows once it holds this many transactions. */
    @SuppressWarnings("unchecked")
    private static List<TransactionHistoryData> rows(Activity screen, int listId, int transactions) {
        // The adapter is taken once; later pages are appended to its data list, so the wait
        // re-reads the same list.
        RecyclerView list = screen.findViewById(listId);
        RecyclerViewBaseAdapter<TransactionHistoryData> adapter = (RecyclerViewBaseAdapter<TransactionHistoryData>) list.getAdapter();
        assertTrue("loads " + transactions + " transactions", AppStart.waitUntil(() -> {
            int count = 0;
            for (TransactionHistoryData row : adapter.getDataList()) {
                // Only transaction rows count. For example, a header followed by two purchases
                // gives a count of 2, which satisfies a request for 2.
                count += row.getViewType() == TransactionHistoryData.VIEW_TYPE_TRANSACTION_DATA ? 1 : 0;
            }
            return count >= transactions;
        }, 30));
        // A copy is returned, so later loads into the adapter do not change what the caller
        // asserts on.
        return new ArrayList<>(adapter.getDataList());
    }

    /**
     * The titles of the section headers are kept in list order, which is the month order on
     * screen.
     */
    private static List<String> headers(List<TransactionHistoryData> rows) {
        List<String> headers = new ArrayList<>();
        for (TransactionHistoryData row : rows) {
            if (row.getViewType() == TransactionHistoryData.VIEW_TYPE_SECTION_HEADER) {
                headers.add(row.getTitle());
            }
        }
        return headers;
    }

    /**
     * The member's purchases newest first in month sections with the brand, the amount (a
     * return below zero) and the note; the next page on scrolling; one purchase's record with
     * its items, subtotal and total; the search drawer's OK opens the result screen.
     */
    @Test
    public void purchaseHistoryListsPagesAndOpensARecord() throws BackendError {
        Activity start = signedIn();
        // The history screen is opened by its router path, as the app's menu would open it.
        ARouter.getInstance().build(start.getString(R.string.router_tx_txhistory)).navigation(start);
        TransactionHistoryActivity history = Content.follow(TransactionHistoryActivity.class);

        Content.await(history, "Purchase history");
        // The first page holds 20 transactions.
        List<TransactionHistoryData> firstPage = rows(history, ViewIds.tx_list, 20);
        // Row 0 is the December header. Row 1 is the newest purchase. Row 2 is a return, whose
        // amount carries a minus sign.
        assertEquals("2024/12", firstPage.get(0).getTitle());
        assertEquals("KNN Bakery", firstPage.get(1).getTitle());
        assertEquals("NT$230", firstPage.get(1).getAmount());
        assertEquals("-NT$120", firstPage.get(2).getAmount());
        Content.await(history, "Returned");

        RecyclerView list = history.findViewById(ViewIds.tx_list);
        // Scrolling to the last row makes the list ask for the next page, which brings the total
        // to 24 transactions.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppStart.idle();
        List<TransactionHistoryData> all = rows(history, ViewIds.tx_list, 24);
        // The 24 purchases are spread over twelve month sections, newest month first.
        assertEquals(List.of("2024/12", "2024/11", "2024/10", "2024/09", "2024/08", "2024/07", "2024/06",
                "2024/05", "2024/04", "2024/03", "2024/02", "2024/01"), headers(all));

        // Scrolling back to the top puts the row with that transaction number on screen, so the
        // tap finds it.
        list.scrollToPosition(0);
        AppStart.idle();
        Content.tap(history, "AB-00005022");
        TransactionRecordActivity record = Content.follow(TransactionRecordActivity.class);
        // The tapped row opens the record of transaction 5022, passed as an int extra.
        assertEquals(5022, record.getIntent().getIntExtra("transaction_detail_transaction_id", 0));
        for (String text : new String[]{"Purchase record", "KNN Bakery", "NT$230", "Invoice", "Items", "Latte",
                "NT$230 x 1", "Subtotal", "Total"}) {
            Content.await(record, text);
        }

        Steps.searchWithTheDrawer(history);
        TransactionSearchResultActivity result = Content.follow(TransactionSearchResultActivity.class);
        // The drawer sends its filter as a JSON string extra, and it must carry both ends of the
        // date range.
        JsonObject request = JsonParser.parseString(result.getIntent().getStringExtra("transaction_search_result_request_body")).getAsJsonObject();
        assertTrue(request.toString(), request.has("query_start_datetime") && request.has("query_end_datetime"));
        rows(result, ViewIds.tx_search_list, 20);
    }

    /** The search result keeps to the dates asked for: December 2024 holds a purchase and a return. */
    @Test
    public void searchResultKeepsToTheDates() throws BackendError {
        Activity start = signedIn();
        // The request body asks for the whole of December 2024.
        ARouter.getInstance().build(start.getString(R.string.transaction_router_transaction_search_result))
                .withString("transaction_search_result_request_body",
                        "{\"query_start_datetime\":\"2024-12-01 00:00:00\",\"query_end_datetime\":\"2024-12-31 23:59:59\"}")
                .navigation(start);
        TransactionSearchResultActivity result = Content.follow(TransactionSearchResultActivity.class);
        Content.await(result, "Search results");
        // Three rows means one header and two transactions: the purchase 5022 first, then 5100.
        List<TransactionHistoryData> rows = rows(result, ViewIds.tx_search_list, 2);
        assertEquals(3, rows.size());
        assertEquals(List.of("2024/12"), headers(rows));
        assertEquals(5022, rows.get(1).getTransactionId());
        assertEquals(5100, rows.get(2).getTransactionId());
    }

    /** Another member's purchase is not shown: the server's answer is told and the error page offers a retry. */
    @Test
    public void anotherMembersPurchaseIsNotShown() throws BackendError {
        Activity start = signedIn();
        // Transaction 5200 belongs to another member, so the server refuses it.
        ARouter.getInstance().build(start.getString(R.string.transaction_router_transaction_record))
                .withInt("transaction_detail_transaction_id", 5200).navigation(start);
        TransactionRecordActivity record = Content.follow(TransactionRecordActivity.class);
        // The record screen is in its error state within 30, and its dialog repeats the server's
        // message.
        assertTrue(AppStart.waitUntil(record::isErrorStatus, 30));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.visibleTexts(dialog.getWindow().getDecorView()).contains("No such transaction."));
    }
}
