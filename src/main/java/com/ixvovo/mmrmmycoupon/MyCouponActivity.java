/*
 * Shows the member's coupons in tabs by status, loading one page at a time and adding extra data
 * from several requests before any rows are drawn. A list request fetches a page of coupons. Its
 * success handler then starts a coupon-detail lookup for ids not yet cached and a store lookup for
 * each distinct coupon id. The detail lookup in turn starts a brand lookup. Each request adds a
 * tag to pendingRequests and removes it when it finishes. Rows are built only when that list
 * drains and the screen is in neither the error nor the empty state.
 */
package com.ixvovo.mmrmmycoupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.BaseAdapterViewHolderDelegate;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBean;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBody;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListResponse;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import androidx.collection.SparseArrayCompat;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import app.coupon.api.CouponApi;
import app.coupon.cache.CouponCache;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses can change the adapter, view holder delegate, coupon-activity navigation and intent
 * handling through the protected hooks at the end; every intent handler here reloads the first
 * page.
 */
public class MyCouponActivity extends BaseActivity {

    private TabLayout categoryTab;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView couponList;
    private LinearLayout moreCouponContainer;
    private ImageView moreCouponImage;
    private TextView moreCouponText;

    private MyCouponListAdapter adapter;
    /**
     * Every row built so far, across all loaded pages. A reload clears it, and the empty state is
     * shown only when it is still empty after the last page.
     */
    private List<MyCouponData> coupons = new ArrayList<>();
    private EndlessScrollListener endlessScrollListener;

    /**
     * Only the most recent page from the server. buildCouponItems turns just this page into rows,
     * so each page is added once rather than rebuilding the whole list.
     */
    private List<MyCouponListBean> couponListBeans = new ArrayList<>();
    /**
     * Keyed by coupon id: how many stores the store lookup returned for that coupon.
     */
    private SparseArrayCompat<Integer> storeCounts = new SparseArrayCompat<>();
    /**
     * Keyed by coupon id: the all-brands flag from the store lookup. A missing entry leaves the
     * item's flag unset.
     */
    private SparseArrayCompat<Boolean> allBrandsAvailable = new SparseArrayCompat<>();
    /**
     * Keyed by brand id. Unlike the coupon-keyed caches it is not cleared on reload, so brand data
     * fetched earlier is reused.
     */
    private Map<Integer, BrandInformationBean> brandInfos = new HashMap<>();
    /**
     * Keyed by coupon id. After a reload it is emptied, so the detail lookup fetches every id on
     * the first page again.
     */
    private SparseArrayCompat<CouponInformationBean> couponInfos = new SparseArrayCompat<>();
    /**
     * Maps a tab's displayed text to the status value sent to the server. onTabSelected reads the
     * status through this map, so a tab's text and its key must match.
     */
    private Map<String, String> tabStatusMap = new HashMap<>();
    /**
     * Tags of requests still running. One tag can appear several times, one per store lookup, and
     * List.remove drops a single copy. The list therefore empties only after the last of those
     * lookups completes.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Offset for the next page request. It only moves forward, to the server's next value, and
     * resets to 0 on a reload.
     */
    private int nextOffset;
    /**
     * Starts as "valid", the status of the first tab added in setupTabs.
     */
    private String statusFilter = "valid";
    // 11 reloads from the first page, 12 loads the next page, 13 means no more pages
    private int loadMode;
    private TabLayout.Tab invalidTab;
    private TabLayout.Tab validTab;
    private TabLayout.Tab transferredTab;
    /**
     * Handles the page-list request. Its success handler decides whether more pages exist and
     * starts the follow-up lookups for the page's coupons.
     */
    private RequestCallback<MyCouponListResponse> couponListCallback = new RequestCallback<MyCouponListResponse>() {
        @Override
        public void onRequestSuccess(MyCouponListResponse myCouponListResponse) {
            // Clears any earlier error, so checkRequestsDone can build rows once all pending
            // requests finish.
            setErrorStatus(false);
            // The server's next value must move past the current offset to count as progress. For
            // example, offset 0 with next 20 stores 20. A later reply of next 20 at offset 20
            // means no more pages: mode 13 is set and the footer is marked done, which stops the
            // endless scroll.
            if (myCouponListResponse.getNext() > nextOffset) {
                nextOffset = myCouponListResponse.getNext();
            } else {
                loadMode = 13;
                adapter.setFooterDone(true);
            }
            if (!myCouponListResponse.isEmpty()) {
                setEmptyStatus(false);
                moreCouponContainer.setVisibility(View.GONE);
                couponListBeans = myCouponListResponse.getData();
                // Only ids missing from couponInfos are sent to the detail lookup; if none are
                // missing, no request or tag is added.
                loadCouponInformation(Stream.of(couponListBeans)
                        .map(MyCouponListBean::getCoupon_id)
                        .filterNot(couponId -> couponInfos.containsKey(couponId))
                        .toList());
                // Store data is requested again for every distinct id on the page, even ids whose
                // counts are already cached.
                Stream.of(myCouponListResponse.getData())
                        .map(MyCouponListBean::getCoupon_id)
                        .distinct()
                        .forEach(couponId -> loadStoreInformation(couponId));
            } else {
                // Resetting to an empty page keeps a later buildCouponItems from adding the
                // previous page's rows a second time.
                couponListBeans = new ArrayList<>();
                // The empty state needs both an empty accumulated list and the last page reached,
                // so an empty trailing page after earlier results leaves those rows on screen.
                if (coupons.isEmpty() && loadMode == 13) {
                    setEmptyStatus(true);
                    moreCouponContainer.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onRequestDone(String tag) {
            // Removes one copy of the finished request's tag, then checks whether everything has
            // completed.
            pendingRequests.remove(tag);
            checkRequestsDone();
        }

        @Override
        public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
            // Setting the error state keeps checkRequestsDone from building rows for this load.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isServer, errorMessage);
        }
    };

    /**
     * Mode 11 wipes the offset, rows, footer, scroll state and coupon-keyed caches before asking
     * for page one. Mode 12 keeps them and asks from the stored offset. The mode is also saved in
     * the field so the callback can overwrite it with 13.
     */
    private void loadCoupons(int loadMode) {
        this.loadMode = loadMode;
        if (loadMode == 11) {
            nextOffset = 0;
            adapter.clear();
            adapter.setFooterDone(false);
            endlessScrollListener.resetState();
            coupons.clear();
            couponInfos.clear();
            storeCounts.clear();
            allBrandsAvailable.clear();
        }

        MyCouponListBody.Params params = new MyCouponListBody.Params();
        params.setType(statusFilter);
        params.setOffset(nextOffset);
        MyCouponListBody body = new MyCouponListBody(params, MemberHelper.getMemberAccessToken(mContext));

        showProgressDialog();
        // The tag is the callback's class name. It is registered before the request starts, so
        // checkRequestsDone cannot see an empty list while this request is running.
        pendingRequests.add(couponListCallback.getClass().getName());
        CouponApi.getInstance()
                .getMyCouponList(body, new RequestObserver<MyCouponListResponse>(mContext, couponListCallback));
    }

    /**
     * Does nothing when no brand provider is available; items then have no brand name or image.
     */
    private void loadBrandInformation(List<Integer> brandIdList) {
        if (getBrandInfoProvider() != null) {
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIdList, brandInformationMap -> {
                brandInfos.putAll(brandInformationMap);
                // The provider's class name is the tag. Overlapping brand lookups share it, so
                // each completion removes one copy.
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                checkRequestsDone();
            });
        }
    }

    /**
     * Each call adds one copy of the store provider's tag. A page with five distinct coupons
     * therefore adds five copies, and rows are built only after all five finish, whether they
     * succeed or fail.
     */
    private void loadStoreInformation(int couponId) {
        if (getStoreProvider() != null) {
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(
                    couponId,
                    searchCouponAvailableStoreResponse -> {
                        setErrorStatus(false);
                        // The store count is the number of returned store ids; buildCouponItems
                        // shows it as text.
                        storeCounts.put(couponId, searchCouponAvailableStoreResponse.getStore_ids().size());
                        allBrandsAvailable.put(couponId, searchCouponAvailableStoreResponse.isAll_brands_avaliable());
                        pendingRequests.remove(getStoreProvider().getClass().getName());
                        checkRequestsDone();
                    },
                    (retryable, message, errorMessage) -> {
                        setErrorStatus(true);
                        Utility.showRequestFailureDialog(mContext, retryable, errorMessage);
                        // A failure still removes its tag, so the pending list can empty and the
                        // progress dialog can close; the error state then blocks row building.
                        pendingRequests.remove(getStoreProvider().getClass().getName());
                        checkRequestsDone();
                    });
        }
    }

    /**
     * Fetches details for the given coupon ids through the coupon cache and, from those details,
     * starts the brand lookup. An empty id list starts nothing.
     */
    private void loadCouponInformation(List<Integer> couponIdList) {
        if (!couponIdList.isEmpty()) {
            showProgressDialog();
            pendingRequests.add(CouponCache.getInstance().getClass().getSimpleName());
            CouponCache.getInstance().getCacheInformation(mContext, couponIdList, true,
                    couponResponses -> {
                        setErrorStatus(false);
                        Stream.of(couponResponses)
                                .forEach(couponResponse -> {
                                    couponInfos.put(couponResponse.getKey(), couponResponse.getValue());
                                });
                        // Only the first brand id of each coupon is used, with duplicates removed.
                        // For example, coupons with brands [3,5], [3] and [] give [3].
                        List<Integer> brandIdList = Stream.of(couponResponses)
                                .filterNot(couponResponse -> couponResponse.getValue().getBrand_ids().isEmpty())
                                .map(couponResponse -> couponResponse.getValue().getBrand_ids().get(0))
                                .distinct()
                                .toList();
                        // The brand lookup is started before this request's own tag is removed.
                        // The pending list therefore never empties between the two lookups, and
                        // rows are not built before brand data arrives.
                        loadBrandInformation(brandIdList);
                        pendingRequests.remove(CouponCache.getInstance().getClass().getSimpleName());
                        checkRequestsDone();
                    },
                    (retryable, message, errorMessage) -> {
                        setErrorStatus(true);
                        Utility.showRequestFailureDialog(mContext, retryable, errorMessage);
                        pendingRequests.remove(CouponCache.getInstance().getClass().getSimpleName());
                        checkRequestsDone();
                    });
        }
    }

    @Override
    protected int getContentView() {
        return LayoutIds.mycoupon_activity_my_coupon;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        setupTabs();
        setupListeners();
        // The intent that started the screen is handled as the later ones are, so the list loads.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With no intent or no extras, the default handling applies. Extras without a tab key go
        // to handleIntentWithoutTab, which also falls back to the default here.
        if (intent == null || intent.getExtras() == null) {
            handleDefaultIntent(intent);

        } else if (!intent.getExtras().containsKey("coupon_list_tab")) {
            handleIntentWithoutTab(intent);

        } else {
            // The "coupon_list_tab" extra picks the handler. Any value other than "invalid" or
            // "transferred" uses the default handling.
            switch (intent.getExtras().getString("coupon_list_tab")) {
                case "invalid":
                    handleInvalidTabIntent(intent);
                    break;
                case "transferred":
                    handleTransferredTabIntent(intent);
                    break;
                default:
                    handleDefaultIntent(intent);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name to analytics each time the screen comes back to the foreground.
        setGACurrentScreen(getString(StringIds.screen_mycoupons));
    }

    private void bindViews() {
        categoryTab = findViewById(ResourceIds.category_tab);
        swipeRefresh = findViewById(ResourceIds.swipe_refresh_layout);
        couponList = findViewById(ResourceIds.coupon_list);
        moreCouponContainer = findViewById(ResourceIds.more_coupon_container);
        moreCouponImage = findViewById(ResourceIds.more_coupon_image);
        moreCouponText = findViewById(ResourceIds.more_coupon_text);
    }

    /**
     * Tabs are added before setupListeners registers the selection listener. The selection
     * TabLayout makes while the first tab is added therefore does not start a load.
     */
    private void setupTabs() {
        new FloatingButtonHelper(mContext);
        nextOffset = 0;
        tabStatusMap.put(getString(AppManager.getInstance()
                .getStringId("mycouponlist_optionmycoupon")), "valid");
        TabLayout.Tab validTab = categoryTab.newTab();
        validTab.setText(AppManager.getInstance().getStringId("mycouponlist_optionmycoupon"));
        this.validTab = validTab;
        categoryTab.addTab(validTab);
        tabStatusMap.put(getString(AppManager.getInstance()
                .getStringId("mycouponlist_optionhistory")), "invalid");
        TabLayout.Tab invalidTab = categoryTab.newTab();
        invalidTab.setText(AppManager.getInstance().getStringId("mycouponlist_optionhistory"));
        this.invalidTab = invalidTab;
        categoryTab.addTab(invalidTab);
        // The transferred tab and its map entry exist only when the local config does not hide
        // transfers, so the "transferred" status then can only come from code that sets it
        // directly.
        if (!AppManager.getInstance().getLocalConfigHelper().getMyCouponTransferHidden()) {
            tabStatusMap.put(getString(AppManager.getInstance()
                    .getStringId("mycouponlist_optiontransferred")), "transferred");
            TabLayout.Tab transferredTab = categoryTab.newTab();
            transferredTab.setText(AppManager.getInstance().getStringId("mycouponlist_optiontransferred"));
            this.transferredTab = transferredTab;
            categoryTab.addTab(transferredTab);
        }
    }

    private void setupListeners() {
        setNavTitleText(AppManager.getInstance().getStringId("mycouponlist_title"));
        setEmptyViewContent(
                AppManager.getInstance().getMipmapId("img_mycoupon_list_empty_n"),
                getString(AppManager.getInstance().getStringId("mycouponlist_empty")));
        ViewStyler.applyFixedTabStyle(categoryTab);
        ViewStyler.applySecondaryStyle(moreCouponContainer);
        moreCouponContainer.setOnClickListener(view -> openCouponActivity());
        ViewStyler.applySecondaryStyle((View) moreCouponText);
        moreCouponImage.setImageResource(
                AppManager.getInstance().getMipmapId("img_mycoupon_list_morecoupon_n"));
        moreCouponText.setText(AppManager.getInstance().getStringId("mycouponlist_b_couponactivity"));
        // Both the error view and the empty view retry by reloading from the first page.
        setOnErrorViewClickListener(view -> loadCoupons(11));
        setOnEmptyViewClickListener(view -> loadCoupons(11));
        categoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs with empty text are ignored. Otherwise the text is turned into a status
                // through tabStatusMap, the selection is reported, and the list reloads under the
                // new filter.
                if (!TextUtils.isEmpty(tab.getText())) {
                    String status = (String) tab.getText();
                    statusFilter = tabStatusMap.get(status);
                    MyCouponModuleEventHelper.getInstance().openMyCouponList(statusFilter);
                    loadCoupons(11);
                }
            }
        });
        swipeRefresh.setOnRefreshListener(() -> {
            // Reopens the footer before reloading, since reaching the last page had marked it
            // done.
            adapter.setFooterDone(false);
            loadCoupons(11);
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerItem = new DividerItemDecoration(mContext, linearLayoutManager.getOrientation());
        dividerItem.setDrawable(ThemeDrawables.getInstance().getSizedDot());
        // createAdapter returns the existing adapter if one is set, so a subclass override decides
        // which adapter class is used.
        adapter = createAdapter();
        if (createViewHolderDelegate() != null) {
            adapter.setViewHolderDelegate(createViewHolderDelegate());
        }
        adapter.setFooterState(true);
        // Brand icons are hidden when the config says there is only one brand.
        adapter.setShowIcon(!AppManager.getInstance().getLocalConfigHelper().isSingleBrand());
        adapter.setOnCouponClickListener(myCouponData -> {
            // Transferred coupons do not open the detail screen. Other coupons pass their
            // my-coupon id, not the coupon id, to the detail route.
            if (!TextUtils.equals(statusFilter, "transferred")) {
                int couponId = myCouponData.getMyCouponId();
                Postcard routeBuilder = ARouter.getInstance()
                        .build(getString(StringIds.router_mycoupon_mycoupondetail));
                routeBuilder.withInt("my_coupon_detail_coupon_id", couponId);
                routeBuilder.navigation(mContext);
            }
        });
        endlessScrollListener = new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int totalItemCount, RecyclerView view) {
                // Skips loading more while a refresh is running, after the last page, or while any
                // request is pending. This stops two page loads from overlapping and adding the
                // same rows twice.
                if (!swipeRefresh.isRefreshing()
                        && loadMode != 13
                        && pendingRequests.isEmpty()) {
                    loadCoupons(12);
                }
            }
        };
        couponList.setAdapter(adapter);
        couponList.addItemDecoration(dividerItem);
        couponList.setLayoutManager(linearLayoutManager);
        couponList.addOnScrollListener(endlessScrollListener);
    }

    /**
     * Joins the latest page with the cached coupon, brand and store data into display items. It
     * then appends them to both the adapter and the accumulated list. The date format comes from a
     * localized string resource.
     */
    private void buildCouponItems() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                getString(AppManager.getInstance().getStringId("mycouponlist_datetimeformat")));
        List<MyCouponData> couponItems = Stream.of(couponListBeans)
                .map(myCouponListBean -> {
                    CouponInformationBean couponInformationBean =
                            couponInfos.get(myCouponListBean.getCoupon_id());
                    Integer storeCount = storeCounts.get(myCouponListBean.getCoupon_id());
                    Boolean isStoreAvailable = allBrandsAvailable.get(myCouponListBean.getCoupon_id());
                    MyCouponData myCouponData = new MyCouponData();
                    myCouponData.setOriginalData(myCouponListBean);
                    myCouponData.setCouponStatus(myCouponListBean.getStatus());
                    myCouponData.setCouponAmount(myCouponListBean.getAmount());
                    myCouponData.setCouponId(myCouponListBean.getCoupon_id());
                    myCouponData.setMyCouponId(myCouponListBean.getMy_coupon_id());
                    myCouponData.setCouponFromTransferred(myCouponListBean.isCoupon_transferred());
                    String duration;
                    // The status picks the label text. "redeemed", "obsolete", "expired" and
                    // "transferred" show a formatted date. "available", "notyet" and any unknown
                    // status show the server's duration text. Only "transferred" also copies the
                    // transfer account.
                    switch (myCouponListBean.getStatus()) {
                        case "redeemed":
                            duration = getString(
                                    AppManager.getInstance().getStringId("mycouponlist_usedtime"),
                                    Utility.getDisplayDateFromResponse(
                                            mContext,
                                            myCouponListBean.getRedeemed_datetime(),
                                            simpleDateFormat));
                            break;
                        case "available":
                            duration = getString(
                                    AppManager.getInstance().getStringId("mycouponlist_usableduration"),
                                    myCouponListBean.getDuration());
                            break;
                        case "obsolete":
                            duration = getString(
                                    AppManager.getInstance().getStringId("mycouponlist_invalidtime"),
                                    Utility.getDisplayDateFromResponse(
                                            mContext,
                                            myCouponListBean.getObsolete_datetime(),
                                            simpleDateFormat));
                            break;
                        case "expired":
                            duration = getString(
                                    AppManager.getInstance().getStringId("mycouponlist_expiredtime"),
                                    Utility.getDisplayDateFromResponse(
                                            mContext,
                                            myCouponListBean.getExpired_datetime(),
                                            simpleDateFormat));
                            break;
                        case "notyet":
                            duration = getString(
                                    AppManager.getInstance().getStringId("mycouponlist_usableduration"),
                                    myCouponListBean.getDuration());
                            break;
                        case "transferred":
                            myCouponData.setTransferAccount(myCouponListBean.getTransfer_account());
                            duration = getString(
                                    AppManager.getInstance().getStringId("mycouponlist_transferredtime"),
                                    Utility.getDisplayDateFromResponse(
                                            mContext,
                                            myCouponListBean.getTransferred_datetime(),
                                            simpleDateFormat));
                            break;
                        default:
                            duration = getString(
                                    AppManager.getInstance().getStringId("mycouponlist_usableduration"),
                                    myCouponListBean.getDuration());
                    }
                    myCouponData.setDuration(duration);
                    // When details are missing, the item gets no title, image or transfer flag.
                    // When the brand is missing, only the brand name and image are left out.
                    if (couponInformationBean != null) {
                        if (!couponInformationBean.getBrand_ids().isEmpty()) {
                            int brandId = couponInformationBean.getBrand_ids().get(0);
                            BrandInformationBean brandInformationBean = brandInfos.get(brandId);
                            if (brandInformationBean != null) {
                                myCouponData.setBrandName(brandInformationBean.getTitle());
                                myCouponData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
                            }
                        }
                        myCouponData.setTitle(couponInformationBean.getTitle());
                        myCouponData.setCouponImageUrl(couponInformationBean.getFeature_image().getUrl());
                        myCouponData.setCanTransfer(couponInformationBean.isCan_transfer());
                    }
                    if (isStoreAvailable != null) {
                        myCouponData.setAll_brands_avaliable(isStoreAvailable);
                    }
                    myCouponData.setUsableStoreAmount(
                            storeCount != null ? String.valueOf(storeCount) : "0");
                    return myCouponData;
                })
                .toList();
        // The transfer icon is hidden on the transferred tab.
        adapter.setShowTransferIcon(!TextUtils.equals(statusFilter, "transferred"));
        adapter.addAll(couponItems);
        coupons.addAll(couponItems);
    }

    private void checkRequestsDone() {
        // Runs after each request finishes but acts only when none are left. It closes the
        // progress dialog and the refresh spinner, then builds rows unless the load ended in error
        // or empty.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
            if (!isErrorStatus() && !isEmptyStatus()) {
                buildCouponItems();
            }
        }
    }

    /**
     * Returns null here, so the adapter keeps its default view holders unless a subclass supplies
     * a delegate.
     */
    protected BaseAdapterViewHolderDelegate<MyCouponData> createViewHolderDelegate() {
        return null;
    }

    /**
     * Creates the adapter only once and returns the same instance on later calls.
     */
    protected MyCouponListAdapter createAdapter() {
        if (adapter == null) {
            adapter = new MyCouponListAdapter(mContext);
        }
        return adapter;
    }

    protected void openCouponActivity() {
        // Logs the click together with the current status filter, then opens the coupon activity
        // screen by its router path.
        MyCouponModuleEventHelper.getInstance().myCouponClickCouponActivity(statusFilter);
        ARouter.getInstance().build(getString(StringIds.router_couponactivity_couponactivity)).navigation(mContext);
    }

    /**
     * The base behavior for every intent route is a full reload of the current status filter;
     * subclasses can override each handler separately.
     */
    protected void handleDefaultIntent(Intent intent) {
        loadCoupons(11);
    }

    protected void handleInvalidTabIntent(Intent intent) {
        loadCoupons(11);
    }

    protected void handleTransferredTabIntent(Intent intent) {
        loadCoupons(11);
    }

    protected void handleIntentWithoutTab(Intent intent) {
        handleDefaultIntent(intent);
    }

}
