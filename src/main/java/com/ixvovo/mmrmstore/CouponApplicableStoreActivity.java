/*
 * Shows the stores where one coupon can be used, either as a list or as a map with a store card,
 * plus a search drawer with brand, area and view-mode filters. Whatever the location permission
 * outcome, startLoad(11) loads brands and then chains the coupon's store search. Each loader adds
 * a key to pendingLoads and removes it when done, and checkLoadComplete acts only once that list
 * is empty. The store refresh waits for both loaded data and a ready map, in either order. Drawer
 * OK replaces the search params and runs startLoad(14), which reloads stores only.
 */
package com.ixvovo.mmrmstore;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchCouponAvailableStore;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.storelist.StoreListItem;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponApplicableStoreActivity extends BaseActivity {
    /**
     * Orders stores by ascending distance with Float.compare. If reading either distance throws,
     * the pair compares equal instead of aborting the sort.
     */
    public class DistanceComparator implements Comparator<StoreListData> {
        @Override
        public int compare(StoreListData lhs, StoreListData rhs) {
            try {
                return Float.compare(lhs.getDistance(), rhs.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }

    private StoreListToolbar storeToolbar;
    private SearchDrawer searchDrawer;
    private FrameLayout fragmentContainer;
    private StoreListItem storeAdapter;
    private StoreListFragment listFragment;
    private StoreMapFragment mapFragment;
    private StoreInfoGetter storeInfoGetter;
    private FormView storeForm;

    /**
     * Request params for the store search. They are built from couponId on the first load and
     * replaced wholesale by the drawer's parsed filter on OK.
     */
    private SearchCouponAvailableStoreBody.Params searchParams;
    /**
     * Filter definition from the search helper. Its items decide the toolbar filter button, the
     * brand button and the drawer contents.
     */
    private SearchCouponAvailableStore couponStores;

    /**
     * Brand details keyed by brand id. loadBrands fills it, and it is read when building brand
     * options and labelling stores.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Stores from the current load. It is cleared on each startLoad and appended by every
     * successful search response.
     */
    private List<StoreListData> storeList = new ArrayList<>();
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Keys of loaders still running: the class name of the brand provider or of storeInfoGetter. A
     * non-empty list blocks new loads and delays completion handling. Being a list, it can hold
     * the same key twice, and each remove drops only one entry.
     */
    private List<String> pendingLoads = new ArrayList<>();

    /**
     * Current view mode, VIEW_BTN_LIST or VIEW_BTN_MAP. It starts at 0, so the first setViewMode
     * call with either value always acts.
     */
    private int viewMode;
    /**
     * Which load ran last: 11 loads brands plus stores, 14 loads stores only. checkLoadComplete
     * branches on this value.
     */
    private int loadRequest;
    /**
     * The store shown on the card and opened by a card tap. It is set to the first store after
     * each refresh, or to the one picked on the map.
     */
    private int selectedStoreId;
    /**
     * Null until a location fix arrives. Once set, it enables distance calculation, sorting and
     * the map's current-location marker.
     */
    private Location userLocation;
    /**
     * Both this flag and mapReady must be true before tryLoadMap refreshes the stores. dataLoaded
     * stays true after the first completed load.
     */
    private boolean dataLoaded;
    private boolean mapReady;

    /**
     * The coupon whose applicable stores are searched. It stays 0 when the launch intent carries
     * no extras.
     */
    private int couponId = 0;
    //==================================================================================================================
    // region Override
    //==================================================================================================================

    @Override
    protected int getContentView() {
        return LayoutRes.store_activity_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters. Views must be bound before the toolbar and fragments use them.
        // initStoreInfoGetter must set couponStores before initToolbar reads it. The drawer must
        // exist before requestLocation can reach startLoad, which clears it.
        super.onCreate(savedInstanceState);
        bindViews();
        initStoreInfoGetter();
        initToolbar();
        initSearchDrawer();
        initFragments();
        requestLocation();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports this screen's name on every resume, including on return from a store detail
        // page.
        setGACurrentScreen(getString(StringIds.screen_couponavailablestores));
    }

    // endregion==========================================================================================================
    //==================================================================================================================
    // region Button Action
    //==================================================================================================================

    private void openStoreDetail(int storeId) {
        // Chooses the detail page from the configured store detail type. "standard" and "simple"
        // route to different pages, each with its own extra key for the id. Any other value opens
        // nothing.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreDetailType(),
                "standard")) {
            Postcard routeBuilder = ARouter.getInstance().build(getString(StringIds.router_std_style_store_detail));
            routeBuilder.withInt("std_style_store_detail_store_id", storeId);
            routeBuilder.navigation(mContext);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreDetailType(),
                "simple")) {
            Postcard routeBuilder = ARouter.getInstance().build(getString(StringIds.router_simple_style_store_detail));
            routeBuilder.withInt("simple_style_store_detail_store_id", storeId);
            routeBuilder.navigation(mContext);
        }
    }

    // endregion==========================================================================================================
    //==================================================================================================================
    // region Load Method
    //==================================================================================================================

    private void requestLocation() {
        showProgressDialog();
        // All three permission outcomes start the same full load. Only a successful fix also keeps
        // the location, for distances.
        LocationPermissionHelper
                .registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {
                    @Override
                    public void onPermissionReject() {
                        startLoad(11);
                    }

                    @Override
                    public void onRequestLocationSuccess(Location location) {
                        userLocation = location;
                        startLoad(11);
                    }

                    @Override
                    public void onRequestLocationFailure() {
                        startLoad(11);
                    }
                })
                .startCheck();
    }

    private void setViewMode(int viewMode) {
        // A mode that is already shown is ignored, so no extra transaction is committed. A value
        // other than the two button ids is stored but changes nothing on screen.
        if (this.viewMode == viewMode) return;
        this.viewMode = viewMode;
        // Map mode also shows the store card form; list mode hides it.
        if (viewMode == VIEW_BTN_MAP) {
            storeForm.setVisibility(View.VISIBLE);
            FragmentTransaction f = getSupportFragmentManager().beginTransaction();
            f.hide(listFragment);
            f.show(mapFragment);
            f.commit();
        }
        if (viewMode == VIEW_BTN_LIST) {
            storeForm.setVisibility(View.GONE);
            FragmentTransaction f = getSupportFragmentManager().beginTransaction();
            f.hide(mapFragment);
            f.show(listFragment);
            f.commit();
        }
    }

    // endregion==========================================================================================================
    //==================================================================================================================
    // region Setup Method
    //==================================================================================================================

    private void bindViews() {
        storeToolbar = findViewById(ResourceIds.store_list_toolbar);
        fragmentContainer = findViewById(ResourceIds.store_list_fragment_container);
        storeForm = findViewById(ResourceIds.store_info_form);
    }

    private void startLoad(int loadRequest) {
        // A load already in flight wins: the new request is dropped, not queued, so a drawer OK
        // during loading has no effect.
        if (!pendingLoads.isEmpty()) {
            return;
        }
        this.loadRequest = loadRequest;
        // Clearing here means the stores shown after completion come only from this load's
        // responses.
        storeList.clear();
        switch (this.loadRequest) {
            // Full load: brand ids and drawer data are reset so setupFilterOptions rebuilds them,
            // and loadBrands chains the store search on success.
            case 11:
                brandIds.clear();
                searchDrawer.clearData();
                loadBrands();
                break;
            // Store-only reload with the current searchParams, keeping the brand data already
            // loaded.
            case 14:
                loadCouponStores();
                break;
        }
    }

    private SearchCouponAvailableStoreBody.Params buildSearchParams() {
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        params.setCoupon_id(couponId);
        return params;
    }

    private void loadCouponStores() {
        // The params are reused across loads. After a drawer OK they already hold the parsed
        // filter and are not rebuilt from couponId.
        if (searchParams == null) {
            searchParams = buildSearchParams();
        }
        // Results come back through the callback set in initStoreInfoGetter, which tracks
        // pendingLoads and fills storeList.
        storeInfoGetter.searchCouponAvailableStore(searchParams,
                "summary");
    }

    /**
     * Builds the area option tree. An "all cities" entry comes first, then one entry per city from
     * AreaHelper. Each city's sub-options start with an "all districts" entry followed by its
     * districts, so a city with districts A and B yields three sub-options: all, A, B. Every
     * option uses type 2. Cities use the city-name request key and districts the district-name
     * key, each with the name itself as option key.
     */
    private void buildAreaOptions(SearchItemBean item) {
        AreaHelper areaHelper = new AreaHelper(mContext);

        List<SearchOption> options =
                new ArrayList<>(
                        Stream.of(areaHelper.getCityBeanList())
                                .map(cityBean -> {
                                    SearchOption cityOption = new SearchOption();
                                    cityOption.setOption_title(cityBean.getName());
                                    cityOption.setOption_type(2);
                                    cityOption.setOption_request_key(getString(StringIds.store_city_name));
                                    cityOption.setOption_key(cityBean.getName());

                                    List<SearchOption> subOptions =
                                            Stream.of(cityBean.getDistricts())
                                                    .map(districtName -> {
                                                        SearchOption districtOption = new SearchOption();
                                                        districtOption.setOption_type(2);
                                                        districtOption.setOption_request_key(getString(StringIds.store_district_name));
                                                        districtOption.setOption_title(districtName);
                                                        districtOption.setOption_key(districtName);
                                                        return districtOption;
                                                    })
                                                    .toList();

                                    // This "all districts" entry has no option key, unlike the
                                    // named districts.
                                    SearchOption allDistrictOption = new SearchOption();
                                    allDistrictOption.setOption_type(2);
                                    allDistrictOption.setOption_request_key(getString(StringIds.store_district_name));
                                    allDistrictOption.setOption_title(
                                            getString(AppManager.getInstance().getStringId("g_searchalldistricts")));
                                    subOptions.add(0, allDistrictOption);

                                    cityOption.setSub_options(subOptions);
                                    return cityOption;
                                })
                                .toList());

        // 位置"不指定"的選項選項
        SearchOption allOption = new SearchOption();
        allOption.setOption_type(2);
        allOption.setOption_request_key(getString(StringIds.store_district_name));
        allOption.setOption_title(
                getString(AppManager.getInstance().getStringId("g_searchalldistricts")));
        // The "all cities" entry has a single "all districts" child and, like that child, no
        // option key.
        SearchOption fatherOption = new SearchOption();
        fatherOption.setOption_type(2);
        fatherOption.setOption_request_key(getString(StringIds.store_city_name));
        fatherOption.setOption_title(getString(AppManager.getInstance().getStringId("g_searchallcities")));
        fatherOption.setSub_options(
                new ArrayList<SearchOption>() {
                    {
                        add(allOption);
                    }
                });
        options.add(0, fatherOption);
        item.setOptions(options);
    }

    /**
     * Option ids of the two view-mode buttons, shared by the drawer options, the toolbar switch
     * and setViewMode.
     */
    private static final int VIEW_BTN_LIST = 104;
    private static final int VIEW_BTN_MAP = 102;

    private void initStoreInfoGetter() {
        // Bundle.getInt yields 0 when the key is missing, the same as the field default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            couponId = getIntent().getExtras().getInt("coupon_applicable_store_coupon_id");
        }
        couponStores = AppManager.getInstance().createSearchHelper().getCouponAvailableStore();
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(
                new StoreInfoGetterCallback() {
                    @Override
                    public void onFinishLoad() {
                        // Each finished store search drops one storeInfoGetter key. Completion
                        // then runs only if the brand load is not still pending.
                        dismissProgressDialog();
                        pendingLoads.remove(storeInfoGetter.getClass().getName());
                        checkLoadComplete();
                    }

                    @Override
                    public void onRequestFailure(boolean retry, String result) {
                        // A failure only shows a dialog and the error state. The pendingLoads key
                        // is released in onFinishLoad, not here.
                        Utility.showRequestFailureDialog(mContext, retry, result);
                        setErrorStatus(true);
                    }

                    @Override
                    public void onRequestSuccess(List<StoreInformationBean> stores) {
                        setErrorStatus(false);
                        // Results are appended, not replaced, so storeList gathers every success
                        // since the last startLoad. An empty response turns on the empty state.
                        if (!stores.isEmpty()) {
                            setEmptyStatus(false);
                            storeList.addAll(
                                    Stream.of(stores).map(StoreListData::new).toList());
                        } else {
                            setEmptyStatus(true);
                        }
                    }

                    @Override
                    public void onStartLoad() {
                        showProgressDialog();
                        // Registering the key blocks startLoad until onFinishLoad removes it.
                        pendingLoads.add(storeInfoGetter.getClass().getName());
                    }
                });
    }

    /**
     * Turns the loaded brand ids into type 1 options, in load order, with the small feature image
     * as the icon. Ids missing from brandInfoMap are skipped. All the built options become the
     * initial selection.
     */
    private void buildBrandOptions(SearchItemBean item) {
        List<SearchOption> optionList = new ArrayList<>();
        List<SearchOption> previewOption = new ArrayList<>();

        Stream.of(brandIds)
                .forEach(brandId -> {
                    BrandInformationBean brandInfo = brandInfoMap.get(brandId);
                    if (brandInfo != null) {
                        SearchOption brandOption = new SearchOption();
                        brandOption.setOption_id(brandId);
                        brandOption.setOption_type(1);
                        brandOption.setOption_title(brandInfo.getTitle());
                        ImageBean imageBean = new ImageBean();
                        imageBean.setNormal(brandInfo.getFeature_image_small().getUrl());
                        brandOption.setImage(imageBean);
                        optionList.add(brandOption);
                    }
                });

        item.setOptions(optionList);
        if (previewOption.isEmpty()) {
            item.setSelected_options(optionList);
        } else {
            item.setSelected_options(previewOption);
        }
    }

    private void initSearchDrawer() {
        // Drawer open, close and slide events are ignored; only OK and view-mode changes act.
        searchDrawer =
                new SearchDrawer(mContext)
                        .addDrawerListener(
                                new DrawerLayout.DrawerListener() {
                                    @Override
                                    public void onDrawerOpened(View drawerView) {
                                    }

                                    @Override
                                    public void onDrawerClosed(View drawerView) {
                                    }

                                    @Override
                                    public void onDrawerSlide(View drawerView, float slideOffset) {
                                    }

                                    @Override
                                    public void onDrawerStateChanged(int newState) {
                                    }
                                })
                        .setDrawerButtonClickListener(
                                new SearchDrawer.SearchDrawerButtonClickListener() {
                                    @Override
                                    public void onOkClick(String searchTermRule) {
                                        // The drawer's filter arrives as JSON and is parsed
                                        // straight into the request params, replacing the
                                        // coupon-only params. startLoad(14) then searches with
                                        // them.
                                        searchParams =
                                                new Gson().fromJson(searchTermRule, SearchCouponAvailableStoreBody.Params.class);
                                        startLoad(14);
                                    }

                                    @Override
                                    public void onCancelClick() {
                                    }

                                    @Override
                                    public void onItemClick(SearchItemBean item) {
                                    }

                                    @Override
                                    public void onViewModeChange(int viewMode) {
                                        // Keeps the toolbar switch in step with the drawer's
                                        // view-mode choice. The toolbar switch does the reverse in
                                        // initToolbar.
                                        storeToolbar.setSwitchButtonSelected(viewMode);
                                        setViewMode(viewMode);
                                    }
                                });
    }

    /**
     * Images are passed by resource entry name, not by id. The default selection follows the
     * coupon-available store-list default view mode, and any value other than "map" or "list"
     * leaves nothing selected.
     */
    private void buildViewModeOptions(SearchItemBean item) {
        ImageBean listImg = new ImageBean();
        listImg.setNormal(
                getResources().getResourceEntryName(
                        AppManager.getInstance().getMipmapId("btn_filter_view_list_n")));
        listImg.setSelected(
                getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_h")));
        SearchOption listOption = new SearchOption();
        listOption.setOption_id(VIEW_BTN_LIST);
        listOption.setImage(listImg);

        ImageBean mapImg = new ImageBean();
        mapImg.setNormal(
                getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_map_n")));
        mapImg.setSelected(
                getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_map_h")));
        SearchOption mapOption = new SearchOption();
        mapOption.setOption_id(VIEW_BTN_MAP);
        mapOption.setImage(mapImg);

        item.setOptions(
                new ArrayList<SearchOption>() {
                    {
                        add(listOption);
                        add(mapOption);
                    }
                });

        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getCouponAvailableStoreListDefaultViewMode(),
                "map")) {
            item.setSelected_option(mapOption);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getCouponAvailableStoreListDefaultViewMode(),
                "list")) {
            item.setSelected_option(listOption);
        }
    }

    private void initFragments() {
        // Both fragments go into the same container and are toggled with show and hide rather than
        // replaced, so each stays attached across mode switches.
        mapFragment = new StoreMapFragment();
        mapFragment.setListener(
                new StoreMapFragment.MapListener() {
                    @Override
                    public void onMapReady() {
                        // Map readiness is one of the two gates for tryLoadMap. If the data
                        // finished first, this call performs the refresh.
                        mapReady = true;
                        tryLoadMap();
                    }

                    @Override
                    public void onStoreSelected(int storeId) {
                        // Map picks are ignored while no stores are loaded.
                        if (!storeList.isEmpty()) {
                            selectedStoreId = storeId;
                            updateStoreCard();
                        }
                    }
                });
        listFragment = new StoreListFragment();
        listFragment.setListener(
                new StoreListFragment.StoreListFragmentListener() {
                    @Override
                    public void onListReady() {
                        // Store images show unless the configured image type is "none". Brand
                        // icons show only in multi-brand setups whose image type is "store".
                        listFragment.setImageVisible(
                                !TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(),
                                        "none"));
                        listFragment.setBrandIconVisible(
                                !AppManager.getInstance().getLocalConfigHelper().isSingleBrand()
                                        && TextUtils.equals(
                                        AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(), "store"));
                    }

                    @Override
                    public void onItemClick(int storeId) {
                        openStoreDetail(storeId);
                    }
                });
        FragmentTransaction f = getSupportFragmentManager().beginTransaction();
        f.add(fragmentContainer.getId(), listFragment);
        f.add(fragmentContainer.getId(), mapFragment);
        // A default view mode other than "map" or "list" commits both fragments without any show
        // or hide call.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getCouponAvailableStoreListDefaultViewMode(),
                "map")) {
            f.show(mapFragment);
            f.hide(listFragment);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getCouponAvailableStoreListDefaultViewMode(),
                "list")) {
            f.hide(mapFragment);
            f.show(listFragment);
        }
        f.commit();
    }

    private void initToolbar() {
        setNavTitleText(AppManager.getInstance().getStringId("couponavailablestorelist_title"));
        setEmptyViewContent(
                AppManager.getInstance().getMipmapId("img_store_empty_n_n"),
                getString(AppManager.getInstance().getStringId("storelist_empty")));

        storeToolbar.setBackgroundColor(AppManager.getInstance().getColor("common_filter_bar_background"));
        // The badge, filter button and brand button appear only when the search helper defines
        // filter items.
        if (!couponStores.getItems().isEmpty()) {
            storeToolbar.setBadgeTextVisibility(true);
            storeToolbar.setFilterTextButtonVisibility(true);
            storeToolbar.setFilterTextTitle(
                    AppManager.getInstance().getStringId("couponavailablestorelist_b_filter"));
            setupBrandButton();
        } else {
            storeToolbar.setBadgeTextVisibility(false);
            storeToolbar.setFilterTextButtonVisibility(false);
        }
        storeToolbar.setSwitchButtonGroupType(201);
        storeToolbar.setClickListener(
                new BasicListToolbar.BasicListToolbarButtonClickListener() {
                    @Override
                    public void onFilterButtonClick() {
                        searchDrawer.openDrawer();
                    }

                    @Override
                    public void onSwitchButtonClick(int viewMode) {
                        // Tells the drawer the new mode before switching, mirroring
                        // onViewModeChange.
                        searchDrawer.setViewMode(viewMode);
                        setViewMode(viewMode);
                    }
                });

        storeAdapter = new StoreListItem(mContext);
        storeAdapter.setLeftImageVisible(
                !TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(),
                        "none"));
        storeAdapter.setIconVisible(
                !AppManager.getInstance().getLocalConfigHelper().isSingleBrand()
                        && TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(),
                        "store"));
        // The card opens whichever store is selected at click time.
        storeAdapter.setItemClickListener(v -> openStoreDetail(selectedStoreId));

        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(storeAdapter);
        storeForm.setAdapter(formAdapter);
        // Any default mode other than "list", including unknown values, starts with the card
        // visible and the map button selected. initFragments, by contrast, does nothing for
        // unknown values.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getCouponAvailableStoreListDefaultViewMode(),
                "list")) {
            storeForm.setVisibility(View.GONE);
            storeToolbar.setSwitchButtonSelected(VIEW_BTN_LIST);
        } else {
            storeForm.setVisibility(View.VISIBLE);
            storeToolbar.setSwitchButtonSelected(VIEW_BTN_MAP);
        }
    }

    private void loadBrands() {
        // Without a brand provider nothing starts and no key is added.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // The provider's class name is the pendingLoads key. It is captured once so both
            // callbacks remove the same string.
            final String uuid = getBrandInfoProvider().getClass().getName();
            pendingLoads.add(uuid);
            getBrandInfoProvider()
                    .searchBrandWithInformation(
                            mContext,
                            false,
                            (brands, count) -> {
                                // Every brand is stored in brandInfoMap by id. Ids are
                                // de-duplicated within this response only.
                                brandIds.addAll(
                                        Stream.of(brands)
                                                .map(
                                                        bean -> {
                                                            brandInfoMap.put(bean.getBrand_id(), bean);
                                                            return bean.getBrand_id();
                                                        })
                                                .distinct()
                                                .toList());
                                setErrorStatus(false);
                                // The store search starts before the brand key is removed. If the
                                // getter registers its key during this call, pendingLoads never
                                // empties in between, and completion waits for the stores.
                                loadCouponStores();
                                pendingLoads.remove(uuid);
                                checkLoadComplete();
                            },
                            (retry, code, result) -> {
                                Utility.showRequestFailureDialog(mContext, retry, result);
                                // On failure the store search is never started. Completion still
                                // runs and shows storeList, which startLoad left empty.
                                setErrorStatus(true);
                                pendingLoads.remove(uuid);
                                checkLoadComplete();
                            });
        }
    }

    private void setupFilterOptions() {
        // Fills the drawer's brand (item 1), area (item 5) and view-mode (item 7) items, leaves
        // any other item as received, then hands the whole definition to the drawer. It runs after
        // full loads, when brandIds is populated.
        if (!couponStores.getItems().isEmpty()) {
            Stream.of(couponStores.getItems())
                    .filter(
                            item ->
                                    item.getItem_id() == 1
                                            || item.getItem_id() == 5
                                            || item.getItem_id() == 7)
                    .forEach(
                            item -> {
                                if (item.getItem_id() == 1) {
                                    buildBrandOptions(item);
                                }
                                if (item.getItem_id() == 5) {
                                    buildAreaOptions(item);
                                }
                                if (item.getItem_id() == 7) {
                                    buildViewModeOptions(item);
                                }
                            });
            searchDrawer.setData(couponStores).build();
        }
    }

    /**
     * Fills brand name, icon, distance and image type on each store. It sorts by distance when the
     * location is known, then selects the first store. A store whose brand was not loaded gets an
     * empty BrandInformationBean. With an empty list, the badge and fragments are emptied too.
     */
    private void refreshStoreList() {
        if (!storeList.isEmpty()) {
            Stream.of(storeList)
                    .forEach(
                            storeData -> {
                                BrandInformationBean brandInfo = brandInfoMap.get(storeData.getBrandId());
                                if (brandInfo == null) {
                                    brandInfo = new BrandInformationBean();
                                }
                                storeData.setBrandName(brandInfo.getTitle());
                                storeData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
                                if (userLocation != null) {
                                    storeData.setDistance(
                                            StoreListData.getDistanceNumber(
                                                    userLocation, storeData.getStoreLocation()));
                                }
                                storeData.setStoreImageType(
                                        AppManager.getInstance().getLocalConfigHelper().getStoreListImageType());
                            });
            if (userLocation != null) {
                // Sorting happens after the distances are set above, so the first store, which
                // gets selected, is the nearest.
                Collections.sort(storeList, new DistanceComparator());
            }
            StoreListData item = storeList.get(0);
            selectedStoreId = item.getStoreId();
            updateStoreCard();
        }
        storeToolbar.setBadgeText(String.valueOf(storeList.size()));
        listFragment.setStores(storeList);
        // 0 is passed as the selected id when there are no stores.
        mapFragment.showStores(storeList, storeList.isEmpty() ? 0 : selectedStoreId);
    }

    private void updateStoreCard() {
        // Copies the selected store onto the map-mode card. If no store has that id, the card
        // keeps its previous content.
        Stream.of(storeList)
                .filter(item -> item.getStoreId() == selectedStoreId)
                .findFirst()
                .ifPresent(
                        item -> {
                            storeAdapter.setLabel(item.getStoreName());
                            storeAdapter.setIconUrl(item.getBrandImageUrl());
                            storeAdapter.setTel(item.getStoreTel());
                            storeAdapter.setAddress(item.getStoreAddress());
                            storeAdapter.setDistance(item.getDistanceText(mContext));
                            storeAdapter.setLeftImageUrl(item.getDisplayImageUrl());
                        });
    }

    private void setupBrandButton() {
        // Acts only when the filter has a brand item (id 1). Single-brand setups hide the brand
        // button; others show an "all brands" button that opens the drawer at that item. Without a
        // brand item, the button's visibility is left as is.
        Stream.of(couponStores.getItems())
                .filter(item -> item.getItem_id() == 1)
                .findFirst()
                .ifPresent(
                        item -> {
                            if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
                                storeToolbar.setBrandButtonVisibility(false);
                            } else {
                                storeToolbar.setBrandButtonVisibility(true);
                                storeToolbar.setBrandButtonText(
                                        AppManager.getInstance().getStringId("storelist_allbrands"));
                                storeToolbar.setBrandButtonClickListener(
                                        () ->
                                                searchDrawer.openOptionDrawer(
                                                        1));
                            }
                        });
    }

    private void tryLoadMap() {
        // Called from both onMapReady and checkLoadComplete, so the refresh happens once both
        // flags are true, whichever comes last. The location is handed to the map first when it is
        // known.
        if (dataLoaded && mapReady) {
            if (userLocation != null) {
                mapFragment.setCurrentLocation(userLocation);
            }
            refreshStoreList();
        }
    }

    private void checkLoadComplete() {
        // Runs as each loader finishes but acts only when none is still pending. A full load (11)
        // goes through tryLoadMap, so it waits for the map, and then rebuilds the drawer filters.
        // A store-only load (14) refreshes at once without checking mapReady.
        if (pendingLoads.isEmpty()) {
            dismissProgressDialog();
            dataLoaded = true;
            if (loadRequest == 11) {
                tryLoadMap();
                setupFilterOptions();
            } else {
                refreshStoreList();
            }
        }
    }

    // endregion==========================================================================================================
}
