/*
 * Shows the signed-in member's transaction history as a paged list grouped under month headers,
 * limited to a start and end date taken from the search configuration. loadPage sends a history
 * request for the current offset. On success the response's brand ids are looked up through the
 * brand info provider before rows are built and appended, and the response's next value becomes
 * the new offset until it stops growing. pendingRequests holds a tag for each piece of work in
 * flight; the progress dialog and refresh spinner are cleared only once it is empty, and scroll
 * paging waits for it too.
 */
package com.ixvovo.mmrmtransaction;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchTransaction;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBean;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryBody;
import com.ixvovo.mmrmtransactionapi.model.backend.TransactionHistoryResponse;
import com.ixvovo.mmrmtransactionapi.model.local.TransactionHistoryData;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import transaction.api.TransactionApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionHistoryActivity extends BaseActivity {

    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private EndlessScrollListener endlessScrollListener;
    // 11: refresh, 12: load next page, 13: no more pages
    private int loadState;
    private FloatingButtonHelper floatingButtonHelper;
    private SearchDrawer searchDrawer;
    /**
     * Brand details by brand id, filled page by page and not cleared on refresh; a row whose brand
     * is absent gets no title or icon.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    private TransactionHistoryAdapter adapter;
    private SearchTransaction searchTransaction;
    private Calendar startCalendar;
    private Calendar endCalendar;
    /**
     * Paging cursor sent with each request; reset to 0 on refresh and moved to the response's next
     * value.
     */
    private int offset;
    /**
     * Mirror of what has been added to the adapter, section headers included; appendTransactions
     * reads its last entry to decide whether a new page starts with a month header.
     */
    private List<TransactionHistoryData> transactionItems = new ArrayList<>();
    /**
     * Class-name tags of work in flight, the history request and the brand lookup; an empty list
     * means nothing is loading.
     */
    private List<String> pendingRequests = new ArrayList<>();
    private RequestCallback<TransactionHistoryResponse> requestCallback = new RequestCallback<TransactionHistoryResponse>() {
        @Override
        public void onRequestSuccess(TransactionHistoryResponse data) {
            setErrorStatus(false);
            // A next value above the current offset means more pages: offset 0 with next 20 moves
            // the offset to 20, while next 20 with offset already 20 marks the list exhausted (13)
            // and tells the adapter loading is complete.
            if (data.getNext() > offset) {
                offset = data.getNext();
            } else {
                loadState = 13;
                adapter.setLoadComplete(true);
            }
            if (!data.isEmpty()) {
                setEmptyStatus(false);
                // Each brand id is looked up once per page, so rows with brands 3, 3 and 7 ask
                // only for 3 and 7.
                final List<Integer> brandIds = Stream.of(data.getData())
                    .map(TransactionHistoryBean::getBrand_id).distinct()
                    .toList();
                if (getBrandInfoProvider() != null) {
                    // The lookup is registered as pending before it starts, so the progress dialog
                    // stays up until both it and the history request have finished.
                    pendingRequests.add(getBrandInfoProvider().getClass().getName());
                    getBrandInfoProvider().getBrandInformation(brandIds, items -> {
                        brandInfoMap.putAll(items);
                        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                        // Rows are appended only after brand info is merged, so toTransactionData
                        // can fill in each row's title and icon.
                        appendTransactions(data.getData());
                        updateLoadingState();
                    });
                }
            } else if (transactionItems.isEmpty() && loadState == 13) {
                // The empty view shows only when this response has no data, nothing has been
                // loaded yet and the check above has just marked the list exhausted.
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestDone(String requestTag) {
            // Drops this request's tag; if no brand lookup is still pending, this clears the
            // loading indicators.
            pendingRequests.remove(requestTag);
            updateLoadingState();
        }

        @Override
        public void onRequestFailure(boolean isNetWorkError, String reCode, String rtnMsg) {
            Utility.showRequestFailureDialog(mContext, isNetWorkError, rtnMsg, null);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.transaction_activity_transaction_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initDates();
        setupViews();
        initSearchDrawer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_txnhistory));
    }

    @Override
    public void onBackPressed() {
        if (searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    private void bindViews() {
        recyclerView = findViewById(ViewIds.tx_list);
        swipeRefreshLayout = findViewById(ViewIds.swipe_refresh_layout);
    }

    private void initDates() {
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        searchTransaction = AppManager.getInstance().createSearchHelper().getTransaction();
        // item 9: end date
        endCalendar = Stream.of(searchTransaction.getItems())
                .filter((SearchItemBean b) -> b.getItem_id() == 9).findFirst().orElse(new SearchItemBean()).getDate().getCalendar();
        // The end date is pushed to 23:59:59 and the start date below to 00:00:00, so both
        // boundary days are fully inside the query range.
        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
        endCalendar.set(Calendar.MINUTE, 59);
        endCalendar.set(Calendar.SECOND, 59);

        // item 8: start date
        startCalendar = Stream.of(searchTransaction.getItems())
                .filter((SearchItemBean b) -> b.getItem_id() == 8).findFirst().orElse(new SearchItemBean()).getDate().getCalendar();
        startCalendar.set(Calendar.HOUR_OF_DAY, 0);
        startCalendar.set(Calendar.MINUTE, 0);
        startCalendar.set(Calendar.SECOND, 0);

        offset = 0;
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
            .setData(searchTransaction)
            .addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

                }

                @Override
                public void onDrawerOpened(@NonNull View drawerView) {

                    // The floating button is hidden while the drawer covers the screen and shown
                    // again when it closes.
                    floatingButtonHelper.hide();
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {

                    floatingButtonHelper.show();
                }

                @Override
                public void onDrawerStateChanged(int newState) {

                }
            })
            .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {

                @Override
                public void onCancelClick() {
                }

                @Override
                public void onOkClick(String requestBody) {

                    // Confirming the drawer does not reload this list; it opens the search-result
                    // screen and passes the drawer's request body as a string extra.
                    Postcard routeBuilder = ARouter.getInstance().build(getString(R.string.transaction_router_transaction_search_result));
                    routeBuilder.withString("transaction_search_result_request_body", requestBody);
                    routeBuilder.navigation();
                }

                @Override
                public void onItemClick(SearchItemBean clickItem) {
                }

                @Override
                public void onViewModeChange(int viewResId) {
                }
            })
            .build();
    }

    private void setupViews() {
        setNavTitleText(AppManager.getInstance().getStringId("txnhistory_title"));
        if (!searchTransaction.getItems().isEmpty()) {
            // The search button is offered only when the search configuration has items for the
            // drawer to show.
            addNavRightButton(AppManager.getInstance().getMipmapId("btn_nav_search_std_n"), v -> searchDrawer.openDrawer());
        }
        // Both the empty and error views retry with a full refresh from offset 0.
        setOnEmptyViewClickListener(v -> loadPage(11));
        setOnErrorViewClickListener(v -> loadPage(11));
        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_member_txnhistory_empty_n"), getString(AppManager.getInstance().getStringId("txnhistroy_empty")));
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // Load complete is cleared before the refresh because an earlier pass may have set it
            // when the list ran out.
            adapter.setLoadComplete(false);
            loadPage(11);
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());
        adapter = new TransactionHistoryAdapter(mContext);
        adapter.setOnItemClickListener(data -> {
            Postcard intentBuilder = ARouter.getInstance().build(getString(R.string.transaction_router_transaction_record));
            intentBuilder.withInt("transaction_detail_transaction_id", data.getTransactionId());
            intentBuilder.navigation(mContext);
        });
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, RecyclerView view) {
                // A next page is asked for only when no pull-to-refresh is running, the list is
                // not exhausted and no request or brand lookup is pending, so page requests never
                // overlap.
                if (!swipeRefreshLayout.isRefreshing() && loadState != 13 && pendingRequests.isEmpty()) {
                    loadPage(12);
                    adapter.setFooterState(true);
                }
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    private void loadPage(int state) {
        // Kept for onLoadMore and the success callback, which can later replace it with 13 when
        // the list runs out.
        loadState = state;
        // A refresh (11) drops all rows, the scroll listener's page count and the offset, so the
        // request below fetches the first page.
        if (state == 11) {
            offset = 0;
            adapter.clear();
            endlessScrollListener.resetState();
            transactionItems.clear();
        }
        TransactionHistoryBody.Params params = new TransactionHistoryBody.Params();
        params.setQuery_start_datetime(mContext, startCalendar);
        params.setQuery_end_datetime(mContext, endCalendar);
        params.setOffset(offset);

        TransactionHistoryBody body = new TransactionHistoryBody(
            params,
            MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        // Tagged with the callback's class name before sending; onRequestDone removes the tag it
        // is given.
        pendingRequests.add(requestCallback.getClass().getName());
        TransactionApi.getInstance().transactionHistory(body, new RequestObserver(mContext, requestCallback));
    }

    /**
     * Builds rows for one page and puts a month header before the first row of each new month,
     * comparing the page's first row with the last row already shown and each later row with the
     * one before it.
     */
    private void appendTransactions(List<TransactionHistoryBean> data) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(AppManager.getInstance().getStringId("txnhistory_sectiontitle")));
        List<TransactionHistoryData> items = new ArrayList<>();
        // a section header goes before the first item of each month
        Stream.of(data).map(this::toTransactionData)
            .forEachIndexed((pos, item) -> {
                // For example, if the last shown row is in March and the page has March, April,
                // April rows, the result is March row, April header, April row, April row.
                if (items.isEmpty()) {
                    if (!transactionItems.isEmpty() &&
                        !Utility.isSameMonth(
                            item.getDatetimeCalendar(mContext),
                            transactionItems.get(transactionItems.size() - 1).getDatetimeCalendar(mContext))) {
                        items.add(createSectionHeader(item));
                    } else if (transactionItems.isEmpty()) {
                        items.add(createSectionHeader(item));
                    }
                } else if (!Utility.isSameMonth(item.getDatetimeCalendar(mContext), items.get(items.size() - 1).getDatetimeCalendar(mContext))) {
                    items.add(createSectionHeader(item));
                }

                items.add(item);
            });
        // Adapter and transactionItems receive the same list in display order; the last entry is
        // always a row, since every header is followed by its row.
        adapter.addAll(items);
        transactionItems.addAll(items);
    }

    public TransactionHistoryData toTransactionData(TransactionHistoryBean data) {
        TransactionHistoryData item = new TransactionHistoryData();
        // 12: transaction row
        item.setViewType(TransactionHistoryData.VIEW_TYPE_TRANSACTION_DATA);
        item.setTransactionId(data.getTransaction_id());
        item.setDatetime(data.getDatetime());
        // The meta list is copied, so adding the note entry leaves the bean's own list unchanged.
        final List<KeyValueBean> txMeta = new ArrayList<>(data.getMeta());
        if (!TextUtils.isEmpty(data.getNote())) {
            final KeyValueBean note = new KeyValueBean(mContext.getString(AppManager.getInstance().getStringId("txn_note")), data.getNote());
            txMeta.add(note);
        }
        item.setTxMeta(txMeta);
        // Type "normal" uses the positive amount format; any other type, including null, uses the
        // negative one.
        item.setAmount(
                TextUtils.equals(data.getTransaction_type(), "normal")
                        ? mContext.getString(AppManager.getInstance().getStringId("txn_positiveamount"), data.getAmount())
                        : mContext.getString(AppManager.getInstance().getStringId("txn_negativeamount"), data.getAmount())
        );
        BrandInformationBean brandInfo = brandInfoMap.get(data.getBrand_id());
        if (brandInfo != null) {
            item.setTitle(brandInfo.getTitle());
            item.setIconUrl(brandInfo.getFeature_image_small().getUrl());
        }
        return item;
    }

    public TransactionHistoryData createSectionHeader(TransactionHistoryData transactionHistoryData) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(AppManager.getInstance().getStringId("txnhistory_sectiontitle")));
        TransactionHistoryData sectionData = new TransactionHistoryData();
        // 10: month section header
        sectionData.setViewType(TransactionHistoryData.VIEW_TYPE_SECTION_HEADER);
        // The header title is the row's date in the themed section-title pattern; copying the
        // row's datetime lets a header be compared by month like a row.
        sectionData.setTitle(dateFormat.format(transactionHistoryData.getDatetimeCalendar(mContext).getTime()));
        sectionData.setDatetime(transactionHistoryData.getDatetime());
        return sectionData;
    }

    private void updateLoadingState() {
        // Runs after each finished request or brand lookup and clears the dialog and refresh
        // spinner only once nothing is pending.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }
    }
}
