/*
 * Shows the stores where a voucher can be used, identified by the coupon id in the launching
 * intent, as a switchable list and map with a card for the selected store. Startup asks for
 * location, then loads brands and the store summary. Each load records a key in pendingLoads, and
 * onLoadFinished acts only when that list is empty. Store results fill storeList, which
 * updateStoreList enriches with brand data and distance, sorts and pushes to both fragments once
 * the data and the map are ready. The search drawer's options are built from the loaded brands and
 * the area's cities, and its OK button reruns the summary search with new parameters.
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
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchVoucherAvailableStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.storelist.StoreListItem;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoucherAvailableStoreActivity extends BaseActivity {

    /**
     * Load kinds kept in loadType; onLoadFinished treats LOAD_BRAND as a first load that also
     * builds the filters, and anything else as a list refresh only.
     */
    private static final int LOAD_BRAND = 11;
    private static final int LOAD_SUMMARY = 14;
    /**
     * Compared with SearchItemBean item ids to choose which drawer sections are built here and
     * which section the brand button opens.
     */
    private static final int SEARCH_BRAND = 1;
    private static final int SEARCH_CITY = 5;
    private static final int SEARCH_VIEW_MODE = 7;
    /**
     * Used both as option ids in the view-mode drawer section and as the toolbar switch selection,
     * so switchViewMode gets the same values from either control.
     */
    private static final int VIEW_MODE_MAP = 102;
    private static final int VIEW_MODE_LIST = 104;

    private StoreListToolbar toolbar;
    private FormView storeInfoForm;
    private FrameLayout fragmentContainer;
    private StoreListFragment listFragment;
    private StoreMapFragment mapFragment;
    private StoreListItem storeCardView;
    private StoreInfoGetter storeInfoGetter;
    private SearchDrawer searchDrawer;

    //Data
    private Map<Integer, BrandInformationBean> brandMap = new HashMap<>();
    /**
     * Stores from the latest search; cleared by loadStores and appended to by the getter's success
     * callback.
     */
    private List<StoreListData> storeList = new ArrayList<>();
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Keys of loads in progress, each the loader's class name; remove drops one matching entry at
     * a time, so the list is empty only after every start has been matched by a finish.
     */
    private List<String> pendingLoads = new ArrayList<>();
    private SearchVoucherAvailableStore voucherStoreSearch;

    /**
     * Kind of the most recent load that loadStores accepted; read by onLoadFinished.
     */
    private int loadType;
    /**
     * tryRefresh needs both flags: dataReady is set when the pending loads drain, and
     * locationReady when the map reports ready, in either order.
     */
    private boolean dataReady;
    private boolean locationReady;
    /**
     * Store shown in the card; set to the first store after each list update and by marker
     * selections on the map.
     */
    private int selectedStoreId;
    /**
     * Starts at 0, which matches neither mode, so the first switchViewMode call always applies.
     */
    private int viewMode;
    private Location userLocation;
    private int couponId;

    /**
     * Built from couponId on the first search and replaced by the drawer's JSON on OK.
     */
    private SearchVoucherAvailableStoreBody.Params searchParams;

    @Override
    protected int getContentView() {
        return R.layout.store_activity_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initStoreInfoGetter sets voucherStoreSearch, which initToolbar reads, and
        // the drawer must exist before location callbacks reach loadStores, which calls
        // searchDrawer.clearData.
        bindViews();
        initStoreInfoGetter();
        initToolbar();
        initDrawer();
        initFragments();
        requestLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    private void bindViews() {
        toolbar = findViewById(R.id.store_list_toolbar);
        fragmentContainer = findViewById(R.id.store_list_fragment_container);
        storeInfoForm = findViewById(R.id.store_info_form);
    }

    private void initToolbar() {
        setNavTitleText(AppManager.getInstance().getStringId("voucheravailablestorelist_title"));
        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_store_empty_n_n"), getString(AppManager.getInstance().getStringId("storelist_empty")));
        toolbar.setBackgroundColor(AppManager.getInstance().getColor("common_filter_bar_background"));
        // Filter and badge controls appear only when the search configuration has items; with
        // none, buildFilterOptions also skips building the drawer.
        if(!voucherStoreSearch.getItems().isEmpty()) {
            toolbar.setBadgeTextVisibility(true);
            toolbar.setFilterTextButtonVisibility(true);
            toolbar.setFilterTextTitle(AppManager.getInstance().getStringId("voucheravailablestorelist_b_filter"));
            updateBrandButton();
        } else {
            toolbar.setBadgeTextVisibility(false);
            toolbar.setFilterTextButtonVisibility(false);
        }
        toolbar.setSwitchButtonGroupType(201);
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int viewMode) {
                searchDrawer.setViewMode(viewMode);
                switchViewMode(viewMode);
            }
        });

        storeCardView = new StoreListItem(mContext);
        // The card's image follows the same "none" store-list image setting that the list fragment
        // uses.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(), "none")) {
            storeCardView.setLeftImageVisible(false);
        } else {
            storeCardView.setLeftImageVisible(true);
        }
        // Reads selectedStoreId at click time, so the card opens whichever store is selected then.
        storeCardView.setItemClickListener(v -> openStoreDetail(selectedStoreId));
        FormAdapter adapter = new FormAdapter();
        adapter.addItem(storeCardView);
        storeInfoForm.setAdapter(adapter);
        // Only "list" hides the card; any other value shows it and selects the map button.
        if(TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getVoucherAvailableStoreListDefaultViewMode(), "list")) {
            storeInfoForm.setVisibility(View.GONE);
            toolbar.setSwitchButtonSelected(VIEW_MODE_LIST);
        } else {
            storeInfoForm.setVisibility(View.VISIBLE);
            toolbar.setSwitchButtonSelected(VIEW_MODE_MAP);
        }
    }

    private void initFragments() {
        mapFragment = new StoreMapFragment();
        mapFragment.setListener(new StoreMapFragment.MapListener() {
            @Override
            public void onMapReady() {
                // The map being ready is the location half of the gate in tryRefresh; stores are
                // pushed only once data is also ready.
                locationReady = true;
                tryRefresh();
            }

            @Override
            public void onStoreSelected(int storeId) {
                // Marker selections are ignored while no stores are loaded.
                if (!storeList.isEmpty()) {
                    selectedStoreId = storeId;
                    updateSelectedStoreInfo();
                }
            }
        });

        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListFragmentListener() {
            @Override
            public void onListReady() {
                if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(), "none")) {
                    listFragment.setImageVisible(false);
                } else {
                    listFragment.setImageVisible(true);
                }
            }

            @Override
            public void onItemClick(int storeId) {
                openStoreDetail(storeId);
            }
        });

        // Both fragments share one container and are toggled with show and hide instead of being
        // replaced, so each keeps its state; if the default mode is neither "map" nor "list",
        // neither fragment is hidden.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(fragmentContainer.getId(), listFragment);
        ft.add(fragmentContainer.getId(), mapFragment);
        if(TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getVoucherAvailableStoreListDefaultViewMode(), "map")) {
            ft.show(mapFragment);
            ft.hide(listFragment);
        }
        if(TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getVoucherAvailableStoreListDefaultViewMode(), "list")) {
            ft.hide(mapFragment);
            ft.show(listFragment);
        }
        ft.commit();
    }

    private void initDrawer() {
        //Drawer
        searchDrawer = new SearchDrawer(mContext).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int i) {

            }

            @Override
            public void onDrawerOpened(View view) {

            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerClosed(View view) {

            }
        }).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onCancelClick() {

            }

            @Override
            public void onOkClick(String searchResponse) {
                // The drawer reply is parsed as JSON into the request parameters, replacing the
                // coupon-only ones, so later summary searches use these filters.
                searchParams = new com.google.gson.Gson().fromJson(searchResponse, SearchVoucherAvailableStoreBody.Params.class);
                // Dropped if a load is still pending, because loadStores ignores requests then.
                loadStores(LOAD_SUMMARY);
            }

            @Override
            public void onItemClick(SearchItemBean searchItemBean) {

            }

            @Override
            public void onViewModeChange(int viewMode) {
                toolbar.setSwitchButtonSelected(viewMode);
                switchViewMode(viewMode);
            }
        });
    }

    private void requestLocation() {
        // Every outcome of the permission check, rejection and failure included, still loads
        // brands; only success records userLocation, which enables distances and sorting.
        showProgressDialog();
        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {
            @Override
            public void onPermissionReject() {
                loadStores(LOAD_BRAND);
            }

            @Override
            public void onRequestLocationSuccess(Location location) {
                userLocation = location;
                loadStores(LOAD_BRAND);
            }

            @Override
            public void onRequestLocationFailure() {
                loadStores(LOAD_BRAND);
            }
        }).startCheck();
    }

    private void switchViewMode(int mode) {
        // Selecting the current mode again does nothing; values other than the two modes are
        // stored but change no view.
        if (viewMode == mode) {
            return;
        }
        viewMode = mode;

        if (viewMode == VIEW_MODE_MAP) {
            storeInfoForm.setVisibility(View.VISIBLE);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(listFragment);
            ft.show(mapFragment);
            ft.commit();
        }

        if (viewMode == VIEW_MODE_LIST) {
            storeInfoForm.setVisibility(View.GONE);
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.hide(mapFragment);
            ft.show(listFragment);
            ft.commit();
        }
    }

    private void updateBrandButton() {
        // Acts only if the search configuration has a brand item: single-brand setups hide the
        // button, and others make it open the brand section of the drawer.
        Stream.of(voucherStoreSearch.getItems()).filter(searchItemBean -> searchItemBean.getItem_id() == SEARCH_BRAND).findFirst().ifPresent(searchItemBean -> {
            if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
                toolbar.setBrandButtonVisibility(false);
            } else {
                toolbar.setBrandButtonVisibility(true);
                toolbar.setBrandButtonText(AppManager.getInstance().getStringId("storelist_allbrands"));
                toolbar.setBrandButtonClickListener(() -> searchDrawer.openOptionDrawer(SEARCH_BRAND));
            }
        });
    }

    private void buildFilterOptions() {
        // Options are filled only for the brand, city and view-mode items, and other items reach
        // the drawer as configured; this runs after a brand load, since the brand options need
        // brandIds and brandMap.
        if (!voucherStoreSearch.getItems().isEmpty()) {
            Stream.of(voucherStoreSearch.getItems())
                    .filter(searchItemBean -> searchItemBean.getItem_id() == SEARCH_BRAND ||
                            searchItemBean.getItem_id() == SEARCH_CITY ||
                            searchItemBean.getItem_id() == SEARCH_VIEW_MODE)
                    .forEach(searchItemBean -> {
                        if (searchItemBean.getItem_id() == SEARCH_BRAND) {
                            buildBrandOptions(searchItemBean);
                        }
                        if (searchItemBean.getItem_id() == SEARCH_CITY) {
                            buildCityOptions(searchItemBean);
                        }
                        if (searchItemBean.getItem_id() == SEARCH_VIEW_MODE) {
                            buildViewModeOptions(searchItemBean);
                        }
                    });
            searchDrawer.setData(voucherStoreSearch).build();
        }
    }

    private void buildViewModeOptions(SearchItemBean viewModeItem) {
        ImageBean listImage = new ImageBean();
        listImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_n")));
        listImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_h")));
        SearchOption listOption = new SearchOption();
        listOption.setOption_id(VIEW_MODE_LIST);
        listOption.setImage(listImage);

        ImageBean mapImage = new ImageBean();
        mapImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_map_n")));
        mapImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_map_h")));
        SearchOption mapOption = new SearchOption();
        mapOption.setOption_id(VIEW_MODE_MAP);
        mapOption.setImage(mapImage);
        // The list option comes first, then the map option.
        List<SearchOption> searchOptions = new ArrayList<SearchOption>() {{
            add(listOption);
            add(mapOption);
        }};
        viewModeItem.setOptions(searchOptions);

        // Selection follows getVoucherAvailableStoreListDefaultViewMode. Any other value leaves no option
        // selected.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getVoucherAvailableStoreListDefaultViewMode(), "map")) {
            viewModeItem.setSelected_option(mapOption);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getVoucherAvailableStoreListDefaultViewMode(), "list")) {
            viewModeItem.setSelected_option(listOption);
        }
    }

    private void buildBrandOptions(SearchItemBean brandItem) {
        List<SearchOption> options = new ArrayList<>();
        List<SearchOption> selectedOptions = new ArrayList<>();

        // brandIds holds distinct ids in the provider's order; ids with no brandMap entry are
        // skipped.
        Stream.of(brandIds).forEach(brandId -> {
            BrandInformationBean brand = brandMap.get(brandId);
            if (brand != null) {
                SearchOption option = new SearchOption();
                option.setOption_id(brandId);
                option.setOption_type(1);
                option.setOption_title(brand.getTitle());

                ImageBean imageBean = new ImageBean();
                imageBean.setNormal(brand.getFeature_image_small().getUrl());
                option.setImage(imageBean);

                options.add(option);
            }
        });

        brandItem.setOptions(options);
        // selectedOptions is never filled here, so every brand option starts selected.
        if (selectedOptions.isEmpty()) {
            brandItem.setSelected_options(options);
        } else {
            brandItem.setSelected_options(selectedOptions);
        }
    }

    private void buildCityOptions(SearchItemBean cityItem) {
        AreaHelper areaHelper = new AreaHelper(mContext);
        // Each city becomes an option whose sub-options are its districts, with an all-districts
        // entry put first; for example, a city with districts A and B yields [all, A, B].
        List<SearchOption> options = new ArrayList<>(Stream.of(areaHelper.getCityBeanList()).map(cityBean -> {
            SearchOption searchOption = new SearchOption();
            searchOption.setOption_title(cityBean.getName());
            searchOption.setOption_type(2);
            searchOption.setOption_request_key(getString(R.string.store_city_name));
            searchOption.setOption_key(cityBean.getName());

            List<SearchOption> subOptions = Stream.of(cityBean.getDistricts()).map(district -> {
                SearchOption subOption = new SearchOption();
                subOption.setOption_type(2);
                subOption.setOption_request_key(getString(R.string.store_district_name));
                subOption.setOption_title(district);
                subOption.setOption_key(district);
                return subOption;
            }).toList();

            SearchOption optionAllDistricts = new SearchOption();
            optionAllDistricts.setOption_type(2);
            optionAllDistricts.setOption_request_key(getString(R.string.store_district_name));
            optionAllDistricts.setOption_title(getString(AppManager.getInstance().getStringId("g_searchalldistricts")));
            subOptions.add(0, optionAllDistricts);

            searchOption.setSub_options(subOptions);
            return searchOption;
        }).toList());

        // An all-cities option is put at index 0 with a single all-districts sub-option; neither
        // of these all entries sets an option key.
        SearchOption optionAllDistricts = new SearchOption();
        optionAllDistricts.setOption_type(2);
        optionAllDistricts.setOption_request_key(getString(R.string.store_district_name));
        optionAllDistricts.setOption_title(getString(AppManager.getInstance().getStringId("g_searchalldistricts")));

        SearchOption optionAllCity = new SearchOption();
        optionAllCity.setOption_type(2);
        optionAllCity.setOption_request_key(getString(R.string.store_city_name));
        optionAllCity.setOption_title(getString(AppManager.getInstance().getStringId("g_searchallcities")));
        optionAllCity.setSub_options(new ArrayList<SearchOption>() {{
            add(optionAllDistricts);
        }});

        options.add(0, optionAllCity);
        cityItem.setOptions(options);
    }

    private void initStoreInfoGetter() {
        // couponId stays 0 when the intent has no extras or no such key, since Bundle.getInt
        // defaults to 0.
        if (getIntent() != null && getIntent().getExtras() != null)
            couponId = getIntent().getExtras().getInt("voucher_available_store_coupon_id");
        voucherStoreSearch = AppManager.getInstance().createSearchHelper().getVoucherAvailableStore();
        storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                // The getter registers under its class name, so loadStores and onLoadFinished
                // treat it as pending until onFinishLoad removes it.
                pendingLoads.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
                pendingLoads.remove(storeInfoGetter.getClass().getName());
                onLoadFinished();
            }

            @Override
            public void onRequestFailure(boolean shouldShowAlert, String errorMsg) {
                Utility.showRequestFailureDialog(mContext, shouldShowAlert, errorMsg);
                setErrorStatus(true);
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInfoList) {
                setErrorStatus(false);
                // Results are appended to storeList; an empty reply shows the empty view instead.
                if (!storeInfoList.isEmpty()) {
                    setEmptyStatus(false);
                    storeList.addAll(Stream.of(storeInfoList).map(StoreListData::new).toList());
                } else {
                    setEmptyStatus(true);
                }
            }
        });
    }

    private SearchVoucherAvailableStoreBody.Params buildSearchParams() {
        return new SearchVoucherAvailableStoreBody.Params(couponId);
    }

    private void loadStores(int loadType) {
        // A new load only starts once no other load is pending
        if (pendingLoads.isEmpty()) {
            this.loadType = loadType;
            // Old results are dropped before any new search, so updateStoreList never mixes two
            // result sets.
            storeList.clear();
            switch (this.loadType) {
                case LOAD_BRAND:
                    // A brand load also resets the brand ids and the drawer's data, which
                    // buildFilterOptions rebuilds once the load finishes.
                    brandIds.clear();
                    searchDrawer.clearData();
                    loadBrands();
                    break;

                case LOAD_SUMMARY:
                    searchStoreSummary();
                    break;
            }
        }
    }

    private void loadBrands() {
        // When no brand provider is returned, nothing is loaded and no pending entry is added.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String name = getBrandInfoProvider().getClass().getName();
            pendingLoads.add(name);
            getBrandInfoProvider().searchBrandWithInformation(mContext, false, (brands, count) -> {
                // Each brand is cached in brandMap by id and its id is kept once, so duplicate
                // brands in the reply add a single id.
                brandIds.addAll(Stream.of(brands).map(brand -> {
                    brandMap.put(brand.getBrand_id(), brand);
                    return brand.getBrand_id();
                }).distinct().toList());
                setErrorStatus(false);
                // The summary search starts before the brand entry is removed, so if the getter
                // registers its own entry on start, onLoadFinished still finds the list non-empty
                // and waits for the store results.
                searchStoreSummary();
                pendingLoads.remove(name);
                onLoadFinished();
            }, (shouldShowAlert, errorMsg, errorResponse) -> {
                // On failure the store search is not started, but the brand entry is still removed
                // so the pending gate can open.
                Utility.showRequestFailureDialog(mContext, shouldShowAlert, errorResponse);
                setErrorStatus(true);
                pendingLoads.remove(name);
                onLoadFinished();
            });
        }
    }

    private void searchStoreSummary() {
        // Built once from couponId and then reused by later summary loads unless the drawer
        // replaces it.
        if (searchParams == null) {
            searchParams = buildSearchParams();
        }
        storeInfoGetter.searchVoucherAvailableStore(searchParams, "summary");
    }

    private void tryRefresh() {
        // Runs only when both the data and the map are ready; whichever of the two events comes
        // second triggers it.
        if (dataReady && locationReady) {
            if (userLocation != null) {
                mapFragment.setCurrentLocation(userLocation);
            }
            updateStoreList();
        }
    }

    private void updateStoreList() {
        if (!storeList.isEmpty()) {
            Stream.of(storeList).forEach(data -> {
                // Stores whose brand is missing from brandMap get an empty BrandInformationBean,
                // so their brand fields come from its defaults.
                BrandInformationBean brand = brandMap.get(data.getBrandId());
                if (brand == null) {
                    brand = new BrandInformationBean();
                }
                data.setBrandName(brand.getTitle());
                data.setBrandImageUrl(brand.getFeature_image_small().getUrl());

                if (userLocation != null) {
                    data.setDistance(StoreListData.getDistanceNumber(userLocation, data.getStoreLocation()));
                }
                data.setStoreImageType(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType());
            });

            // Sorts only when there is a user location, which puts the nearest store first;
            // otherwise the search order is kept.
            if (userLocation != null) {
                Collections.sort(storeList, new DistanceComparator());
            }

            // The first store, the nearest one when sorted, becomes the selected store and fills
            // the card.
            StoreListData storeData = storeList.get(0);
            selectedStoreId = storeData.getStoreId();
            updateSelectedStoreInfo();
        }
        toolbar.setBadgeText(String.valueOf(storeList.size()));
        listFragment.setStores(storeList);
        // The map gets 0 as the selected id when there are no stores.
        mapFragment.showStores(storeList, storeList.isEmpty() ? 0 : selectedStoreId);
    }

    private void updateSelectedStoreInfo() {
        // Looks up the selected store by id; if none matches, the card keeps its previous content.
        Stream.of(storeList).filter(s -> s.getStoreId() == selectedStoreId).findFirst().ifPresent(data -> {
            storeCardView.setLabel(data.getStoreName());
            storeCardView.setTel(data.getStoreTel());
            storeCardView.setAddress(data.getStoreAddress());
            storeCardView.setDistance(data.getDistanceText(mContext));
            storeCardView.setLeftImageUrl(data.getDisplayImageUrl());
        });
    }

    private void onLoadFinished() {
        // Acts only after the last pending load finishes: a brand load refreshes through
        // tryRefresh, which still waits for the map, and then builds the drawer options, while
        // other loads update the list at once.
        if (pendingLoads.isEmpty()) {
            dismissProgressDialog();
            dataReady = true;
            if (loadType == LOAD_BRAND) {
                tryRefresh();
                buildFilterOptions();
            } else {
                updateStoreList();
            }
        }
    }

    private void openStoreDetail(int storeId) {
        // Routes by the configured detail type; any value other than "standard" or "simple" opens
        // nothing.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreDetailType(), "standard")) {
            Postcard builder = ARouter.getInstance().build(getString(R.string.router_std_style_store_detail));
            builder.withInt("std_style_store_detail_store_id", storeId);
            builder.navigation(mContext);
        }
        if(TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreDetailType(), "simple")) {
            Postcard builder = ARouter.getInstance().build(getString(R.string.router_simple_style_store_detail));
            builder.withInt("simple_style_store_detail_store_id", storeId);
            builder.navigation(mContext);
        }
    }

    /**
     * Orders stores by ascending distance; any exception while reading the distances makes the
     * pair compare equal, so the sort still completes.
     */
    public class DistanceComparator implements Comparator<StoreListData> {

        @Override
        public int compare(StoreListData o1, StoreListData o2) {
            try {
                return Float.compare(o1.getDistance(), o2.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }
}
