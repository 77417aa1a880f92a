/*
 * Shows paged transaction history for a search request passed as JSON in the intent. requestPage
 * sends the request at the current offset, and the response callback advances the offset or marks
 * the end. The callback then fetches brand info for the page's distinct brands, and appendResults
 * converts the beans into rows with month headers. A refresh comes from a swipe, an empty-view tap
 * or an error-view tap, and resets offset, adapter, scroll listener and loaded items. Load-more
 * comes from the endless scroll listener only when not refreshing, not at the end, and with no
 * request in flight. pendingRequests counts in-flight requests; when it empties, the progress
 * dialog, refresh spinner and end-state footer are settled.
 */
package com.ixvovo.mmrmtransaction;

import android.os.Bundle;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Function;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import transaction.api.TransactionApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 交易紀錄搜尋結果頁
 */
public class TransactionSearchResultActivity extends BaseActivity {

    private RecyclerView resultList;
    private SwipeRefreshLayout refreshLayout;

    private TransactionSearchResultAdapter resultAdapter;
    private EndlessScrollListener scrollListener;

    /**
     * Built once from the intent; only its offset is changed, set before each request.
     */
    private TransactionHistoryBody requestBody;
    /**
     * Accumulates brand info across pages; a refresh clears the list but keeps this map.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * One entry per request in flight, holding the callback's class name; onRequestDone removes a
     * single entry matching the type string it receives.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Mirrors every row added to the adapter, headers included; used for the month comparison and
     * the empty-state check.
     */
    private List<TransactionHistoryData> loadedItems = new ArrayList<>();

    // loadMode：11 重新整理、12 載入更多、13 已無更多資料
    private int loadMode, nextOffset;

    @Override
    protected int getContentView() {

        return R.layout.transaction_activity_transacion_search_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        bindViews();
        readRequestBody();
        setupViews();
    }

    private void bindViews() {

        resultList = findViewById(R.id.tx_search_list);
        refreshLayout = findViewById(R.id.swipe_refresh_layout);
    }

    /**
     * The JSON extra is parsed into request params, and the body pairs them with the member's
     * access token.
     */
    private void readRequestBody() {

        if (getIntent() != null && getIntent().getExtras() != null) {

            String jsonString = getIntent().getExtras()
                    .getString("transaction_search_result_request_body");

            Gson gson = new Gson();
            TransactionHistoryBody.Params params = gson.
                    fromJson(jsonString, TransactionHistoryBody.Params.class);

            requestBody = new TransactionHistoryBody(params,
                    MemberHelper.getMemberAccessToken(mContext));
        }

        nextOffset = 0; // init
    }

    private void setupViews() {

        setNavTitleText(AppManager.getInstance().getStringId("txnhistorysearchresult_title"));
        // The empty view, error view and swipe all perform the same refresh: the footer goes back
        // to loading and mode 11 is requested.
        setOnEmptyViewClickListener(v -> {
            resultAdapter.setLoadComplete(false);
            requestPage(11);
        });
        setOnErrorViewClickListener(v -> {
            resultAdapter.setLoadComplete(false);
            requestPage(11);
        });

        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_member_txnhistory_empty_n"),
                getString(AppManager.getInstance().getStringId("txnhistroy_empty")));

        refreshLayout.setOnRefreshListener(() -> {
            resultAdapter.setLoadComplete(false);
            requestPage(11);
        });

        LinearLayoutManager lm =
                new LinearLayoutManager(mContext,
                        LinearLayoutManager.VERTICAL, false);

        DividerItemDecoration divider =
                new DividerItemDecoration(mContext, lm.getOrientation());
        divider.setDrawable(ThemeDrawables.getInstance().getSizedDot());

        // Tapping a row opens the transaction record page and passes the id under the key
        // TransactionRecordActivity reads.
        resultAdapter = new TransactionSearchResultAdapter(mContext);
        resultAdapter.setItemClickListener(data -> {

            Postcard routeBuilder = ARouter.getInstance()
                    .build(getString(R.string.transaction_router_transaction_record));
            routeBuilder.withInt("transaction_detail_transaction_id", data.getTransactionId());
            routeBuilder.navigation(mContext);
        });

        scrollListener = new EndlessScrollListener(lm) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {

                // Requesting more is skipped during a pull-to-refresh, after the last page (mode
                // 13), or while a request is pending, so only one page request is sent at a time.
                if (!refreshLayout.isRefreshing()
                        && loadMode != 13
                        && pendingRequests.isEmpty()) {
                    requestPage(12);
                    // Switches the footer to its loading state; updateLoadingState turns it off
                    // once the last page is reached.
                    resultAdapter.setFooterState(true);
                }
            }
        };

        resultList.setAdapter(resultAdapter);
        resultList.addItemDecoration(divider);
        resultList.setLayoutManager(lm);
        resultList.addOnScrollListener(scrollListener);
    }

    private RequestCallback<TransactionHistoryResponse> responseCallback
            = new RequestCallback<TransactionHistoryResponse>() {

        @Override
        public void onRequestSuccess(TransactionHistoryResponse response) {

            setErrorStatus(false);

            // A next offset not beyond the current one marks the last page; for example,
            // nextOffset 20 with response next 20 gives mode 13, while next 40 sets nextOffset to
            // 40.
            if (response.getNext() <= nextOffset) {
                loadMode = 13;
                resultAdapter.setLoadComplete(true);
            } else {
                nextOffset = response.getNext();
            } // 判斷此頁是否為最後一頁

            // Rows are appended only after the brand lookup returns, so they may appear after
            // onRequestDone has already run.
            if (!response.isEmpty()) {
                setEmptyStatus(false);

                Function<TransactionHistoryBean, Integer> mapper = TransactionHistoryBean::getBrand_id;
                // Distinct ids mean each brand is requested once per page, even when many
                // transactions share it.
                List<Integer> brandIds = Stream.of(response.getData())
                        .map(mapper).distinct().toList();

                if (getBrandInfoProvider() != null) {
                    getBrandInfoProvider().getBrandInformation(brandIds,
                            brandIdMap -> {
                                brandInfoMap.putAll(brandIdMap);

                                appendResults(response.getData());
                            });
                }
            } else if (loadedItems.isEmpty() && loadMode == 13) {
                // The empty view is shown only when nothing has been loaded and this response also
                // marked the end; an empty response before the last page changes no view.
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String type) {

            // Removing the entry and rechecking lets the progress UI settle only after the last
            // in-flight request finishes.
            pendingRequests.remove(type);
            updateLoadingState();
        }

        @Override
        public void onRequestFailure(boolean isShowDialog, String method, String message) {

            Utility.showRequestFailureDialog(mContext, isShowDialog, message, null);
            setErrorStatus(true);
        }
    };

    /**
     * Mode 11 restarts from offset 0 and clears the adapter, scroll state and loaded rows; mode 12
     * keeps them and continues from nextOffset.
     */
    private void requestPage(int mode) {

        loadMode = mode;

        if (loadMode == 11) {
            nextOffset = 0;
            resultAdapter.clear();
            scrollListener.reset(); // 刷新時重置捲動監聽狀態
            loadedItems.clear();
        }

        requestBody.getRequestParameter().setOffset(nextOffset);
        showProgressDialog();

        // Recorded before the call so onLoadMore sees a pending request immediately.
        pendingRequests.add(responseCallback.getClass().getName());
        TransactionApi.getInstance().transactionHistory(requestBody,
                new RequestObserver<>(mContext, responseCallback));
    }

    /**
     * Runs when no request remains: it closes the dialog and refresh spinner, and at mode 13 hides
     * the footer's loading state.
     */
    private void updateLoadingState() {

        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }

            if (loadMode == 13) {
                resultAdapter.setFooterState(false);
            }
        }
    }

    /**
     * Adds a month header before an item whose month differs from the previous row. Example: if
     * the last loaded row is in March and the page holds Mar 30, Apr 2 and Apr 5, the result is
     * Mar 30, an April header, Apr 2, Apr 5. When nothing is loaded yet, the first item always
     * gets a header.
     */
    private void appendResults(List<TransactionHistoryBean> beans) {

        List<TransactionHistoryData> tempList = new ArrayList<>();

        Stream.of(beans).map(this::toHistoryData).forEachIndexed((index, item) -> {

            if (tempList.isEmpty()) {
                // 與已載入的最後一筆不同月份時，才加上月份標題
                if (!loadedItems.isEmpty()) {
                    Calendar datetime = item.getDatetimeCalendar(mContext);
                    Calendar pastDelimiterTime = loadedItems.get(loadedItems.size() - 1).
                            getDatetimeCalendar(mContext);
                    if (!Utility.isSameMonth(datetime, pastDelimiterTime)) {
                        tempList.add(createSectionHeader(item));
                    }
                } else { // 尚無資料，第一筆加上月份標題
                    tempList.add(createSectionHeader(item));
                }
            } else { // 與前一筆不同月份時，加上月份標題
                // The previous row can be a header, which works because createSectionHeader copies
                // the item's timestamp.
                if (!Utility.isSameMonth(item.getDatetimeCalendar(mContext),
                        tempList.get(tempList.size() - 1).getDatetimeCalendar(mContext))) {
                    tempList.add(createSectionHeader(item));
                }
            }

            tempList.add(item);
        });

        // Adapter and loadedItems receive the same list, so the loaded list stays aligned with
        // what is displayed.
        resultAdapter.addAll(tempList);
        loadedItems.addAll(tempList);
    }

    // TransactionHistoryBean 轉 TransactionHistoryData
    public TransactionHistoryData toHistoryData(TransactionHistoryBean bean) {

        // Copies the transaction fields; title and icon URL stay unset when the brand is missing
        // from brandInfoMap.
        TransactionHistoryData data = new TransactionHistoryData();

        data.setViewType(TransactionHistoryData.VIEW_TYPE_TRANSACTION_DATA);
        data.setTransactionId(bean.getTransaction_id());
        data.setDatetime(bean.getDatetime());
        data.setAmount(bean.getAmount());
        data.setTxMeta(bean.getMeta());

        if (brandInfoMap.get(bean.getBrand_id()) != null) {
            data.setTitle(brandInfoMap.get(bean.getBrand_id()).getTitle());
            data.setIconUrl(brandInfoMap.get(bean.getBrand_id()).getFeature_image_small().getUrl());
        }

        return data;
    }

    // create SectionHeader
    public TransactionHistoryData createSectionHeader(TransactionHistoryData data) {

        // The date pattern comes from a localized string resource, and a new formatter is created
        // for each header.
        SimpleDateFormat formatter = new SimpleDateFormat(
                getString(AppManager.getInstance().getStringId("txnhistory_sectiontitle")));

        // The header has the item's datetime, so month comparisons in appendResults treat it like
        // the row it precedes.
        TransactionHistoryData header = new TransactionHistoryData();

        header.setViewType(TransactionHistoryData.VIEW_TYPE_SECTION_HEADER);
        header.setTitle(formatter.format(
                data.getDatetimeCalendar(mContext).getTime()));
        header.setDatetime(data.getDatetime()); // 直接複製【data】的時間戳

        return header;
    }
}
