/*
 * Lets the user pick one recommended store from a map or a list and returns the choice to the
 * calling screen as result extras. onCreate wires views, toolbar, search drawer and both
 * fragments, then asks for location; every location outcome starts the same initial load, which
 * fetches brands first and then searches stores with them. Each async loader registers its class
 * name in pendingLoads while running, and onLoadFinished acts only once that list is empty. The
 * map is drawn only after both the data and the map are ready, whichever comes last. Drawer
 * filters rerun only the store search, and confirm or cancel ends the activity with a result.
 */
package com.ixvovo.mmrmstore;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.CityBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.model.local.RecommendStoreListData;
import com.ixvovo.mmrmstore.storelist.RecommendStoreItem;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendStoreActivity extends BaseActivity {
    /**
     * Marks that no id was passed in the launch extras; intentBrandId is reset to it after the
     * first full load, so the launch brand affects only that load.
     */
    private static final int DEFAULT_ID = -1;
    // Scene
    private static final int SCENE_ON_RESUME = 11;
    /**
     * Stored in requestType; onLoadFinished uses it to choose between the full initial render with
     * drawer setup and a plain list refresh after filtering.
     */
    private static final int SCENE_FILTER = 14;
    // View mode
    private static final int TYPE_SWITCH_BUTTON_MAP = 102;
    /**
     * These view-mode values also serve as option ids of the drawer's view-mode options and as the
     * toolbar switch-button modes, so all three stay in step.
     */
    private static final int TYPE_SWITCH_BUTTON_LIST = 104;
    /**
     * Passed to the toolbar as its switch-button group type.
     */
    private static final int TYPE_MAP_AND_LIST = 201;
    // Search option
    private static final int FILTER_OPTION_TYPE_BRAND = 1;
    /**
     * Text options are used for cities and districts; brand options use type 1 and also carry an
     * image.
     */
    private static final int FILTER_OPTION_TYPE_TEXT = 2;
    /**
     * Matched against each configured search item's item_id in setupFilterOptions; the brand id
     * also opens the brand section from the toolbar's brand button.
     */
    private static final int SEARCH_ITEM_BRAND = 1;
    private static final int SEARCH_ITEM_AREA = 5;
    private static final int SEARCH_ITEM_VIEW_MODE = 7;
    // Extra
    private static final String EXTRA_STORE_ID = "store_id";
    /**
     * store_id and store_brand_id are read from the launch intent; store_id, store_code, brand_id,
     * brand_name and store_name are written to the result intent.
     */
    private static final String EXTRA_STORE_BRAND_ID = "store_brand_id";
    private static final String EXTRA_STORE_CODE = "store_code";
    private static final String EXTRA_BRAND_ID = "brand_id";
    private static final String EXTRA_BRAND_NAME = "brand_name";
    private static final String EXTRA_STORE_NAME = "store_name";
    // toolbar
    private StoreListToolbar toolbar;
    // fragment
    private FrameLayout fragmentContainer;
    /**
     * Both fragments live in the same container at once; switching modes hides one and shows the
     * other, so neither is rebuilt.
     */
    private RecommendStoreMapFragment mapFragment;
    private RecommendStoreListFragment listFragment;
    // store information form
    private FormView storeInfoForm;
    /**
     * The only item in storeInfoForm; updateStoreInfoCard rewrites its fields for the selected
     * store.
     */
    private RecommendStoreItem storeInfoAdapter;
    private FloatingButtonHelper floatingButton;
    // search Drawer
    private SearchStoreBody.Params searchParams;
    /**
     * Its items drive both the drawer options and whether the toolbar filter button is shown.
     */
    private SearchStore searchConfig;
    private SearchDrawer searchDrawer;
    /**
     * Starts at 0 and is set from the default view-mode config in initFragments; if the config is
     * neither map nor list it stays 0, so the first switch to either mode still takes effect.
     */
    private int viewMode;
    // Location
    private Location currentLocation;
    // Data
    private StoreInfoGetter storeInfoGetter;
    /**
     * Keyed by brand id; filled by loadBrands and loadBrandInfo, read when labelling stores and
     * building brand options. A later load overwrites an existing entry for the same id.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    private List<RecommendStoreListData> storeList = new ArrayList<>();
    /**
     * Ids of brands loaded by loadBrands, in load order; used as the default search filter and as
     * the count for the "all brands" label.
     */
    private List<Integer> brandIds = new ArrayList<>();
    /**
     * Holds loader class names while their requests run. remove drops one occurrence, so a name
     * added twice needs two removals. reloadStores will not start and onLoadFinished will not
     * render while it is non-empty.
     */
    private List<String> pendingLoads = new ArrayList<>(); // used to track pending async loads
    /**
     * Brand id from the launch extras, or DEFAULT_ID; narrows the search and preselects that brand
     * in the drawer.
     */
    private int intentBrandId;
    /**
     * dataLoaded and mapReady must both be true before tryRenderMap draws anything.
     */
    private boolean dataLoaded;
    private boolean mapReady;
    /**
     * Null means nothing is chosen yet; refreshStoreUi then picks the first store in the list.
     */
    private Integer selectedStoreId;
    /**
     * Scene of the load in progress, read by onLoadFinished when the last pending load ends.
     */
    private int requestType;
    // for bottom action
    private LinearLayout bottomAction;
    private TextView cancelButton, chooseButton;
    private View bottomDivider;

    /**
     * load brand info
     *
     * @param brandIds brand id list
     */
    private void loadBrandInfo(List<Integer> brandIds) {
        // Does nothing when no brand provider is available, so no key is added and rendering is
        // not held back.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // Adding the provider key keeps pendingLoads non-empty, so onLoadFinished will not
            // render until this brand info has been merged.
            pendingLoads.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIds,
                    includeAllBrands(),
                    brandInfoMap -> {
                        // Subclasses may reshape the map first; putAll then overwrites entries for
                        // ids already present.
                        Map<Integer, BrandInformationBean> processedMap = processBrandInfo(brandInfoMap);
                        this.brandInfoMap.putAll(processedMap);
                        // Removal and onLoadFinished happen only after the merge, so a render
                        // triggered here already sees the new brand names and images.
                        pendingLoads.remove(getBrandInfoProvider().getClass().getName());
                        onLoadFinished();
                    });
        }
    }

    /**
     * 判斷浮動按鈕是否顯示
     *
     * @param visible 是否顯示
     */
    private void setFloatingButtonVisible(boolean visible) {
        // The button is shown only in list mode; any request to show it in map mode hides it
        // instead.
        if (viewMode == TYPE_SWITCH_BUTTON_LIST && visible) {
            floatingButton.show();
        } else {
            floatingButton.hide();
        }
    }

    /**
     * 地圖與清單的轉換處理
     *
     * @param viewMode 顯示模式
     */
    private void setViewMode(int viewMode) {
        // Returning early on the same mode avoids committing a redundant fragment transaction.
        if (this.viewMode == viewMode) {
            return;
        }
        this.viewMode = viewMode;
        if (viewMode == TYPE_SWITCH_BUTTON_MAP) {
            setFloatingButtonVisible(false);
            // In map mode the info card appears only when stores exist, so an empty result shows
            // no blank card.
            if (!storeList.isEmpty()) {
                storeInfoForm.setVisibility(View.VISIBLE);
            }
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(listFragment);
            fragmentTransaction.show(mapFragment);
            fragmentTransaction.commit();
        }
        // The list branch always hides the info card, since the card belongs only to the map view.
        if (viewMode == TYPE_SWITCH_BUTTON_LIST) {
            setFloatingButtonVisible(true);
            storeInfoForm.setVisibility(View.GONE);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(mapFragment);
            fragmentTransaction.show(listFragment);
            fragmentTransaction.commit();
        }
    }

    /**
     * @param requestType 載入情境
     */
    private void reloadStores(int requestType) {
        // Calls made while any load is pending are dropped, for example a filter OK pressed during
        // the initial load.
        if (pendingLoads.isEmpty()) {
            this.requestType = requestType;
            // Cleared for both scenes so new results replace the old list instead of being
            // appended.
            storeList.clear();
            switch (this.requestType) {
                case SCENE_ON_RESUME:
                    // The full reload forgets loaded brand ids and drawer data, then loadBrands
                    // searches stores once brands arrive. Unknown scene values only clear the
                    // list.
                    brandIds.clear();
                    searchDrawer.clearData();
                    loadBrands();
                    break;
                case SCENE_FILTER:
                    searchStores();
                    break;
            }
        }
    }

    /**
     * set district&city option
     */
    private void setCityDistrictOptions(SearchItemBean districts) {
        // Builds a two-level option tree: each city gets an "all districts" entry followed by its
        // districts, and the whole list is headed by an "all cities" entry. For a city with
        // districts A and B its sub options are all, A, B.
        AreaHelper helper = new AreaHelper(mContext);
        List<CityBean> cityBeanList = helper.getCityBeanList();
        List<SearchOption> options = new ArrayList<>(Stream.of(cityBeanList)
                .map(cityBean -> {
                    SearchOption searchOption = new SearchOption();
                    searchOption.setOption_title(cityBean.getName());
                    searchOption.setOption_type(FILTER_OPTION_TYPE_TEXT);
                    // City options send the city request key and district options the district
                    // key, so the drawer can report city and district separately.
                    searchOption.setOption_request_key(getString(StringIds.store_city_name));
                    searchOption.setOption_key(cityBean.getName());
                    List<String> districtList = cityBean.getDistricts();
                    List<SearchOption> subOptions = Stream.of(districtList)
                            .map(districtName -> {
                                SearchOption districtOption = new SearchOption();
                                districtOption.setOption_type(FILTER_OPTION_TYPE_TEXT);
                                districtOption.setOption_request_key(getString(StringIds.store_district_name));
                                districtOption.setOption_title(districtName);
                                districtOption.setOption_key(districtName);
                                return districtOption;
                            }).toList();
                    SearchOption allDistrictOption = new SearchOption();
                    allDistrictOption.setOption_type(FILTER_OPTION_TYPE_TEXT);
                    allDistrictOption.setOption_request_key(getString(StringIds.store_district_name));
                    allDistrictOption.setOption_title(getString(AppManager.getInstance().getStringId("g_searchalldistricts")));
                    // Inserted at index 0 so "all districts" is always the first choice under a
                    // city.
                    subOptions.add(0,allDistrictOption);
                    searchOption.setSub_options(subOptions);
                    return searchOption;
                })
                .toList());
        // The "all cities" entry has "all districts" as its only sub option, so picking it leaves
        // both filters open.
        SearchOption nullDistrictOption = new SearchOption();
        nullDistrictOption.setOption_type(FILTER_OPTION_TYPE_TEXT);
        nullDistrictOption.setOption_request_key(getString(StringIds.store_district_name));
        nullDistrictOption.setOption_title(getString(AppManager.getInstance().getStringId("g_searchalldistricts")));

        SearchOption nullOption = new SearchOption();
        nullOption.setOption_type(FILTER_OPTION_TYPE_TEXT);
        nullOption.setOption_request_key(getString(StringIds.store_city_name));
        nullOption.setOption_title(getString(AppManager.getInstance().getStringId("g_searchallcities")));
        nullOption.setSub_options(new ArrayList<SearchOption>() {{
            add(nullDistrictOption);
        }});
        // Placed first so "all cities" heads the city list.
        options.add(0, nullOption);
        // Replaces any options the configured item already had.
        districts.setOptions(options);
    }

    /**
     * set brand options
     */
    private void setBrandOptions(SearchItemBean brand) {
        List<SearchOption> searchOptions = new ArrayList<>();
        List<SearchOption> selectedOptions = new ArrayList<>();
        // Follows brandIds order and skips ids with no loaded brand info, so options appear only
        // for brands that can be labelled.
        Stream.of(brandIds).forEach(brandId -> {
            BrandInformationBean brandInfo = brandInfoMap.get(brandId);
            if (brandInfo != null) {
                SearchOption searchOption = new SearchOption();
                searchOption.setOption_id(brandId);
                searchOption.setOption_type(FILTER_OPTION_TYPE_BRAND);
                searchOption.setOption_title(brandInfo.getTitle());

                ImageBean imageBean = new ImageBean();
                imageBean.setNormal(brandInfo.getFeature_image_small().getUrl());
                searchOption.setImage(imageBean);
                searchOptions.add(searchOption);

                // Only the launch brand is collected as selected. Example: brands 3, 7 and 9 with
                // launch brand 7 select only 7; with DEFAULT_ID nothing matches and all three are
                // selected.
                if (intentBrandId == brandId) {
                    selectedOptions.add(searchOption);
                }
            }
        });
        // With no match the full option list is marked selected, so the drawer starts with every
        // brand chosen.
        brand.setOptions(searchOptions);
        if (selectedOptions.isEmpty()) {
            brand.setSelected_options(searchOptions);
        } else {
            brand.setSelected_options(selectedOptions);
        }
    }

    /**
     * set view mode option
     */
    private void setViewModeOptions(SearchItemBean viewMode) {
        ImageBean listImage = new ImageBean();
        // Images are given as resource entry names looked up from mipmap ids, not as the ids
        // themselves.
        listImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_n")));
        listImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_h")));
        SearchOption listOption = new SearchOption();
        // Option ids reuse the view-mode constants, so onViewModeChange receives a value
        // setViewMode understands.
        listOption.setOption_id(TYPE_SWITCH_BUTTON_LIST);
        listOption.setImage(listImage);

        ImageBean mapImage = new ImageBean();
        mapImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_map_n")));
        mapImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_map_h")));
        SearchOption mapListOption = new SearchOption();
        mapListOption.setOption_id(TYPE_SWITCH_BUTTON_MAP);
        mapListOption.setImage(mapImage);
        viewMode.setOptions(new ArrayList<SearchOption>() {{
            add(listOption);
            add(mapListOption);
        }});
        // The default config decides the preselected option; a value other than map or list leaves
        // none selected.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(), "map"))
            viewMode.setSelected_option(mapListOption);
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(), "list"))
            viewMode.setSelected_option(listOption);
    }

    /**
     * request location
     */
    private void requestLocation() {
        // All three outcomes start the same full load; only success stores a location, which later
        // enables distances and sorting.
        showProgressDialog();
        LocationPermissionHelper.registerHelper(this,
                new LocationPermissionHelper.LocationPermissionListener() {
                    @Override
                    public void onPermissionReject() {
                        // Rejection still loads stores, only without distances.
                        reloadStores(SCENE_ON_RESUME);
                    }

                    @Override
                    public void onRequestLocationSuccess(Location location) {
                        currentLocation = location;
                        reloadStores(SCENE_ON_RESUME);
                    }

                    @Override
                    public void onRequestLocationFailure() {
                        reloadStores(SCENE_ON_RESUME);
                    }
                }).startCheck();
    }

    /**
     * bind view
     */
    private void bindViews() {
        // Must run before initToolbar and initFragments, which use these views.
        toolbar = findViewById(ResourceIds.store_list_toolbar);
        fragmentContainer = findViewById(ResourceIds.store_list_fragment_container);
        storeInfoForm = findViewById(ResourceIds.store_info_form);

        bottomAction = findViewById(ResourceIds.bottom_action);
        cancelButton = findViewById(ResourceIds.cancel);
        chooseButton = findViewById(ResourceIds.choose);
        bottomDivider = findViewById(ResourceIds.bottom_button_divider);
    }

    /**
     * @return 產出搜尋 Params
     */
    private SearchStoreBody.Params createSearchParams() {
        SearchStoreBody.Params params = new SearchStoreBody.Params();
        // Default params filter only by the brand ids already loaded.
        params.setBrand_ids(brandIds);
        return params;
    }

    /**
     * 搜尋店家
     */
    private void searchStores() {
        // Parameters from the drawer are reused; defaults are built only on the first search.
        if (searchParams == null) {
            searchParams = createSearchParams();
        }
        // A launch brand replaces the brand filter with that single id. This applies until
        // onLoadFinished resets intentBrandId after the first full load.
        if (intentBrandId != DEFAULT_ID) {
            searchParams.setBrand_ids(new ArrayList<Integer>() {{
                add(intentBrandId);
            }});
        }
        // The actual request runs in storeInfoGetter, whose callback set in initDataLoader fills
        // storeList.
        storeInfoGetter.searchStore(searchParams, "summary");
    }

    /**
     * 初始化資料
     */
    private void initDataLoader() {
        // Without extras the activity starts with no brand filter and no preselected store.
        if (getIntent() != null && getIntent().getExtras() != null) {
            intentBrandId = getIntent().getExtras().getInt(EXTRA_STORE_BRAND_ID, DEFAULT_ID);
            int intentStoreId = getIntent().getExtras().getInt(EXTRA_STORE_ID, DEFAULT_ID);
            // A launch store id becomes the initial selection, and that store is marked checked
            // when results arrive.
            if (intentStoreId != DEFAULT_ID)
                selectedStoreId = intentStoreId;
        } else {
            intentBrandId = DEFAULT_ID;
        }
        floatingButton = new FloatingButtonHelper(mContext);
        searchConfig = AppManager.getInstance().createSearchHelper().getStore();
        storeInfoGetter = new StoreInfoGetter(mContext);
        // Start and finish callbacks add and remove the getter's class name in pendingLoads, so
        // its requests take part in the same wait as brand loads.
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                pendingLoads.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInformationBeanList) {
                setErrorStatus(false);
                // An empty result sets the empty status and leaves storeList empty, so
                // refreshStoreUi later hides the bottom buttons.
                if (!storeInformationBeanList.isEmpty()) {
                    setEmptyStatus(false);
                    List<RecommendStoreListData> newData = Stream.of(storeInformationBeanList)
                            .map(RecommendStoreListData::new)
                            .toList();
                    newData = processStores(brandInfoMap, newData);
                    // With a preselected store, each new store is appended and the matching one is
                    // checked; otherwise results are appended unchanged.
                    if (selectedStoreId != null)
                        Stream.of(newData).forEach(newStore -> {
                            if (newStore.getStoreId() == selectedStoreId)
                                newStore.setChecked(true);
                            storeList.add(newStore);
                        });
                    else storeList.addAll(newData);
                    // This local list shadows the field. If any store brand is missing from the
                    // loaded brand ids, info for every brand in the list is fetched. Example:
                    // loaded brands 1 and 2 with stores of brands 2 and 5 fetch info for 2 and 5.
                    List<Integer> brandIds = Stream.of(storeList)
                            .map(RecommendStoreListData::getBrandId)
                            .distinct()
                            .toList();
                    if (Stream.of(brandIds)
                            .anyMatch(brandId -> !RecommendStoreActivity.this.brandIds.contains(brandId))) {
                        // loadBrandInfo registers its key here, so rendering waits for the brand
                        // names and images too.
                        loadBrandInfo(brandIds);
                    }
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestFailure(boolean isError, String errorCode) {
                // Shows the failure dialog and error view; storeList stays cleared.
                Utility.showRequestFailureDialog(mContext, isError, errorCode);
                setErrorStatus(true);
            }

            @Override
            public void onFinishLoad() {
                // Rendering is attempted after every store request, but onLoadFinished acts only
                // if no other load is still pending.
                pendingLoads.remove(storeInfoGetter.getClass().getName());
                onLoadFinished();
            }
        });
    }

    /**
     * 初始化 Drawer
     */
    private void initSearchDrawer() {
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(View drawerView, float slideOffset) {
                    }

                    @Override
                    public void onDrawerOpened(View drawerView) {
                        // Hidden while the drawer covers the screen; closing asks for it again,
                        // which only shows it in list mode.
                        setFloatingButtonVisible(false);
                    }

                    @Override
                    public void onDrawerClosed(View drawerView) {
                        setFloatingButtonVisible(true);
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                    }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onItemClick(SearchItemBean item) {
                    }

                    @Override
                    public void onOkClick(String filterData) {
                        // The drawer's JSON replaces all search params, including any launch-brand
                        // filter.
                        searchParams = new Gson().fromJson(filterData, SearchStoreBody.Params.class);
                        // The brand button reads "all brands" when no brand is chosen or the number
                        // of chosen ids equals the number of loaded brands. For example, 5 of 5
                        // reads all brands and 3 of 5 reads specific brands.
                        if (searchParams.getBrand_ids().isEmpty() || searchParams.getBrand_ids().size() == brandIds.size())
                            toolbar.setBrandButtonText(AppManager.getInstance().getStringId("storelist_allbrands"));
                        else
                            toolbar.setBrandButtonText(AppManager.getInstance().getStringId("storelist_specificbrands"));
                        // No chosen brand means every loaded brand, so the search is never sent
                        // with an empty brand filter.
                        if (searchParams.getBrand_ids().isEmpty())
                            searchParams.setBrand_ids(brandIds);
                        // Dropped like any reload if a load is still pending.
                        reloadStores(SCENE_FILTER);
                    }

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onViewModeChange(int mode) {
                        // Keeps the toolbar switch in step with the drawer; onSwitchButtonClick
                        // syncs the other direction.
                        toolbar.setSwitchButtonSelected(mode);
                        setViewMode(mode);
                    }
                });
    }

    /**
     * 處理 Fragment
     */
    private void initFragments() {
        mapFragment = new RecommendStoreMapFragment();
        mapFragment.setListener(new RecommendStoreMapFragment.MapEventListener() {
            @Override
            public void onMapReady() {
                // Whichever finishes last, map or data, triggers the render through tryRenderMap.
                mapReady = true;
                tryRenderMap();
            }

            @Override
            public void onStoreSelected(int storeId) {
                // Map taps before any stores are loaded are ignored.
                if (storeList.isEmpty())
                    return;
                selectedStoreId = storeId;
                // A map tap moves the list selection and refreshes the info card to match.
                listFragment.selectStore(getSelectedStore());
                updateStoreInfoCard();
            }
        });
        listFragment = new RecommendStoreListFragment();
        // A list tap only records the id; the card is refreshed on the next map tap or list
        // refresh.
        listFragment.setListener(storeId -> selectedStoreId = storeId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Both fragments are added in one transaction, and the default view mode decides which one
        // is shown.
        transaction.add(fragmentContainer.getId(), listFragment);
        transaction.add(fragmentContainer.getId(), mapFragment);
        // The map default leaves the floating button hidden, and the list default shows it. Any
        // other value shows both fragments and leaves viewMode at 0.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(), "map")) {
            transaction.show(mapFragment);
            transaction.hide(listFragment);
            viewMode = TYPE_SWITCH_BUTTON_MAP;
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(), "list")) {
            transaction.hide(mapFragment);
            transaction.show(listFragment);
            viewMode = TYPE_SWITCH_BUTTON_LIST;
            setFloatingButtonVisible(true);
        }
        transaction.commit();
    }

    /**
     * 處理 Toolbar
     */
    private void initToolbar() {
        setNavTitleText(AppManager.getInstance().getStringId("recommendstorelist_title"));
        addNavLeftButtonImage(AppManager.getInstance().getMipmapId("btn_nav_close_std_n"), v -> finish());
        // Tapping the error view restarts the whole brand-then-store load.
        setOnErrorViewClickListener(view -> reloadStores(SCENE_ON_RESUME));
        // The empty view has no click action.
        setOnEmptyViewClickListener(null, false);
        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_store_empty_n_n"), getString(AppManager.getInstance().getStringId("storelist_empty")));

        // for bottom
        cancelButton.setText(AppManager.getInstance().getStringId("recommendstorelist_b_unselect"));
        cancelButton.setOnClickListener(view -> cancelSelection());

        chooseButton.setText(AppManager.getInstance().getStringId("recommendstorelist_b_select"));
        chooseButton.setOnClickListener(view -> confirmSelection());

        bottomDivider.setBackgroundColor(AppManager.getInstance().getColor("common_btn_background_bottom_main_separate_line"));
        ViewStyler.applyPrimaryStyle(bottomAction);
        ViewStyler.applyPrimaryStyle((View) cancelButton);
        ViewStyler.applyPrimaryStyle((View) chooseButton);

        // Single-brand configs hide the brand button, since there is nothing to choose between.
        if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            toolbar.setBrandButtonVisibility(false);
        } else {
            toolbar.setBrandButtonVisibility(true);
            toolbar.setBrandButtonText(AppManager.getInstance().getStringId("storelist_allbrands"));
            // Opens the drawer directly at the brand item.
            toolbar.setBrandButtonClickListener(() -> searchDrawer.openOptionDrawer(SEARCH_ITEM_BRAND));
        }
        toolbar.setSwitchButtonGroupType(TYPE_MAP_AND_LIST);
        // The filter button appears only when the config defines at least one search item.
        toolbar.setFilterTextButtonVisibility(!searchConfig.getItems().isEmpty());
        toolbar.setFilterTextTitle(AppManager.getInstance().getStringId("storelist_b_filter"));
        toolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {

            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int mode) {
                // Tells the drawer about the new mode so its view-mode option matches the toolbar.
                searchDrawer.setViewMode(mode);
                setViewMode(mode);
            }
        });

        // Bottom View
        storeInfoAdapter = new RecommendStoreItem(mContext);
        storeInfoAdapter.setClickable(true);
        final FormAdapter storeInfoFormAdapter = new FormAdapter();
        storeInfoFormAdapter.addItem(storeInfoAdapter);
        storeInfoForm.setAdapter(storeInfoFormAdapter);
        // Card visibility and switch selection follow the same default as initFragments; any
        // default other than list is treated as map here.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(), "list")) {
            storeInfoForm.setVisibility(View.GONE);
            toolbar.setSwitchButtonSelected(TYPE_SWITCH_BUTTON_LIST);
        } else {
            storeInfoForm.setVisibility(View.VISIBLE);
            toolbar.setSwitchButtonSelected(TYPE_SWITCH_BUTTON_MAP);
        }
    }

    /**
     * 載入品牌資料
     */
    private void loadBrands() {
        // Without a brand provider no brands or stores are loaded, and the progress dialog shown
        // by requestLocation stays up.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            // Same key as loadBrandInfo, since both use the same provider.
            String classKey = getBrandInfoProvider().getClass().getName();
            pendingLoads.add(classKey);
            getBrandInfoProvider().searchBrandWithInformation(mContext,
                    includeAllBrands(),
                    (brands, p) -> {
                        setErrorStatus(false);
                        // Ids are de-duplicated within this batch and appended, and each brand's
                        // info is stored by id as it is mapped.
                        brandIds.addAll(Stream.of(brands)
                                .map(brand -> {
                                    brandInfoMap.put(brand.getBrand_id(), brand);
                                    return brand.getBrand_id();
                                })
                                .distinct().toList());
                        // Stores are searched before the brand key is removed, so a store load
                        // registered in onStartLoad keeps pendingLoads non-empty and the render
                        // waits for the stores.
                        searchStores();
                        pendingLoads.remove(classKey);
                        onLoadFinished();
                    },
                    (isError, p, errorMessage) -> {
                        Utility.showRequestFailureDialog(mContext, isError, errorMessage);
                        setErrorStatus(true);
                        pendingLoads.remove(classKey);
                        onLoadFinished();
                    });
        }
    }

    /**
     * 設定搜尋 Drawer 的篩選選項
     */
    private void setupFilterOptions() {
        // Skipped entirely when the config has no items, leaving the drawer unbuilt.
        if (!searchConfig.getItems().isEmpty()) {
            // Only brand, area and view-mode items get generated options; other items pass to the
            // drawer as configured.
            Stream.of(searchConfig.getItems())
                    .filter(searchItemBean -> searchItemBean.getItem_id() == SEARCH_ITEM_BRAND ||
                            searchItemBean.getItem_id() == SEARCH_ITEM_AREA ||
                            searchItemBean.getItem_id() == SEARCH_ITEM_VIEW_MODE)
                    .forEach(searchItemBean -> {
                        if (searchItemBean.getItem_id() == SEARCH_ITEM_BRAND) {
                            setBrandOptions(searchItemBean);
                        }
                        if (searchItemBean.getItem_id() == SEARCH_ITEM_AREA) {
                            setCityDistrictOptions(searchItemBean);
                        }
                        if (searchItemBean.getItem_id() == SEARCH_ITEM_VIEW_MODE) {
                            setViewModeOptions(searchItemBean);
                        }
                    });
            // Runs after each full load, so brand options reflect the brands just loaded.
            searchDrawer.setData(searchConfig).build();
        }
    }

    /**
     * 更新所有店家列表與其他相關 UI
     */
    private void refreshStoreUi() {
        if (!storeList.isEmpty()) {
            Stream.of(storeList).forEach(storeListData -> {
                // A store whose brand is not in the map is labelled from an empty brand bean.
                BrandInformationBean brandInfo = brandInfoMap.get(storeListData.getBrandId());
                if (brandInfo == null) {
                    brandInfo = new BrandInformationBean();
                }
                storeListData.setBrandName(brandInfo.getTitle());
                storeListData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
                if (currentLocation != null) {
                    // Distances are set only when a location is known; otherwise stores keep
                    // whatever distance they had.
                    storeListData.setDistance(StoreListData.getDistanceNumber(currentLocation, storeListData.getStoreLocation()));
                }
                storeListData.setStoreImageType(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType());
            });
            // Sorting nearest-first happens only with a location, so without one the search order
            // is kept.
            if (currentLocation != null) {
                Collections.sort(storeList, new RecommendStoreActivity.DistanceComparator());
            }
            // A known id is looked up, giving an empty placeholder if that store is absent. With
            // no id the first store is chosen, which is the nearest when a location exists.
            final RecommendStoreListData selectedStore;
            if (selectedStoreId != null) {
                selectedStore = getSelectedStore();
            } else {
                selectedStore = storeList.get(0);
                selectedStoreId = selectedStore.getStoreId();
            }
            // The card, list and map all use the same selection, so they agree after each refresh.
            updateStoreInfoCard();
            listFragment.setStores(storeList);
            listFragment.selectStore(selectedStore);
            mapFragment.showStores(storeList, selectedStore.getStoreId());
            // Select and cancel buttons appear only when there is a store to pick.
            bottomAction.setVisibility(View.VISIBLE);
        } else {
            bottomAction.setVisibility(View.GONE);
        }
        // The badge shows the store count, and "0" when the list is empty.
        toolbar.setBadgeText(String.valueOf(storeList.size()));
    }

    /**
     * 更新下方店家資訊卡
     */
    private void updateStoreInfoCard() {
        // If no store has the selected id, the card keeps its previous content.
        Stream.of(storeList)
                .filter(recommendStoreListData ->
                        recommendStoreListData.getStoreId() == selectedStoreId)
                .findFirst()
                .ifPresent(store -> {
                    RecommendStoreItem adapter = storeInfoAdapter;
                    adapter.setImageUrl(store.getBrandImageUrl());
                    adapter.setLabel(store.getBrandName());
                    adapter.setName(store.getStoreName());
                    adapter.setAddress(store.getStoreAddress());
                    adapter.setDistance(store.getDistanceText(mContext));
                    // The brand label is hidden for single-brand configs.
                    adapter.setTitleVisible(!AppManager.getInstance().getLocalConfigHelper().isSingleBrand());
                });
    }

    /**
     * 嘗試在完成基礎與地圖載入後繪製地圖
     */
    private void tryRenderMap() {
        // Does nothing until both flags are set; the location is passed to the map before stores
        // are drawn.
        if (dataLoaded && mapReady) {
            if (currentLocation != null) {
                mapFragment.setCurrentLocation(currentLocation);
            }
            refreshStoreUi();
        }
    }

    /**
     * 當單一資料組載入完成時執行
     */
    private void onLoadFinished() {
        // Every loader calls this on finishing, but only the last one to finish gets past this
        // check.
        if (pendingLoads.isEmpty()) {
            dismissProgressDialog();
            dataLoaded = true;
            // The full load renders if the map is ready, rebuilds drawer options, then clears
            // intentBrandId. The reset must come after setupFilterOptions, which uses it for
            // preselection.
            if (requestType == SCENE_ON_RESUME) {
                tryRenderMap();
                setupFilterOptions();
                intentBrandId = DEFAULT_ID;
            } else
                refreshStoreUi();
        }
    }

    /**
     * 子類別可覆寫：店家資料轉換完成後，以品牌資訊對店家列表進行加工。
     *
     * @param brandInformationBeanMap 已載入的品牌資訊對應表
     * @param storeInformationList    轉換後的店家列表
     * @return 加工後的列表
     */
    protected List<RecommendStoreListData> processStores(Map<Integer, BrandInformationBean> brandInformationBeanMap, List<RecommendStoreListData> storeInformationList) {
        // Default returns the list unchanged; subclasses can filter or reorder using the loaded
        // brand info.
        return storeInformationList;
    }

    /**
     * 子類別可覆寫：品牌資訊載入完成時進行處理。
     *
     * @param brandInformationBeanMap 載入後的品牌資訊對應表
     * @return 處理後的對應表
     */
    protected Map<Integer, BrandInformationBean> processBrandInfo(Map<Integer, BrandInformationBean> brandInformationBeanMap) {
        // Default returns the map unchanged; its result is merged into brandInfoMap.
        return brandInformationBeanMap;
    }

    /**
     * 子類別可覆寫：查詢品牌資訊時傳入的旗標（預設回傳 false）
     */
    protected boolean includeAllBrands() {
        // Passed to both the brand search and the brand-info request.
        return false;
    }

    /**
     * Returns the first store whose id equals selectedStoreId, or a new empty
     * RecommendStoreListData when none matches, so callers always get an object.
     */
    public RecommendStoreListData getSelectedStore() {
        return Stream.of(storeList)
                .filter(recommendStoreListData ->
                        recommendStoreListData.getStoreId() == selectedStoreId)
                .findFirst()
                .orElse(new RecommendStoreListData());
    }

    protected void cancelSelection() {
        // Reports success with an empty intent, so the caller receives no store extras.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    protected void confirmSelection() {
        // Does nothing until a store is selected. Each getSelectedStore call below searches
        // storeList again for the same id.
        if (selectedStoreId != null) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_STORE_ID, selectedStoreId);
            intent.putExtra(EXTRA_STORE_CODE, getSelectedStore().getStoreInformationBean().getCode());
            intent.putExtra(EXTRA_BRAND_ID, getSelectedStore().getBrandId());
            intent.putExtra(EXTRA_BRAND_NAME, getSelectedStore().getBrandName());
            intent.putExtra(EXTRA_STORE_NAME, getSelectedStore().getStoreName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected int getContentView() {
        // Layout supplied to the base activity.
        return LayoutRes.store_activity_recommend_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound first; initDataLoader must run before initToolbar and initFragments,
        // which use searchConfig and floatingButton, and requestLocation runs last so loading
        // starts only after everything is wired.
        bindViews();
        initDataLoader();
        initToolbar();
        initSearchDrawer();
        initFragments();
        requestLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the stores screen name each time the activity resumes.
        setGACurrentScreen(getString(StringIds.screen_stores));
    }

    @Override
    protected void onDestroy() {
        // Requests garbage collection before the base class tears down.
        System.gc();
        super.onDestroy();
    }

    /**
     * Orders stores nearest first by their stored distance.
     */
    public class DistanceComparator implements Comparator<RecommendStoreListData> {

        @Override
        public int compare(RecommendStoreListData storeA, RecommendStoreListData storeB) {
            try {
                // Example: distances 1.2 and 3.5 give a negative result, so the 1.2 store sorts
                // first.
                return Float.compare(storeA.getDistance(), storeB.getDistance());
            } catch (Exception e) {
                // Any exception while reading distances treats the pair as equal, leaving their
                // order to the sort.
                return 0;
            }
        }
    }
}
