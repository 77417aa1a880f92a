/*
 * Shows a member's point history for one point id as a paged list split into month sections. The
 * request body is parsed from JSON in the intent, then given the point id and the member token.
 * loadPage sets the offset and records a pending request. The callback moves the offset forward
 * from the response's next value and appends rows with month headers. Loading finishes once no
 * request is pending. Pull-to-refresh, the error view and the empty view all restart from offset
 * 0. The endless scroll listener fetches the next page only when not refreshing, not fully loaded
 * and with nothing pending. Tapping a row opens a popup with its id, time and metadata, and back
 * closes that popup first.
 */
package com.ixvovo.mmrmpoint;

import android.app.Dialog;
import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.annimon.stream.Stream;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmpoint.model.local.MyPointDetailData;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBean;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryBody;
import com.ixvovo.mmrmpointapi.model.backend.PointHistoryResponse;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import app.point.PointApi;
import app.format.NumberDateFormats;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PointSearchResultActivity extends BaseActivity {

    // load states: reload from the first page, load the next page, everything loaded
    private static final int LOAD_STATE_FIRST_LOADING = 11;
    private static final int LOAD_STATE_LOADING = 12;
    private static final int LOAD_STATE_LOADED_ALL = 13;

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private PointDetailWithFooterAdapter adapter;
    private EndlessScrollListener scrollListener;
    private Dialog detailDialog;

    private PointHistoryBody historyBody;
    /**
     * Holds the callback's class name once per request in flight. Every request uses the same
     * name, so remove drops one occurrence per finished request, and an empty list means all
     * requests are done.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Mirrors every row added to the adapter, section headers included. It is used to find the
     * last loaded month and to decide the empty state.
     */
    private List<MyPointDetailData> pointItems = new ArrayList<>();

    /**
     * Start position sent with the next request; it is advanced from the response and reset to 0
     * on a first load.
     */
    private int offset;
    private int loadState;

    private RequestCallback requestCallback = new RequestCallback<PointHistoryResponse>() {
        @Override
        public void onRequestSuccess(PointHistoryResponse response) {
            setErrorStatus(false);

            // A next value no greater than the current offset means there are no more pages. For
            // example, offset 20 with next 20 marks everything loaded, while next 40 moves the
            // offset to 40.
            if (response.getNext() <= offset) {
                loadState = LOAD_STATE_LOADED_ALL;
                adapter.setLoadComplete(true);
            } else {
                offset = response.getNext();
            }

            // The empty view is shown only when nothing has been loaded at all and no further page
            // exists.
            if (!response.isEmpty()) {
                setEmptyStatus(false);
                appendHistory(response.getData());
            } else if (pointItems.isEmpty() && loadState == LOAD_STATE_LOADED_ALL) {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String requestName) {
            // Removing the name before finishLoading lets it see whether this was the last pending
            // request.
            pendingRequests.remove(requestName);
            finishLoading();
        }

        @Override
        public void onRequestFailure(boolean shouldRetry, String action, String message) {
            // Shows the failure dialog with the retry flag and switches to the error view, whose
            // click reloads from the first page.
            Utility.showRequestFailureDialog(mContext, shouldRetry, message, null);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.point_activity_point_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        readIntent();
        setupViews();
    }

    @Override
    public void onBackPressed() {
        // If the detail popup is open, back only closes it instead of leaving the activity.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    private void bindViews() {
        recyclerView = findViewById(R.id.point_search_list);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
    }

    private void readIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            String requestBody = bundle.getString("point_search_result_request_body");
            // Defaults to 0 when the key is missing.
            int pointId = bundle.getInt("point_search_result_point_id");

            // The point id from the intent overwrites whatever id the JSON held.
            PointHistoryBody.Params historyParams = new Gson().fromJson(requestBody, PointHistoryBody.Params.class);
            historyParams.setPoint_id(pointId);
            historyBody = new PointHistoryBody(historyParams, MemberHelper.getMemberAccessToken(mContext));
        }
        offset = 0;
    }

    private void setupViews() {
        setNavTitleText(AppManager.getInstance().getStringId("pointsearchresult_title"));

        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_member_pointhistory_empty_n"), getString(AppManager.getInstance().getStringId("mypointdetail_empty")));

        setOnErrorViewClickListener(view -> loadPage(LOAD_STATE_FIRST_LOADING));

        setOnEmptyViewClickListener(view -> loadPage(LOAD_STATE_FIRST_LOADING));

        refreshLayout.setOnRefreshListener(() -> {
            // Clears the adapter's load-complete flag before reloading from the first page.
            adapter.setLoadComplete(false);
            loadPage(LOAD_STATE_FIRST_LOADING);
        });

        LinearLayoutManager llManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration decoration = new DividerItemDecoration(mContext, llManager.getOrientation());
        decoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());

        adapter = new PointDetailWithFooterAdapter(mContext);
        adapter.setOnItemClickListener(data -> {
            // The sign template is chosen from the parsed amount, so "-300" uses the negative one
            // and "0" the positive one; both templates receive the raw amount string.
            int amount = NumberDateFormats.parseInt(data.getAmount());
            String amountWithSign = amount >= 0 ?
                mContext.getString(AppManager.getInstance().getStringId("point_positiveamount"), data.getAmount()) :
                mContext.getString(AppManager.getInstance().getStringId("point_negativeamount"), data.getAmount());

            PointRecordPopupView popup = new PointRecordPopupView(mContext);
            popup.setHeaderTitle(data.getTitle());
            popup.setHeaderPoint(amountWithSign);
            popup.addKeyValues(buildDetailRows(data));
            popup.show();
            // The popup's dialog is kept so onBackPressed can dismiss it.
            detailDialog = popup.getDialog();
        });

        scrollListener = new EndlessScrollListener(llManager) {
            @Override
            public void onLoadMore(int currentPage, RecyclerView view) {
                // Prevents overlapping page loads during a refresh, after the last page, or while
                // a request is still pending.
                if (!refreshLayout.isRefreshing() && loadState != LOAD_STATE_LOADED_ALL && pendingRequests.isEmpty()) {
                    loadPage(LOAD_STATE_LOADING);
                    // Turns on the adapter's footer state while the next page loads; finishLoading
                    // turns it off only once every page is loaded.
                    adapter.setFooterState(true);
                }
            }
        };

        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(llManager);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void loadPage(int loadState) {
        // The success callback may later overwrite this with LOAD_STATE_LOADED_ALL when no further
        // page exists.
        this.loadState = loadState;

        // A first load clears the adapter, the scroll listener's paging state and pointItems, and
        // restarts at offset 0, so old rows never mix with new ones.
        if (loadState == LOAD_STATE_FIRST_LOADING) {
            offset = 0;
            adapter.clear();
            scrollListener.reset();
            pointItems.clear();
        }

        // The current offset is written into the shared request body before each send.
        historyBody.getRequestParameter().setOffset(offset);
        showProgressDialog();
        // Recorded before sending, so onLoadMore is blocked until onRequestDone removes it.
        pendingRequests.add(requestCallback.getClass().getName());
        PointApi.getInstance().loadPointHistory(historyBody, new RequestObserver(mContext, requestCallback));
    }

    private void appendHistory(List<PointHistoryBean> data) {
        List<MyPointDetailData> detailList = new ArrayList<>();

        // A month header goes before an item when its month differs from the previous row. For the
        // batch's first item the previous row is the last one already loaded, or there is none at
        // all. For example, last loaded in March with a batch of April 3, April 1 and March 30
        // gives header, item, item, header, item.
        Stream.of(data)
            .map(this::toDetailItem)
            .forEachIndexed((index, item) -> {
                if (detailList.isEmpty()) {
                    if (!pointItems.isEmpty()) {
                        Calendar lastCal = item.getDatetimeCalendar(mContext);
                        Calendar currentCal = pointItems.get(pointItems.size() - 1).getDatetimeCalendar(mContext);
                        if (!Utility.isSameMonth(lastCal, currentCal)) {
                            detailList.add(createMonthHeader(item));
                        }
                    } else {
                        detailList.add(createMonthHeader(item));
                    }
                } else {
                    Calendar lastCal = detailList.get(detailList.size() - 1).getDatetimeCalendar(mContext);
                    if (!Utility.isSameMonth(item.getDatetimeCalendar(mContext), lastCal)) {
                        detailList.add(createMonthHeader(item));
                    }
                }
                detailList.add(item);
            });

        adapter.addAll(detailList);
        pointItems.addAll(detailList);
    }

    /**
     * Titles the section with a themed date pattern and copies the item's datetime, so later month
     * comparisons against the header still work.
     */
    public MyPointDetailData createMonthHeader(MyPointDetailData data) {
        String pattern = getString(AppManager.getInstance().getStringId("mypointdetail_sectiontitle"));
        SimpleDateFormat format = new SimpleDateFormat(pattern);

        MyPointDetailData section = new MyPointDetailData();
        section.setViewType(MyPointDetailData.VIEW_TYPE_SECTION_HEADER);
        section.setTitle(format.format(data.getDatetimeCalendar(mContext).getTime()));
        section.setDatetime(data.getDatetime());
        return section;
    }

    /**
     * The datetime stored on the item is already reformatted for display with the themed pattern;
     * the id is the transaction id as a string.
     */
    public MyPointDetailData toDetailItem(PointHistoryBean data) {
        String pattern = mContext.getString(AppManager.getInstance().getStringId("point_datetimeformat"));
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);

        MyPointDetailData item = new MyPointDetailData();
        item.setViewType(MyPointDetailData.VIEW_TYPE_POINT_DATA);
        item.setId(String.valueOf(data.getTransaction_id()));
        item.setTitle(data.getTransaction_type());
        item.setDatetime(Utility.getDisplayDateFromResponse(mContext, data.getDatetime(), sdf));
        item.setAmount(data.getAmount());
        item.setMeta(data.getMeta());
        return item;
    }

    private void finishLoading() {
        // The UI is only finished after the last pending request completes; until then the dialog
        // and refresh spinner stay.
        if (pendingRequests.isEmpty()) {

            dismissProgressDialog();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            if (loadState == LOAD_STATE_LOADED_ALL) {
                adapter.setFooterState(false);
            }
        }
    }

    /**
     * Rows run in a fixed order: transaction id, transaction time, then the item's own metadata
     * pairs in their given order.
     */
    private List<KeyValueBean> buildDetailRows(MyPointDetailData data) {
        KeyValueBean transactionIdRow = new KeyValueBean();
        transactionIdRow.setKey(mContext.getString(AppManager.getInstance().getStringId("point_txnid")));
        transactionIdRow.setValue(data.getId());

        KeyValueBean transactionTimeRow = new KeyValueBean();
        transactionTimeRow.setKey(mContext.getString(AppManager.getInstance().getStringId("point_txndatetime")));
        transactionTimeRow.setValue(data.getDatetime());

        List<KeyValueBean> metaRows = new ArrayList<>();
        metaRows.add(transactionIdRow);
        metaRows.add(transactionTimeRow);
        metaRows.addAll(data.getMeta());
        return metaRows;
    }
}
