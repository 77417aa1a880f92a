/*
 * Shows a paged, filterable list of point activities and lets the user open an activity or redeem
 * it. A full reload runs a chain of requests: redeem types first, then brand information, then the
 * first page. Each request adds a tag to loadingTags and removes it when done, and
 * finishLoadingIfIdle does the shared wrap-up only once that list is empty: it closes the dialog,
 * stops the refresh spinner, builds the search drawer once per full reload and appends buffered
 * rows. Pages from PointActivityGetter wait in pendingData until missing brand details are
 * fetched. Reloads and paging go through setLoadMode, which does nothing while any request is in
 * flight.
 */
package com.ixvovo.mmrmpointactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchPointActivity;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmpointactivity.helper.PointActivityController;
import com.ixvovo.mmrmpointactivity.helper.PointActivityGetter;
import com.ixvovo.mmrmpointactivity.helper.PointActivityRedeemHelper;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBean;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeBody;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeResponse;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityBody;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;
import com.ixvovo.wmacommonkit.widget.EndlessScrollListener;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PointActivityListActivity extends BaseActivity {

    /**
     * Constant holders that give the generated resource ids local names; later code reads them
     * from here.
     */
    private static class ViewIds {
        static final int pointactivity_list_toolbar = R.id.pointactivity_list_toolbar;
        static final int pointactivity_list = R.id.pointactivity_list;
        static final int pointactivity_expired = R.id.pointactivity_expired;
        static final int swipe_refresh_layout = R.id.swipe_refresh_layout;
    }

    private static class LayoutIds {
        static final int pointactivity_activity_point_activity_list = R.layout.pointactivity_activity_point_activity_list;
    }

    private static class ResourceIds {
        static final int screen_pointactivities = R.string.screen_pointactivities;
        static final int router_point_activity_detail = R.string.router_point_activity_detail;
        static final int pointactivity_router_point_redeem_result = R.string.pointactivity_router_point_redeem_result;
    }

    private BasicListToolbar toolbar;
    private RecyclerView recyclerView;
    private TextView expiredTextView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private EndlessScrollListener pagingListener;

    private SearchPointActivity searchConfig;
    private SearchDrawer searchDrawer;

    private SearchPointActivityBody.Params searchParams;
    private PointActivityListAdapter pointActivityAdapter;
    private PointActivityRedeemHelper redeemHelper;
    private PointActivityGetter pointActivityGetter;
    private FloatingButtonHelper floatingButton;

    /**
     * Distinct brand ids from the last brand search, replaced on each search. It decides whether a
     * page needs a brand lookup and whether a drawer brand selection covers every brand.
     */
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Brand details by id, filled by both brand requests and never cleared here, so details from
     * earlier loads stay available to later pages.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Rows of the latest page, held back so brand title and image can be filled in before
     * finishLoadingIfIdle hands them to the adapter.
     */
    private List<PointActivityData> pendingData = new ArrayList<>();
    /**
     * Activity whose redeem waits on a login check. It is kept in a field so both the click
     * callback and onResume can reach it.
     */
    private PointActivityData pendingRedeemData;
    private List<BriefPointActivityTypeBean> redeemTypeBeans = new ArrayList<>();
    /**
     * One tag per request in flight; an empty list means idle. Tags are class names, so two
     * requests from the same source share a tag, and each remove drops only one occurrence.
     */
    private List<String> loadingTags = new ArrayList<>();
    /**
     * Set by a full reload so the drawer is rebuilt once, at the first idle point after the new
     * types and brands arrive.
     */
    private boolean needsSearchSetup;
    /**
     * Set when a redeem had to send the user to log in; onResume reads it and then clears it.
     */
    private boolean pendingLoginRedeem;

    /**
     * Offset sent with the next page request. It is reset to 0 by full and filtered reloads and
     * advanced only when the server returns a larger offset.
     */
    private int offset;
    /**
     * Load phase: 11 full reload, 12 more pages available, 13 last page reached, 14 filtered
     * reload.
     */
    private int loadState;

    @Override
    protected int getContentView() {
        return LayoutIds.pointactivity_activity_point_activity_list;
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter drawer first and leaves the screen only when the drawer is
        // closed.
        if (searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        initLoaders();
        setupToolbarAndList();
        initSearchDrawer();
        // Must run last: it uses the adapter and paging listener from setupToolbarAndList and the
        // drawer from initSearchDrawer.
        setLoadMode(11);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (pointActivityAdapter != null) {
            // Stops the adapter's countdown timers along with the screen.
            pointActivityAdapter.cancelCountdownTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(ResourceIds.screen_pointactivities));
        if (PointActivityController.POINT_ACTIVITY_LIST_REFRESH) {
            // Static flag set outside this class, consumed once here so each request for a refresh
            // triggers only one full reload.
            PointActivityController.POINT_ACTIVITY_LIST_REFRESH = false;
            setLoadMode(11);
        }
        // Resumes a redeem that was interrupted by a login trip. It runs only if the user is now
        // logged in, and it repeats the third-party login check before redeeming.
        if (LoginChecker.isLogin(mContext) && pendingLoginRedeem) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext,
                    new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                        @Override
                        public void onFinish() {
                            dismissProgressDialog();
                        }

                        @Override
                        public void onStart() {
                            showProgressDialog();
                        }

                        @Override
                        public void onStateLogin() {
                            redeemHelper.redeemPointActivity(pendingRedeemData);
                            pendingRedeemData = null;
                        }

                        @Override
                        public void onStateNonLogin() {
                        }
                    });
        }
        // Cleared on every resume, so coming back without logging in drops the pending redeem; the
        // next tap overwrites pendingRedeemData.
        pendingLoginRedeem = false;
    }

    private void bindViews() {
        toolbar = findViewById(ViewIds.pointactivity_list_toolbar);
        recyclerView = findViewById(ViewIds.pointactivity_list);
        swipeRefreshLayout = findViewById(ViewIds.swipe_refresh_layout);
        expiredTextView = findViewById(ViewIds.pointactivity_expired);
    }

    private void initLoaders() {
        loadState = 11;
        // Its items decide whether the filter button is shown and what the drawer contains.
        searchConfig = AppManager.getInstance().createSearchHelper().getPointActivity();
        floatingButton = new FloatingButtonHelper(mContext);

        pointActivityGetter = new PointActivityGetter(mContext);
        pointActivityGetter.setPointActivityGetterCallback(new PointActivityGetter.PointActivityGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                loadingTags.add(pointActivityGetter.getTag());
            }

            @Override
            public void onRequestSuccess(int newOffset, List<PointActivityData> newData) {
                setErrorStatus(false);
                // The server signals the end by not moving the offset forward. Example: offset 0,
                // reply offset 20 gives state 12 and offset 20; a next reply of 20 gives state 13
                // and stops paging.
                if (newOffset <= offset) {
                    // no further pages
                    loadState = 13;
                    pointActivityAdapter.setFooterLoading(true);
                } else {
                    loadState = 12;
                    offset = newOffset;
                }
                if (newData.isEmpty()) {
                    // The empty view is shown only when nothing is listed and no further page can
                    // follow.
                    if (pointActivityAdapter.getDataList().size() == 0 && loadState == 13) {
                        setEmptyStatus(true);
                    }
                } else {
                    setEmptyStatus(false);
                    // Rows are only buffered here; finishLoadingIfIdle adds them to the adapter.
                    pendingData.addAll(newData);
                    List<Integer> newBrandIds = Stream.of(newData)
                            .map(PointActivityData::getBrandId)
                            .distinct().toList();
                    // If any brand on this page is unknown, details for all of the page's brands
                    // are requested. While that request's tag is in loadingTags,
                    // finishLoadingIfIdle does not append the buffered rows.
                    boolean needsFetch = Stream.of(newBrandIds)
                            .anyMatch(id -> !brandIds.contains(id));
                    if (needsFetch) {
                        fetchBrandInformation(newBrandIds);
                    }
                }
            }

            @Override
            public void onRequestFailure(boolean showOffLine, String message) {
                Utility.showRequestFailureDialog(mContext, showOffLine, message);
                setErrorStatus(true);
            }

            @Override
            public void onFinishLoad() {
                loadingTags.remove(pointActivityGetter.getTag());
                finishLoadingIfIdle();
            }
        });

        redeemHelper = new PointActivityRedeemHelper(mContext);
        redeemHelper.setRedeemListener(new PointActivityRedeemHelper.PointActivityRedeemListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemPointActivityResponse response) {
                Gson gson = new Gson();
                // The redeem result reaches the result page as a JSON string extra, so that page
                // must parse the same data shape.
                String jsonData = gson.toJson(response.getData());
                Postcard builder = ARouter.getInstance()
                        .build(getString(ResourceIds.pointactivity_router_point_redeem_result));
                builder.withString("point_activity_redeem_result_json", jsonData);
                builder.navigation(mContext);
            }
        });
    }

    private void setupToolbarAndList() {
        setNavTitleText(AppManager.getInstance().getStringId("pointactivitylist_title"));
        addNavRightButton(AppManager.getInstance().getMipmapId("btn_activity_nav_point_n"), view ->
                PointReflectHelper.getInstance().openMyPointPage(mContext));
        setEmptyViewContent(
                AppManager.getInstance().getMipmapId("img_activity_empty_n_n"),
                getString(AppManager.getInstance().getStringId("pointactivitylist_empty"))
        );

        ViewStyler.applySecondaryStyle((View) expiredTextView);
        // Tapping the empty view or the error view retries with a full reload.
        setOnEmptyViewClickListener(view -> setLoadMode(11));
        setOnErrorViewClickListener(view -> setLoadMode(11));

        // The filter button is shown only when the search config defines drawer items.
        toolbar.setFilterTextButtonVisibility(!searchConfig.getItems().isEmpty());
        toolbar.setFilterTextTitle(AppManager.getInstance().getStringId("pointactivitylist_b_filter"));
        toolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_LIST);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int state) {
                // Only list and big modes are handled; the adapter and the drawer's view-mode
                // option are kept in step with the toolbar.
                if (state == ViewModeEnum.LIST || state == ViewModeEnum.BIG) {
                    pointActivityAdapter.setViewType(state);
                    searchDrawer.setViewMode(state);
                }
            }
        });

        // Pull to refresh starts a full reload; finishLoadingIfIdle stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> setLoadMode(11));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        dividerDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());

        pointActivityAdapter = new PointActivityListAdapter(mContext);
        pointActivityAdapter.setViewType(ViewModeEnum.BIG);
        // Brand labels on rows are hidden when the app is configured for a single brand.
        pointActivityAdapter.setLabelVisible(!AppManager.getInstance().getLocalConfigHelper().isSingleBrand());
        pointActivityAdapter.setFooterState(true);
        pointActivityAdapter.setClickListener(new PointActivityListAdapter.OnPointActivityClickListener() {
            // A tap on the redeem text starts a redeem after the login check; a card tap opens
            // the detail page.
            @Override
            public void onRedeemClick(PointActivityData activityData) {
                // Kept in a field so the login callback, or onResume after a login trip, can
                // redeem it.
                pendingRedeemData = activityData;
                LoginChecker.loginCheckWithThirdPartyCheck(mContext,
                        new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                            @Override
                            public void onFinish() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void onStart() {
                                showProgressDialog();
                            }

                            @Override
                            public void onStateLogin() {
                                redeemHelper.redeemPointActivity(pendingRedeemData);
                                pendingRedeemData = null;
                            }

                            @Override
                            public void onStateNonLogin() {
                                // Marks the redeem for onResume before handing off to the login
                                // check.
                                pendingLoginRedeem = true;
                                LoginChecker.loginCheck(mContext, "");
                            }
                        });
            }

            @Override
            public void onCardClick(PointActivityData activityData) {
                Postcard builder = ARouter.getInstance()
                        .build(getString(ResourceIds.router_point_activity_detail));
                // The detail page receives only the activity id.
                builder.withInt("point_activity_detail_activity_id", activityData.getActivityId());
                builder.navigation(mContext);
            }
        });

        pagingListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage, RecyclerView recyclerView) {
                // Paging is skipped while pulling to refresh or after the last page. If no page
                // has loaded since the last full reload, so the state is still 11, the full reload
                // is repeated; otherwise the next page is requested.
                if (!swipeRefreshLayout.isRefreshing() && loadState != 13) {
                    setLoadMode(loadState == 11 ? 11 : 12);
                }
            }
        };

        recyclerView.setAdapter(pointActivityAdapter);
        recyclerView.addItemDecoration(dividerDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(pagingListener);

        // A configured default view mode of "card" or "list" overrides the big-mode default set
        // above; any other value keeps big mode.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getPointActivityListDefaultViewMode(),
                "card")) {
            toolbar.setSwitchButtonSelected(ViewModeEnum.BIG);
            pointActivityAdapter.setViewType(ViewModeEnum.BIG);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getPointActivityListDefaultViewMode(),
                "list")) {
            toolbar.setSwitchButtonSelected(ViewModeEnum.LIST);
            pointActivityAdapter.setViewType(ViewModeEnum.LIST);
        }

        // The expired-points text opens the user's point page.
        expiredTextView.setOnClickListener(view -> openMyPointPage());
    }

    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        // The floating button is hidden while the drawer is open and shown again
                        // when it closes.
                        floatingButton.show();
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        floatingButton.hide();
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onItemClick(SearchItemBean itemBean) {
                    }

                    @Override
                    public void onOkClick(String json) {
                        // Builds a fresh filter with every known redeem type and no brand filter,
                        // then narrows it with the drawer's JSON selection.
                        searchParams = createRequestParams();
                        Gson gson = new Gson();
                        SearchPointActivityBody.Params parsedParams = gson.fromJson(json, SearchPointActivityBody.Params.class);
                        if (parsedParams != null) {
                            // A brand filter is sent only for a partial selection; an empty
                            // selection, or one as large as the full brand list, leaves brands
                            // unfiltered.
                            if (!parsedParams.getBrand_ids().isEmpty()
                                    && parsedParams.getBrand_ids().size() != brandIds.size()) {
                                searchParams.setBrand_ids(parsedParams.getBrand_ids());
                            }
                            // An empty redeem-type selection keeps all types rather than filtering
                            // to none.
                            if (!parsedParams.getRedeem_types().isEmpty()) {
                                searchParams.setRedeem_types(parsedParams.getRedeem_types());
                            }
                        }
                        // If requests are still in flight this call does nothing, but searchParams
                        // has already been replaced, so the next page load uses the new filter.
                        setLoadMode(14);
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onViewModeChange(int mode) {
                        // Keeps the adapter and the toolbar's switch buttons in step with the mode
                        // picked in the drawer.
                        if (mode == ViewModeEnum.BIG || mode == ViewModeEnum.LIST) {
                            pointActivityAdapter.setViewType(mode);
                            toolbar.setSwitchButtonSelected(mode);
                        }
                    }
                });
    }

    // 11: full reload, 12: next page, 14: reload with the current filter
    private void setLoadMode(int mode) {
        // Calls made while any request is in flight are dropped, not queued.
        if (loadingTags.isEmpty()) {
            loadState = mode;
            switch (mode) {
                case 11:
                    // A full reload forgets the filter, redeem types, drawer data, list rows and
                    // paging progress. It restarts the request chain with fetchBriefTypes, which
                    // leads on to the brand search and the first page.
                    needsSearchSetup = true;
                    offset = 0;
                    // A null searchParams makes fetchPointActivities build unfiltered parameters.
                    searchParams = null;
                    searchDrawer.clearData();
                    redeemTypeBeans.clear();
                    pointActivityAdapter.setFooterLoading(false);
                    pointActivityAdapter.clear();
                    pagingListener.resetState();
                    fetchBriefTypes();
                    break;
                case 14:
                    // A filtered reload keeps searchParams and the loaded types and only resets
                    // paging and rows before loading the first page.
                    offset = 0;
                    pointActivityAdapter.setFooterLoading(false);
                    pointActivityAdapter.clear();
                    pagingListener.resetState();
                    // falls through to load the first page
                case 12:
                    fetchPointActivities();
                    break;
            }
        }
    }

    private void fetchPointActivities() {
        // The same params object is reused across pages and only its offset changes. Example:
        // after a reply with offset 20, the next request carries offset 20 with the same filter.
        if (searchParams == null) {
            searchParams = createRequestParams();
        }
        searchParams.setOffset(offset);
        pointActivityGetter.startRequest(searchParams, false);
    }

    private void fetchBriefTypes() {
        BriefPointActivityTypeBody requestBody = new BriefPointActivityTypeBody();
        showProgressDialog();
        // The callback's class name is the tag; onRequestDone removes the tag it receives and then
        // checks for idle.
        loadingTags.add(briefTypeCallback.getClass().getName());
        PointActivityAPI.getInstance().briefPointActivityType(requestBody,
                new RequestObserver<>(mContext, briefTypeCallback));
    }

    private void fetchBrandInfo() {
        // Without a brand provider nothing is requested, so no page is fetched in this reload.
        if (getBrandInfoProvider() == null) {
            return;
        }
        showProgressDialog();
        String tag = getBrandInfoProvider().getClass().getName();
        loadingTags.add(tag);
        getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brands, totalPage) -> {
            // An empty brand list leaves brandIds and the map unchanged and requests no page.
            if (!brands.isEmpty()) {
                brandIds = Stream.of(brands)
                        .map(brand -> {
                            brandInfoMap.put(brand.getBrand_id(), brand);
                            return brand.getBrand_id();
                        })
                        .distinct().toList();
                // A page is requested only if redeem types were loaded; otherwise the empty view
                // set by the type callback remains.
                if (!redeemTypeBeans.isEmpty()) {
                    fetchPointActivities();
                }
            }
            loadingTags.remove(tag);
            finishLoadingIfIdle();
        }, (showOffLine, status, message) -> {
            Utility.showRequestFailureDialog(mContext, showOffLine, message);
            setErrorStatus(true);
            loadingTags.remove(tag);
            finishLoadingIfIdle();
        });
    }

    private void fetchBrandInformation(List<Integer> brandIdList) {
        showProgressDialog();
        // Uses the same provider class-name tag as fetchBrandInfo. The tag is removed only in the
        // result callback, since no failure callback is passed.
        loadingTags.add(getBrandInfoProvider().getClass().getName());
        getBrandInfoProvider().getBrandInformation(brandIdList, map -> {
            brandInfoMap.putAll(map);
            loadingTags.remove(getBrandInfoProvider().getClass().getName());
            finishLoadingIfIdle();
        });
    }

    private void addBrandOptions(SearchItemBean searchItemBean) {
        List<SearchOption> brandOptions = new ArrayList<>();
        // Options follow brandIds order; brands without details are left out, and every option
        // starts out selected.
        Stream.of(brandIds).forEach(brandId -> {
            BrandInformationBean brandInfo = brandInfoMap.get(brandId);
            if (brandInfo != null) {
                SearchOption option = new SearchOption();
                option.setOption_id(brandId);
                // Option type 1 marks brand options, and type 2 in addRedeemTypeOptions marks
                // redeem-type options.
                option.setOption_type(1);
                option.setOption_title(brandInfo.getTitle());
                ImageBean image = new ImageBean();
                image.setNormal(brandInfo.getFeature_image_small().getUrl());
                option.setImage(image);
                brandOptions.add(option);
            }
        });
        searchItemBean.setOptions(brandOptions);
        searchItemBean.setSelected_options(brandOptions);
    }

    private void addRedeemTypeOptions(SearchItemBean searchItemBean) {
        List<SearchOption> redeemOptions = new ArrayList<>();
        Stream.of(redeemTypeBeans).forEach(redeemTypeBean -> {
            SearchOption option = new SearchOption();
            option.setOption_type(2);
            // Only "free" and "redeem_code" become drawer options, each with a fixed id. Other
            // types are not offered in the drawer, though unfiltered requests still include them.
            switch (redeemTypeBean.getRedeem_type()) {
                case "free":
                    option.setOption_id(1024);
                    option.setOption_key("free");
                    option.setOption_title(getString(AppManager.getInstance().getStringId("pointactivitylist_free")));
                    redeemOptions.add(option);
                    break;
                case "redeem_code":
                    option.setOption_id(2048);
                    option.setOption_key("redeem_code");
                    option.setOption_title(getString(AppManager.getInstance().getStringId("pointactivitylist_redeemcode")));
                    redeemOptions.add(option);
                    break;
            }
        });
        searchItemBean.setOptions(redeemOptions);
        searchItemBean.setSelected_options(redeemOptions);
    }

    private void addViewModeOptions(SearchItemBean searchItemBean) {
        ImageBean gridImage = new ImageBean();
        // The drawer receives image resource entry names, not resource ids.
        gridImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_big_n")));
        gridImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_big_h")));
        SearchOption gridOption = new SearchOption();
        gridOption.setOption_id(ViewModeEnum.BIG);
        gridOption.setImage(gridImage);

        ImageBean listImage = new ImageBean();
        listImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_n")));
        listImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_h")));
        SearchOption listOption = new SearchOption();
        listOption.setOption_id(ViewModeEnum.LIST);
        listOption.setImage(listImage);

        searchItemBean.setOptions(new ArrayList<SearchOption>() {
            {
                add(gridOption);
                add(listOption);
            }
        });
        // The preselected mode follows the configured default; with neither "card" nor "list", no
        // option is preselected.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getPointActivityListDefaultViewMode(), "card")) {
            searchItemBean.setSelected_option(gridOption);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getPointActivityListDefaultViewMode(), "list")) {
            searchItemBean.setSelected_option(listOption);
        }
    }

    private void appendPendingData() {
        Stream.of(pendingData).forEach(activityData -> {
            BrandInformationBean brandInfo = brandInfoMap.get(activityData.getBrandId());
            // Rows whose brand has no details are still added, just without brand title and image.
            if (brandInfo != null) {
                activityData.setBrandTitle(brandInfo.getTitle());
                activityData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
            }
        });
        pointActivityAdapter.addAll(pendingData);
        // Cleared so later wrap-ups do not add the same rows again.
        pendingData.clear();
    }

    private SearchPointActivityBody.Params createRequestParams() {
        SearchPointActivityBody.Params params = new SearchPointActivityBody.Params();
        params.setOffset(offset);
        // Defaults to every loaded redeem type and no brand filter, which is the unfiltered
        // request.
        params.setRedeem_types(Stream.of(redeemTypeBeans)
                .map(BriefPointActivityTypeBean::getRedeem_type)
                .toList());
        return params;
    }

    private void applySearchOptions() {
        // With no configured items the drawer is not built at all, and the filter button is hidden
        // too.
        if (!searchConfig.getItems().isEmpty()) {
            Stream.of(searchConfig.getItems())
                    .filter(item -> item.getItem_id() == 1 || item.getItem_id() == 3
                            || item.getItem_id() == 7)
                    .forEach(item -> {
                        if (item.getItem_id() == 1) {
                            addBrandOptions(item);
                        }
                        if (item.getItem_id() == 3) {
                            addRedeemTypeOptions(item);
                        }
                        if (item.getItem_id() == 7) {
                            addViewModeOptions(item);
                        }
                    });
            searchDrawer.setData(searchConfig)
                    .build();
        }
    }

    // Runs once every pending request has finished
    private void finishLoadingIfIdle() {
        // Called after each request ends but acts only when none are left. The drawer is set up
        // before buffered rows are appended, and with nothing buffered the append does nothing.
        if (loadingTags.isEmpty()) {
            dismissProgressDialog();
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (needsSearchSetup) {
                needsSearchSetup = false;
                applySearchOptions();
            }
            appendPendingData();
        }
    }

    protected void openMyPointPage() {
        PointReflectHelper.getInstance().openMyPointPage(mContext);
    }

    private RequestCallback<BriefPointActivityTypeResponse> briefTypeCallback =
            new RequestCallback<BriefPointActivityTypeResponse>() {
                @Override
                public void onRequestSuccess(BriefPointActivityTypeResponse response) {
                    // With no redeem types the empty view is shown, but the brand search still
                    // runs so the drawer can be built; fetchBrandInfo then skips the page request.
                    if (!response.isEmpty()) {
                        redeemTypeBeans.addAll(response.getData());
                    } else {
                        setEmptyStatus(true);
                    }
                    fetchBrandInfo();
                }

                @Override
                public void onRequestFailure(boolean showOffLine, String status, String message) {
                    Utility.showRequestFailureDialog(mContext, showOffLine, message);
                    // On failure the brand search is not started; onRequestDone still removes the
                    // tag so the wrap-up runs.
                    setErrorStatus(true);
                }

                @Override
                public void onRequestDone(String tag) {
                    loadingTags.remove(tag);
                    finishLoadingIfIdle();
                }
            };
}
