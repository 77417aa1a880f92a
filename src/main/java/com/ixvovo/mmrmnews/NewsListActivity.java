/*
 * Shows a pull-to-refresh list of news items. The list can be filtered by category tabs and by a
 * search drawer, and can be limited to one brand passed in the launching intent. An initial load
 * (11) chains a brand search, the category list and then a news search, while filter (14) and
 * refresh (15) only rerun the news search with the current searchParams; a brand-info lookup is
 * added when news refers to brands the search did not return. Each request is recorded in
 * pendingRequests: startRequest does nothing while that list is non-empty, and finishLoading acts
 * only once it empties. At that point it builds the tabs and drawer options (initial load only),
 * adds brand data to the items and sets requestType back to idle. Tab, drawer and toolbar handlers
 * rewrite searchParams and start a news reload.
 */
package com.ixvovo.mmrmnews;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSListCategoryInformationResponse;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchNews;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.IdTitleBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnews.adapter.NewsListAdapter;
import com.ixvovo.mmrmnews.helper.NewsModuleEventHelper;
import com.ixvovo.mmrmnews.model.local.NewsListData;

import com.annimon.stream.IntPair;
import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListActivity extends BaseActivity {

    private BasicListToolbar toolbar;
    private TabLayout categoryTabs;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView newsList;
    private FloatingButtonHelper floatingButton;
    private SearchNews searchNews;
    private SearchDrawer searchDrawer;

    private NewsListAdapter adapter;
    /**
     * Brand ids in the order the brand search returned them; they feed the drawer's brand options
     * and tell newsCallback which brands already have info.
     */
    private List<Integer> brandIds = new ArrayList<>();
    private CMSSearchListItemBody.Params searchParams;
    private List<NewsListData> newsItems = new ArrayList<>();
    private List<IdTitleBean> categories = new ArrayList<>();
    /**
     * Filled by buildCategoryTabs so onTabSelected can map a tab's text back to an id; two
     * categories with the same title map to the id added last.
     */
    private Map<String, Integer> categoryIdsByTitle = new HashMap<>();
    /**
     * Brand details keyed by id, filled by the brand search and by loadBrandInfo, and read when
     * decorating news items and building brand options.
     */
    private Map<Integer, BrandInformationBean> brandInfoById = new HashMap<>();
    /**
     * Brand id from the launching intent, or -1 for none; while it is set, loadNews limits the
     * search to that brand, and finishLoading resets it to -1 after the initial load.
     */
    private int brandId;

    // Request control property
    private List<String> pendingRequests = new ArrayList<>();
    // 10: idle, 11: initial load, 14: filter search, 15: refresh
    private int requestType;

    @Override
    protected int getContentView() {
        return NewsLayoutIds.news_activity_news_list;
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search drawer; only with the drawer closed does the activity
        // handle back normally.
        if (searchDrawer != null && searchDrawer.isDrawerOpen()) {
            searchDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the listeners set up in initViews use searchDrawer only when they fire,
        // but startRequest(11) calls searchDrawer.clearData() and the adapter directly, so
        // initViews and initDrawer must both run before it.
        bindViews();
        initData();
        initViews();
        initDrawer();
        startRequest(11);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringResourceIds.screen_newslist));
    }

    private void bindViews() {
        toolbar = findViewById(ViewIds.basic_list_toolbar);
        categoryTabs = findViewById(ViewIds.news_category_tab);
        swipeRefresh = findViewById(ViewIds.swipe_refresh_layout);
        newsList = findViewById(ViewIds.news_list);
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // -1 means no brand filter; any other value is applied by loadNews and preselects that
            // brand in the drawer.
            brandId = bundle.getInt("news_brand_id", -1);
        } else {
            brandId = -1;
        }
        searchNews = AppManager.getInstance().createSearchHelper().getNews();
        floatingButton = new FloatingButtonHelper(mContext);
        NewsModuleEventHelper.getInstance().openNewsList();
    }

    private void initViews() {
        setNavTitleText(AppManager.getInstance().getStringId("newslist_title"));
        int emptyImageId = AppManager.getInstance().getMipmapId("img_news_empty_n_n");
        setEmptyViewContent(emptyImageId, getString(AppManager.getInstance().getStringId("newslist_empty")));
        ViewStyler.applyScrollableTabStyle(categoryTabs);
        // An empty list retries only the news search, whereas the error view reruns the whole
        // chain, since the failure may have come from the brand or category request.
        setOnEmptyViewClickListener(view -> startRequest(15));
        setOnErrorViewClickListener(view -> startRequest(11));

        // The filter button and badge appear only when the search helper defines drawer items,
        // matching setupDrawerData, which builds the drawer only in that case.
        if (!searchNews.getItems().isEmpty()) {
            toolbar.setBadgeTextVisibility(true);
            toolbar.setFilterTextButtonVisibility(true);
            toolbar.setFilterTextTitle(AppManager.getInstance().getStringId("newslist_b_filter"));
        } else {
            toolbar.setBadgeTextVisibility(false);
            toolbar.setFilterTextButtonVisibility(false);
        }
        toolbar.setSwitchButtonGroupType(BasicListToolbar.SWITCH_BUTTON_GROUP_LIST);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {

            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int buttonId) {
                // Only the two known modes are forwarded, and both the adapter and the drawer are
                // updated so their selections stay in step.
                if (buttonId == ViewModeEnum.LIST || buttonId == ViewModeEnum.BIG) {
                    adapter.setViewMode(buttonId);
                    searchDrawer.setViewMode(buttonId);
                }
            }
        });
        swipeRefresh.setOnRefreshListener(() -> startRequest(15));

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mContext, layoutManager.getOrientation());
        itemDecoration.setDrawable(ThemeDrawables.getInstance().getSizedDot());

        adapter = new NewsListAdapter(mContext);
        // Brand name and logo are shown on items only when the configuration is not single-brand.
        adapter.setShowBrandInfo(!AppManager.getInstance().getLocalConfigHelper().isSingleBrand());
        adapter.setFooterState(true);
        // Tapping an item logs the click and opens its link block; ProgressListener shows the
        // progress dialog while the link loads.
        adapter.setClickListener(itemBean -> {
            NewsModuleEventHelper.getInstance().newsClickNews(itemBean);
            LinkBlockHelper.linkBlock(mContext, itemBean.getLinkBlockBean(), AppManager.getInstance().getLocalConfigHelper().getNewsStyle(), new ProgressListener(this));
        });
        newsList.setAdapter(adapter);
        newsList.addItemDecoration(itemDecoration);
        newsList.setLayoutManager(layoutManager);

        // With the category bar hidden, the tabs get no listener and stay empty, so only the
        // drawer changes categories.
        if (!AppManager.getInstance().getLocalConfigHelper().getNewsListCategoryBarHidden()) {
            categoryTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Selections during the initial load are ignored: buildCategoryTabs runs while
                    // requestType is still 11, and TabLayout auto-selects the first tab added,
                    // which would otherwise fire an extra news request.
                    if (requestType != 11 && !TextUtils.isEmpty(tab.getText())) {
                        String categoryTitle = tab.getText().toString();
                        // The all-categories tab resets searchParams to the defaults, dropping any
                        // brand filter from the drawer; other tabs keep the current params and
                        // narrow the category list to the one matching id.
                        if (TextUtils.equals(categoryTitle, getString(AppManager.getInstance().getStringId("newslist_allcategories")))) {
                            searchParams = buildSearchParams();
                        } else {
                            Integer categoryId = categoryIdsByTitle.get(categoryTitle);
                            // A title not recorded by buildCategoryTabs leaves the filter
                            // unchanged and starts no request.
                            if (categoryId == null) return;
                            if (searchParams == null) searchParams = buildSearchParams();
                            List<Integer> ids = new ArrayList<>();
                            ids.add(categoryId);
                            searchParams.setCms_list_category_ids(ids);
                        }
                        // startRequest does nothing while a request is pending, so a tab picked
                        // mid-load changes searchParams without reloading.
                        startRequest(15);
                    }
                }
            });
        } else {
            categoryTabs.setVisibility(View.GONE);
        }
        // Config value "card" selects the big layout and "list" the list layout; any other value
        // leaves toolbar and adapter untouched.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getNewsListDefaultViewMode(), "card")) {
            toolbar.setSwitchButtonSelected(ViewModeEnum.BIG);
            adapter.setViewMode(ViewModeEnum.BIG);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getNewsListDefaultViewMode(), "list")) {
            toolbar.setSwitchButtonSelected(ViewModeEnum.LIST);
            adapter.setViewMode(ViewModeEnum.LIST);
        }
    }

    private void initDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View view, float v) {

                    }

                    @Override
                    public void onDrawerOpened(View view) {
                        // The floating button is hidden while the drawer is open and shown again
                        // when it closes.
                        floatingButton.hide();
                    }

                    @Override
                    public void onDrawerClosed(View view) {
                        floatingButton.show();
                    }

                    @Override
                    public void onDrawerStateChanged(int i) {

                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onItemClick(SearchItemBean item) {
                    }

                    @Override
                    public void onOkClick(String data) {
                        // The field is reset to defaults first, so filters from an earlier submit
                        // or tab do not carry over; the local variable below shadows it, hence the
                        // explicit NewsListActivity.this.
                        searchParams = buildSearchParams();
                        // The drawer's data string is parsed as JSON into a Params object.
                        CMSSearchListItemBody.Params searchParams = new Gson().fromJson(data, CMSSearchListItemBody.Params.class);
                        // Selecting no category is treated as selecting all of them.
                        if (searchParams.getCms_list_category_ids().isEmpty()) {
                            searchParams.setCms_list_category_ids(Stream.of(categories)
                                    .map(IdTitleBean::getId)
                                    .toList());
                        }
                        NewsListActivity.this.searchParams.setCms_list_category_ids(searchParams.getCms_list_category_ids());
                        // A brand filter is applied only for a partial selection: with four
                        // brands, choosing two sends those two ids, while choosing all four or
                        // none leaves brand_ids as the defaults built above.
                        if (!searchParams.getBrand_ids().isEmpty() && searchParams.getBrand_ids().size() != brandIds.size()) {
                            NewsListActivity.this.searchParams.setBrand_ids(searchParams.getBrand_ids());
                        }
                        // The reload starts before the tabs are synced; selecting a tab below
                        // triggers onTabSelected and startRequest(15), which is ignored as long as
                        // this request is still pending.
                        startRequest(14);
                        List<Integer> targetCategories = NewsListActivity.this.searchParams.getCms_list_category_ids();
                        if (!AppManager.getInstance().getLocalConfigHelper().getNewsListCategoryBarHidden()) {
                            // One category is mirrored by selecting its tab; a partial set hides
                            // the bar because no tab represents it; all categories show the bar
                            // and select the first tab.
                            if (targetCategories.size() == 1) {
                                categoryTabs.setVisibility(View.VISIBLE);
                                int categoryId = targetCategories.get(0);
                                IntPair<IdTitleBean> v = Stream.of(categories)
                                        .findIndexed((index, item) -> item.getId() == categoryId)
                                        .get();
                                // The first tab is "all categories"
                                int position = v.getFirst() + 1;
                                TabLayout.Tab tab = categoryTabs.getTabAt(position);
                                if (tab != null) tab.select();
                            } else if (categories.size() != targetCategories.size()) {
                                categoryTabs.setVisibility(View.GONE);
                            } else {
                                categoryTabs.setVisibility(View.VISIBLE);
                                TabLayout.Tab tab = categoryTabs.getTabAt(0);
                                if (tab != null) tab.select();
                            }
                        }
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onViewModeChange(int buttonId) {
                        // Changes made in the drawer are pushed to the adapter and the toolbar,
                        // the reverse of onSwitchButtonClick.
                        adapter.setViewMode(buttonId);
                        toolbar.setSwitchButtonSelected(buttonId);
                    }
                });
    }

    /**
     * Default search: every loaded category and type "news", without setting brand ids; updateList
     * compares against a fresh copy to decide whether a filter is active.
     */
    private CMSSearchListItemBody.Params buildSearchParams() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setCms_list_category_ids(Stream.of(categories)
                .map(IdTitleBean::getId)
                .toList());
        params.setType("news");
        return params;
    }

    private void setupDrawerData() {
        if (!searchNews.getItems().isEmpty()) {
            // Only drawer items with ids 1, 2 and 7 get options, taken from brandIds, categories
            // and the view-mode icons respectively; other items are left as the search helper gave
            // them.
            Stream.of(searchNews.getItems())
                    .filter(item -> item.getItem_id() == 1 || item.getItem_id() == 2 || item.getItem_id() == 7)
                    .forEach(item -> {
                        if (item.getItem_id() == 1) {
                            setBrandOptions(item);
                        }
                        if (item.getItem_id() == 2) {
                            setCategoryOptions(item);
                        }
                        if (item.getItem_id() == 7) {
                            setViewModeOptions(item);
                        }
                    });
            // With no items the drawer is never built; initViews hides the filter button in that
            // case.
            searchDrawer.setData(searchNews)
                    .build();
        }
    }

    private void setBrandOptions(SearchItemBean item) {
        List<SearchOption> options = new ArrayList<>();
        List<SearchOption> defaultOptions = new ArrayList<>();
        // Brands with no entry in brandInfoById are skipped; the lambda's brandId shadows the
        // field, which is therefore read as this.brandId.
        Stream.of(brandIds)
                .forEach(brandId -> {
                    BrandInformationBean brand = brandInfoById.get(brandId);
                    if (brand != null) {
                        SearchOption option = new SearchOption();
                        option.setOption_id(brandId);
                        option.setOption_type(1);
                        option.setOption_title(brand.getTitle());
                        ImageBean image = new ImageBean();
                        image.setNormal(brand.getFeature_image_small().getUrl());
                        option.setImage(image);
                        if (this.brandId == brandId) defaultOptions.add(option);
                        options.add(option);
                    }
                });
        item.setOptions(options);
        // If the intent brand matched, only it is preselected, otherwise every option is. Example:
        // brandIds [3, 5, 8] with brandId 5 selects only 5, and with -1 selects all three.
        if (defaultOptions.isEmpty()) {
            item.setSelected_options(options);
        } else {
            item.setSelected_options(defaultOptions);
        }
    }

    private void setCategoryOptions(SearchItemBean item) {
        List<SearchOption> options = new ArrayList<>();
        Stream.of(categories)
                .forEach(category -> {
                    SearchOption option = new SearchOption();
                    option.setOption_type(1);
                    option.setOption_id(category.getId());
                    option.setOption_title(category.getTitle());
                    options.add(option);
                });
        item.setOptions(options);
        // Every category starts selected, matching the default search.
        item.setSelected_options(options);
    }

    private void setViewModeOptions(SearchItemBean item) {
        SearchOption cardOption = new SearchOption();
        ImageBean cardImage = new ImageBean();
        // The drawer gets mipmap resource entry names, not ids, for the normal and selected icons.
        cardImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_big_n")));
        cardImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_big_h")));
        cardOption.setOption_id(ViewModeEnum.BIG);
        cardOption.setImage(cardImage);
        SearchOption listOption = new SearchOption();
        ImageBean listImage = new ImageBean();
        listImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_n")));
        listImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_h")));
        listOption.setOption_id(ViewModeEnum.LIST);
        listOption.setImage(listImage);
        item.setOptions(new ArrayList<SearchOption>() {{
            add(cardOption);
            add(listOption);
        }});
        // The initial selection follows the same config values as initViews; any other value
        // leaves no option selected.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getNewsListDefaultViewMode(), "card")) {
            item.setSelected_option(cardOption);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getNewsListDefaultViewMode(), "list")) {
            item.setSelected_option(listOption);
        }
    }

    private void startRequest(int requestType) {
        // While any request is pending the call is dropped entirely, including the clearing below.
        if (pendingRequests.isEmpty()) {
            this.requestType = requestType;
            // Items and adapter are emptied for every type, so a reload never appends to the old
            // list.
            newsItems.clear();
            adapter.clear();
            // Values other than 11, 14 and 15 only clear the list and start nothing.
            switch (this.requestType) {
                // Full reload: drawer, categories, brand ids and tabs are cleared, and the chain
                // starts with the brand search, which leads on to categories and then news.
                case 11:
                    searchDrawer.clearData();
                    categories.clear();
                    brandIds.clear();
                    categoryTabs.removeAllTabs();
                    loadBrands();
                    break;
                case 14:
                case 15:
                    loadNews();
                    break;
            }
        }
    }

    private void buildCategoryTabs() {
        // Tabs are built only when the category bar is shown; the first is the all-categories tab,
        // so tab i+1 holds categories[i].
        if (!AppManager.getInstance().getLocalConfigHelper().getNewsListCategoryBarHidden()) {
            TabLayout.Tab all = categoryTabs.newTab();
            all.setText(getString(AppManager.getInstance().getStringId("newslist_allcategories")));
            categoryTabs.addTab(all);
            Stream.of(categories)
                    .forEach(category -> {
                        categoryIdsByTitle.put(category.getTitle(), category.getId());
                        TabLayout.Tab tab = categoryTabs.newTab();
                        tab.setText(category.getTitle());
                        categoryTabs.addTab(tab);
                    });
        }
    }

    private void loadCategories() {
        CMSListCategoryInformationBody.Params params = new CMSListCategoryInformationBody.Params();
        params.setType("news");
        if (getCMSSearchProvider() != null) {
            showProgressDialog();
            pendingRequests.add(categoryCallback.getClass().getName());
            getCMSSearchProvider().cmsListCategoryInformation(params, categoryCallback);
        }
    }

    private void loadNews() {
        // The current filter is kept across reloads; defaults are built only on first use.
        if (searchParams == null) searchParams = buildSearchParams();
        // Until finishLoading resets brandId after the initial load, the search is limited to the
        // intent's brand; the brand_ids set here stay in searchParams afterwards.
        if (brandId != -1) searchParams.setBrand_ids(Collections.singletonList(brandId));
        if (getCMSSearchProvider() != null) {
            showProgressDialog();
            pendingRequests.add(newsCallback.getClass().getName());
            getCMSSearchProvider().getCMSSearchListItemInformation(searchParams, newsCallback);
        }
    }

    private void loadBrands() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The provider's class name tags this request in pendingRequests.
            String requestTag = getBrandInfoProvider().getClass().getName();
            pendingRequests.add(requestTag);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false,
                    (brands, total) -> {
                        setErrorStatus(false);
                        Stream.of(brands)
                                .forEach(brand -> {
                                    brandIds.add(brand.getBrand_id());
                                    brandInfoById.put(brand.getBrand_id(), brand);
                                });
                        // When the CMS provider is available, loadCategories adds its own entry
                        // before this one is removed, so finishLoading below finds the list
                        // non-empty and waits for the rest of the chain.
                        loadCategories();
                        pendingRequests.remove(requestTag);
                        finishLoading();
                    },
                    (isNetworkException, requestId, errorMessage) -> {
                        // On failure the chain stops; with error status set, finishLoading only
                        // clears the progress indicators and sets requestType back to idle.
                        Utility.showRequestFailureDialog(mContext, isNetworkException, errorMessage);
                        setErrorStatus(true);
                        pendingRequests.remove(requestTag);
                        finishLoading();
                    });
        }
    }

    /**
     * The parameter shadows the brandIds field; the results only add to brandInfoById and do not
     * extend that field.
     */
    private void loadBrandInfo(List<Integer> brandIds) {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds,
                    results -> {
                        brandInfoById.putAll(results);
                        // The entry is removed under the same provider class name it was added
                        // with.
                        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                        finishLoading();
                    });
        }
    }

    private void updateList() {
        Stream.of(newsItems)
                .forEach(item -> {
                    // A brand missing from brandInfoById falls back to a new BrandInformationBean
                    // instead of skipping the item.
                    BrandInformationBean brand = brandInfoById.get(item.getBrandId());
                    if (brand == null) brand = new BrandInformationBean();
                    item.setBrandName(brand.getTitle());
                    item.setBrandImageUrl(brand.getFeature_image_small().getUrl());
                    item.setHeaderQuarterBrand(brand.isIs_head_quarter());
                });
        adapter.addAll(newsItems);
        // The badge shows the result count only while searchParams differs, by Params.equals, from
        // the defaults, that is while a filter is in effect.
        if (searchParams != null && !searchParams.equals(buildSearchParams())) {
            toolbar.setBadgeTextVisibility(true);
            toolbar.setBadgeText(String.valueOf(newsItems.size()));
        } else {
            toolbar.setBadgeTextVisibility(false);
            toolbar.setBadgeText("");
        }
    }

    private void finishLoading() {
        // Only the call that finds nothing pending does any work; calls from earlier callbacks
        // pass through without effect.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();
            if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
            if (!isErrorStatus()) {
                // Tabs and drawer data need categories and brands, which only the initial load
                // fetches; setupDrawerData must run before brandId is reset because
                // setBrandOptions reads it to choose the preselected brand.
                if (requestType == 11) {
                    buildCategoryTabs();
                    setupDrawerData();
                    brandId = -1;
                }
                updateList();
            }
            // Back to idle, which lets onTabSelected react to selections again.
            requestType = 10;
        }
    }

    /**
     * Callback for the category list, the second step of the initial load.
     */
    private RequestCallback categoryCallback = new RequestCallback<CMSListCategoryInformationResponse>() {
        @Override
        public void onRequestSuccess(CMSListCategoryInformationResponse response) {
            // Categories come from the first response entry of type "news"; without one,
            // categories stays as startRequest cleared it. An empty response shows the empty view
            // and skips the news search.
            if (!response.isEmpty()) {
                setEmptyStatus(false);
                Stream.of(response.getData())
                        .filter(item -> TextUtils.equals(item.getType(), "news"))
                        .findFirst()
                        .ifPresent(item -> categories = item.getCms_list_category());
                // The news search starts only once categories are known, because buildSearchParams
                // copies their ids.
                loadNews();
            } else {
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String apiName, String message) {
            Utility.showRequestFailureDialog(mContext, isNetworkError, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String requestId) {
            // Removes the entry named by requestId and lets finishLoading decide whether the whole
            // load is done.
            pendingRequests.remove(requestId);
            finishLoading();
        }
    };

    /**
     * Callback for the news search, used by every request type.
     */
    private RequestCallback newsCallback = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {
            setErrorStatus(false);
            if (!response.isEmpty()) {
                setEmptyStatus(false);
                newsItems.addAll(
                        Stream.of(response.getData())
                                .map(NewsListData::new)
                                .toList());
                // Brand ids used by the new items, without duplicates; if any is missing from
                // brandIds, info is fetched for the whole set. Example: brandIds [1, 2] and items
                // from brands 2 and 9 request info for [2, 9].
                List<Integer> loadedBrandIds = Stream.of(newsItems)
                        .map(NewsListData::getBrandId)
                        .distinct()
                        .toList();
                if (Stream.of(loadedBrandIds).anyMatch(it -> !brandIds.contains(it))) {
                    // loadBrandInfo registers its own pending entry, so finishLoading waits for it
                    // before decorating items.
                    loadBrandInfo(loadedBrandIds);
                }
            } else {
                // An empty result shows the empty view; finishLoading still runs updateList, which
                // adds no items.
                setEmptyStatus(true);
            }
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String apiName, String message) {
            Utility.showRequestFailureDialog(mContext, isNetworkError, message);
            setErrorStatus(true);
        }

        @Override
        public void onRequestDone(String requestId) {
            pendingRequests.remove(requestId);
            finishLoading();
        }
    };
}
