/*
 * Shows a list of stores and a map of stores for a brand-filterable search, with a drawer for
 * changing the search. At start it asks for the user's location. Whatever the outcome, it loads
 * the brands and then the stores, and it may load extra brand details for stores whose brand it
 * does not yet know. Every loader adds its class name to pendingLoads while it runs, and results
 * are shown only when that list is empty and the map fragment is ready. A full request (type 11)
 * reloads brands and rebuilds the drawer, while a sync request (type 14) only reruns the store
 * search with the drawer's current parameters.
 */
package com.ixvovo.mmrmstore;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.FloatingButtonHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.storelist.StoreListItem;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.helper.StoreModuleEventHelper;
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

public class StoreActivity extends BaseActivity {

    /**
     * Full reload: clears the known brands and the drawer, loads brands, then searches stores, and
     * rebuilds the search options when everything is done.
     */
    private static final int REQUEST_TYPE_SEARCH_STORES = 11;
    /**
     * Store-only reload used after the drawer's OK button; it keeps the known brands and just
     * redraws the list when done.
     */
    private static final int REQUEST_TYPE_SYNC_SEARCH_STORES = 14;

    /**
     * Search configuration from AppManager's search helper; its items decide whether the filter
     * and brand buttons appear and which drawer options get built.
     */
    private SearchStore storeSearchResult;
    /**
     * Parameters for the store search, built lazily on the first search and replaced by the
     * drawer's JSON on each OK click.
     */
    private SearchStoreBody.Params searchParams;

    /**
     * Brand id passed in the intent extra "store_brand_id", or -1 for none; cleared back to -1
     * after the first full load finishes, so it only restricts that first search.
     */
    private int brandFilterId;
    private int viewMode;
    private int selectedStoreId;
    /**
     * Set once all pending loads finish; together with mapReady it gates the first drawing of
     * stores.
     */
    private boolean dataReady;
    private boolean mapReady;
    /**
     * Type of the latest accepted request, read by checkLoadingDone to choose between a full
     * redraw with drawer setup and a plain list refresh.
     */
    private int pendingRequestType;

    private Location userLocation;
    /**
     * Brand details keyed by brand id, filled by both brand loaders and read when store rows get
     * their brand name, image and map pins.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Stores from the current request; cleared at the start of each accepted request and appended
     * to by each successful store search.
     */
    private List<StoreListData> storeListData = new ArrayList<>();
    /**
     * Brand ids returned by the brand list load; used as the default brand filter and as the set
     * of brands offered in the drawer.
     */
    private List<Integer> brandIds = new ArrayList<>();
    // Class names of loaders that are still running; the data is shown once it is empty.
    private List<String> pendingLoads = new ArrayList<>();

    private StoreListToolbar storeListToolbar;
    private FormView storeInfoForm;
    private FrameLayout fragmentContainer;
    private SearchDrawer searchDrawer;
    /**
     * Single card under the map that shows the store currently selected on the map; tapping it
     * opens that store's detail page.
     */
    private StoreListItem storeInfoCard;

    private StoreMapFragment mapFragment;
    private StoreListFragment listFragment;
    private FloatingButtonHelper floatingButtonHelper;

    private StoreInfoGetter storeInfoGetter;

    @Override
    protected int getContentView() {
        return LayoutRes.store_activity_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must be bound before the toolbar and fragments use them, and the drawer must exist
        // before requestLocation can lead to requestStores, which clears it.
        bindViews();
        initStoreData();
        initToolbar();
        initDrawer();
        initFragments();
        requestLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringIds.screen_stores));
    }

    @Override
    protected void onDestroy() {
        System.gc();
        super.onDestroy();
    }

    // Hooks for subclasses; the defaults leave everything unchanged.
    protected boolean isBrandFilterEnabled() {
        return false;
    }

    /**
     * Applied to each map returned by loadBrandInfo before it is merged into brandInfoMap.
     */
    protected Map<Integer, BrandInformationBean> decorateBrandMap(Map<Integer, BrandInformationBean> brandInfoMap) {
        return brandInfoMap;
    }

    /**
     * Applied to each new batch of stores before it is appended, so it sees brandInfoMap as it
     * stands before any missing brand details arrive.
     */
    protected List<StoreListData> decorateStoreList(Map<Integer, BrandInformationBean> brandInfoMap,
                                                    List<StoreListData> storeListData) {
        return storeListData;
    }

    private void bindViews() {
        storeListToolbar = findViewById(ResourceIds.store_list_toolbar);
        fragmentContainer = findViewById(ResourceIds.store_list_fragment_container);
        storeInfoForm = findViewById(ResourceIds.store_info_form);
    }

    private void initStoreData() {
        // Any missing intent or extras leaves the brand filter at -1, meaning no forced brand.
        if (getIntent() != null && getIntent().getExtras() != null) {
            brandFilterId = getIntent().getExtras().getInt("store_brand_id", -1);
        } else {
            brandFilterId = -1;
        }
        floatingButtonHelper = new FloatingButtonHelper(mContext);
        storeSearchResult = AppManager.getInstance().createSearchHelper().getStore();

        storeInfoGetter = new StoreInfoGetter(mContext);
        // The getter's class name joins pendingLoads for the length of each store search, so the
        // progress dialog and checkLoadingDone wait for it.
        storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
                pendingLoads.add(storeInfoGetter.getClass().getName());
            }

            @Override
            public void onFinishLoad() {
                pendingLoads.remove(storeInfoGetter.getClass().getName());
                checkLoadingDone();
            }

            @Override
            public void onRequestSuccess(final List<StoreInformationBean> data) {
                setErrorStatus(false);
                // An empty result marks the screen empty and adds nothing; storeListData stays as
                // it was cleared by requestStores.
                if (!data.isEmpty()) {
                    setEmptyStatus(false);
                    List<StoreListData> storeListDataSet = Stream.of(data)
                            .map(StoreListData::new)
                            .toList();
                    storeListDataSet = decorateStoreList(brandInfoMap, storeListDataSet);
                    storeListData.addAll(storeListDataSet);
                    // Collects the distinct brand ids over all stores gathered so far, not just
                    // this batch; for example known brands [3, 5] and stores of brands [3, 7] give
                    // [3, 7], and 7 triggers loadBrandInfo([3, 7]).
                    List<Integer> storeInBrandIds = Stream.of(storeListData)
                            .map(StoreListData::getBrandId)
                            .distinct()
                            .toList();
                    boolean newBrand = Stream.of(storeInBrandIds)
                            .anyMatch(i -> !brandIds.contains(i));
                    if (newBrand) {
                         loadBrandInfo(storeInBrandIds);
                    }
                } else {
                    setEmptyStatus(true);
                }
            }

            @Override
            public void onRequestFailure(boolean reload, String message) {
                Utility.showRequestFailureDialog(mContext, reload, message);
                setErrorStatus(true);
            }
        });
    }

    private void initToolbar() {
        setNavTitleText(AppManager.getInstance().getStringId("storelist_title"));
        // Tapping the error view retries with a full reload rather than the last search.
        setOnErrorViewClickListener(v -> requestStores(REQUEST_TYPE_SEARCH_STORES));
        setOnEmptyViewClickListener(null, false);
        setEmptyViewContent(AppManager.getInstance().getMipmapId("img_store_empty_n_n"), getString(AppManager.getInstance()
                .getStringId("storelist_empty")));

        storeListToolbar.setBackgroundColor(AppManager.getInstance().getColor("common_filter_bar_background"));
        // With no search items there is nothing to filter, so the badge and filter button are
        // hidden and no brand button is set up.
        if (!storeSearchResult.getItems().isEmpty()) {
            storeListToolbar.setBadgeTextVisibility(true);
            storeListToolbar.setFilterTextButtonVisibility(true);
            storeListToolbar.setFilterTextTitle(AppManager.getInstance().getStringId("storelist_b_filter"));
            setupBrandButton();
        } else {
            storeListToolbar.setBadgeTextVisibility(false);
            storeListToolbar.setFilterTextButtonVisibility(false);
        }
        storeListToolbar.setSwitchButtonGroupType(201);
        storeListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                StoreModuleEventHelper.getInstance().storeClickSearch();
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int id) {
                searchDrawer.setViewMode(id);
                setViewMode(id);
            }
        });
        storeInfoCard = new StoreListItem(mContext);
        storeInfoCard.setLeftImageVisible(!TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(),
                "none"));
        // The brand icon shows only for multi-brand setups whose list image type is "store".
        storeInfoCard.setIconVisible(AppManager.getInstance().getLocalConfigHelper().isSingleBrand() ?
                false : TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(),
                "store"));
        storeInfoCard.setItemClickListener(v -> openStoreDetail(selectedStoreId));
        FormAdapter storeInfoAdapter = new FormAdapter();
        storeInfoAdapter.addItem(storeInfoCard);
        storeInfoForm.setAdapter(storeInfoAdapter);

        // Any default view mode other than "list" shows the info card and selects the map switch
        // button.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(),
                "list")) {
            storeInfoForm.setVisibility(View.GONE);
            storeListToolbar.setSwitchButtonSelected(ViewModeEnum.LIST);
        } else {
            storeInfoForm.setVisibility(View.VISIBLE);
            storeListToolbar.setSwitchButtonSelected(ViewModeEnum.MAP);
        }
    }

    /**
     * Fills the drawer's brand (item 1), area (item 5) and view mode (item 7) entries, then builds
     * the drawer; it runs after a full load so brandIds and brandInfoMap are already filled.
     */
    private void setupSearchOptions() {
        if (!storeSearchResult.getItems().isEmpty()) {
            Stream.of(storeSearchResult.getItems())
                    .filter(searchItemBean -> searchItemBean.getItem_id() == 1
                            || searchItemBean.getItem_id() == 5
                            || searchItemBean.getItem_id() == 7)
                    .forEach(searchItemBean -> {
                        if (searchItemBean.getItem_id() == 1) {
                            buildBrandOptions(searchItemBean);
                        }
                        if (searchItemBean.getItem_id() == 5) {
                            buildAreaOptions(searchItemBean);
                        }
                        if (searchItemBean.getItem_id() == 7) {
                            buildViewModeOptions(searchItemBean);
                        }
                    });
            searchDrawer.setData(storeSearchResult).build();
        }
    }

    private void initDrawer() {
        // The drawer hides the floating button while open and asks for it again on close, where
        // setFloatingButtonVisible still keeps it hidden outside list mode.
        searchDrawer = new SearchDrawer(mContext).addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View view, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                setFloatingButtonVisible(false);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setFloatingButtonVisible(true);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        }).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
            @Override
            public void onItemClick(SearchItemBean searchItemBean) {

            }

            @Override
            public void onViewModeChange(int viewModeId) {
                storeListToolbar.setSwitchButtonSelected(viewModeId);
                setViewMode(viewModeId);
            }

            @Override
            public void onOkClick(String queryString) {
                Gson gsonNew = new Gson();
                searchParams = gsonNew.fromJson(queryString, SearchStoreBody.Params.class);
                // The button reads "all brands" when no brand or as many brands were chosen as are
                // known. An empty choice is then widened to every known brand.
                storeListToolbar.setBrandButtonText(searchParams.getBrand_ids().isEmpty() || searchParams.getBrand_ids().size() == brandIds.size() ?
                        AppManager.getInstance().getStringId("storelist_allbrands") :
                        AppManager.getInstance().getStringId("storelist_specificbrands"));
                if (searchParams.getBrand_ids().isEmpty()) {
                    searchParams.setBrand_ids(brandIds);
                }
                // The filter event is only logged when the drawer was opened on the brand option
                // alone, as the brand button does through openOptionDrawer(1).
                if (searchDrawer.isOnlySearchOptionDrawer() &&
                        searchDrawer.getVisibleSearchOptionDrawerItemId() == 1) {
                    StoreModuleEventHelper.getInstance().storeListDidSetFilter(searchParams);
                }
                // A sync request reuses the known brands, so only the stores are fetched again.
                requestStores(REQUEST_TYPE_SYNC_SEARCH_STORES);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Both fragments are added to one container and switched by show and hide, so each keeps its
     * state when the view mode changes.
     */
    private void initFragments() {
        mapFragment = new StoreMapFragment();
        mapFragment.setListener(new StoreMapFragment.MapListener() {
            @Override
            public void onMapReady() {
                mapReady = true;
                showStoresIfReady();
            }

            @Override
            public void onStoreSelected(int storeId) {
                if (!storeListData.isEmpty()) {
                    selectedStoreId = storeId;
                    updateSelectedStoreInfo();
                }
            }
        });
        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListFragmentListener() {
            @Override
            public void onListReady() {
                listFragment.setImageVisible(!TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(),
                        "none"));
                listFragment.setBrandIconVisible(!AppManager.getInstance().getLocalConfigHelper().isSingleBrand() &&
                        TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(),
                        "store"));
            }

            @Override
            public void onItemClick(int storeId) {
                openStoreDetail(storeId);
            }
        });
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragmentContainer.getId(), listFragment);
        transaction.add(fragmentContainer.getId(), mapFragment);
        // The two checks match distinct values, so at most one branch runs; with any other
        // configured value neither fragment is shown or hidden and viewMode keeps its default.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(),
                "map")) {
            transaction.show(mapFragment);
            transaction.hide(listFragment);
            viewMode = ViewModeEnum.MAP;
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(),
                "list")) {
            transaction.hide(mapFragment);
            transaction.show(listFragment);
            viewMode = ViewModeEnum.LIST;
        }
        transaction.commit();
    }

    private void requestLocation() {
        // Every outcome of the permission and location check starts a full request; only a
        // successful fix sets userLocation, which later enables distances and sorting.
        showProgressDialog();
        LocationPermissionHelper.registerHelper(this, new LocationPermissionHelper.LocationPermissionListener() {
            @Override
            public void onPermissionReject() {
                requestStores(REQUEST_TYPE_SEARCH_STORES);
            }

            @Override
            public void onRequestLocationFailure() {
                requestStores(REQUEST_TYPE_SEARCH_STORES);
            }

            @Override
            public void onRequestLocationSuccess(Location location) {
                userLocation = location;
                requestStores(REQUEST_TYPE_SEARCH_STORES);
            }
        }).startCheck();
    }

    private void requestStores(int requestType) {
        // A request made while any loader is still running is dropped, not queued, so a tap on OK
        // or the error view during loading has no effect.
        if (!pendingLoads.isEmpty()) {
            return;
        }

        pendingRequestType = requestType;
        // Clearing here keeps onRequestSuccess's addAll from mixing stores of the previous request
        // with the new ones.
        storeListData.clear();
        switch (requestType) {
            case REQUEST_TYPE_SYNC_SEARCH_STORES:
                searchStores();
                break;
            case REQUEST_TYPE_SEARCH_STORES:
                // Brand ids and drawer data are cleared first because loadBrands appends to
                // brandIds and setupSearchOptions rebuilds the drawer afterwards.
                brandIds.clear();
                searchDrawer.clearData();
                loadBrands();
                break;
            default:
                break;
        }
    }

    /**
     * When getBrandInfoProvider() returns null nothing is loaded and no stores are searched.
     */
    private void loadBrands() {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            String name = getBrandInfoProvider().getClass().getName();
            pendingLoads.add(name);
            // Each brand returned is stored in brandInfoMap while its id is collected, so one pass
            // fills both the map and brandIds without duplicate ids.
            getBrandInfoProvider().searchBrandWithInformation(mContext, isBrandFilterEnabled(), (result, count) -> {
                setErrorStatus(false);
                List<Integer> brandIdSet = Stream.of(result)
                        .map(informationBean -> {
                            brandInfoMap.put(informationBean.getBrand_id(), informationBean);
                            return informationBean.getBrand_id();
                        }).distinct()
                        .toList();
                brandIds.addAll(brandIdSet);
                // The store search is started before this loader's name is removed, so
                // checkLoadingDone cannot see an empty list between the brand load and the store
                // search.
                searchStores();
                pendingLoads.remove(name);
                checkLoadingDone();
            }, (reload, code, errorResult) -> {
                Utility.showRequestFailureDialog(mContext, reload, errorResult);
                setErrorStatus(true);
                pendingLoads.remove(name);
                checkLoadingDone();
            });
        }
    }

    /**
     * searchParams built here keeps brandIds as its brand list; later calls reuse whatever
     * searchParams holds, including the drawer's last choice.
     */
    private void searchStores() {
        if (searchParams == null) {
            searchParams = buildSearchParams();
        }
        // An intent brand overrides the brand list with that single id; since brandFilterId is
        // reset after the first full load, later searches use the drawer's choice.
        if (brandFilterId != -1) {
            searchParams.setBrand_ids(new ArrayList<Integer>() {{
                add(brandFilterId);
            }});
        }
        storeInfoGetter.searchStore(searchParams, "summary");
    }

    /**
     * Loads details for brands found among the stores; it registers in pendingLoads so the stores
     * are drawn only after the details arrive.
     */
    private void loadBrandInfo(List<Integer> brandIdSet) {
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            pendingLoads.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(brandIdSet, isBrandFilterEnabled(), result -> {
                // New details are merged into, not swapped for, the existing map, so brands from
                // the list load stay available.
                brandInfoMap.putAll(decorateBrandMap(result));
                pendingLoads.remove(getBrandInfoProvider().getClass().getName());
                checkLoadingDone();
            });
        }
    }

    /**
     * Starts with all known brands, which with an empty drawer choice means every brand is
     * searched.
     */
    private SearchStoreBody.Params buildSearchParams() {
        SearchStoreBody.Params params = new SearchStoreBody.Params();
        params.setBrand_ids(brandIds);
        return params;
    }

    private void setViewMode(int viewMode) {
        // viewMode starts at the configured default mode, so only a switch to the other mode takes
        // effect.
        if (this.viewMode == viewMode) {
            return;
        }
        this.viewMode = viewMode;
        // The info card is shown in map mode only when there are stores to describe, and the
        // floating button is always hidden there.
        if (viewMode == ViewModeEnum.MAP) {
            setFloatingButtonVisible(false);
            if (!storeListData.isEmpty()) {
                storeInfoForm.setVisibility(View.VISIBLE);
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(listFragment);
            transaction.show(mapFragment);
            transaction.commit();
        }
        if (viewMode == ViewModeEnum.LIST) {
            setFloatingButtonVisible(true);
            storeInfoForm.setVisibility(View.GONE);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(mapFragment);
            transaction.show(listFragment);
            transaction.commit();
        }
    }

    private void setFloatingButtonVisible(boolean visible) {
        // The button shows only when asked to and the current mode is list; for example closing
        // the drawer in map mode keeps it hidden.
        boolean hide = viewMode != ViewModeEnum.LIST || !visible;
        if (hide) {
            floatingButtonHelper.hide();
        } else {
            floatingButtonHelper.show();
        }
    }

    /**
     * Whichever of the map callback and the data load comes last draws the stores; the location is
     * handed to the map before the stores so distances and centring can use it.
     */
    private void showStoresIfReady() {
        if (dataReady && mapReady) {
            if (userLocation != null) {
                mapFragment.setCurrentLocation(userLocation);
            }
            refreshStoreList();
        }
    }

    /**
     * Fills each store's brand fields from brandInfoMap and its distance from userLocation, sorts
     * by distance when a location exists, then selects the first store and hands the list to both
     * fragments.
     */
    private void refreshStoreList() {
        if (!storeListData.isEmpty()) {
            Stream.of(storeListData)
                    .forEach(storeListData -> {
                        BrandInformationBean brandInformationBean = brandInfoMap.get(storeListData.getBrandId());
                        // A store whose brand has no details gets an empty BrandInformationBean
                        // instead of null.
                        if (brandInformationBean == null) {
                            brandInformationBean = new BrandInformationBean();
                        }
                        storeListData.setBrandName(brandInformationBean.getTitle());
                        storeListData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
                        storeListData.setMapPinUnselect(brandInformationBean.getMap_pin_unselect());
                        storeListData.setMapPinSelected(brandInformationBean.getMap_pin_selected());
                        if (userLocation != null) {
                            storeListData.setDistance(StoreListData.getDistanceNumber(userLocation,
                                    storeListData.getStoreLocation()));
                        }
                        storeListData.setStoreImageType(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType());
                    });
            // Without a location the stores keep the order in which the search returned them.
            if (userLocation != null) {
                Collections.sort(storeListData, new DistanceComparator());
            }
            // The first store, the nearest one when sorted, becomes the selected store on the map
            // and in the info card.
            StoreListData firstStoreData = storeListData.get(0);
            selectedStoreId = firstStoreData.getStoreId();
            updateSelectedStoreInfo();
            listFragment.setStores(storeListData);
            mapFragment.showStores(storeListData, firstStoreData.getStoreId());
        }
        // The badge shows the store count even when it is zero.
        storeListToolbar.setBadgeText(String.valueOf(storeListData.size()));
    }

    /**
     * Finds the first store whose id matches selectedStoreId and copies its details onto the info
     * card; no match leaves the card unchanged.
     */
    private void updateSelectedStoreInfo() {
        Stream.of(storeListData)
                .filter(data -> data.getStoreId() == selectedStoreId)
                .findFirst()
                .ifPresent(data -> {
                    storeInfoCard.setLabel(data.getStoreName());
                    storeInfoCard.setTel(data.getStoreTel());
                    storeInfoCard.setLeftImageUrl(data.getBrandImageUrl());
                    storeInfoCard.setIconVisible(!AppManager.getInstance().getLocalConfigHelper().isSingleBrand() &&
                            TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(),
                                    "store"));
                    storeInfoCard.setAddress(data.getStoreAddress());
                    storeInfoCard.setDistance(data.getDistanceText(mContext));
                    storeInfoCard.setIconUrl(data.getDisplayImageUrl());
                });
    }

    /**
     * Runs after each loader finishes and acts only once none remain, so with brand, store and
     * brand-detail loads it fires its work just once at the end.
     */
    private void checkLoadingDone() {
        if (pendingLoads.isEmpty()) {
            dismissProgressDialog();
            dataReady = true;
            if (pendingRequestType == REQUEST_TYPE_SEARCH_STORES) {
                showStoresIfReady();
                setupSearchOptions();
                // Reset after the drawer is built so the intent brand stays preselected there but
                // does not override later searches.
                brandFilterId = -1;
            } else {
                // A sync request has no drawer to rebuild, and the map was already ready from the
                // first load, so the list is refreshed directly.
                refreshStoreList();
            }
        }
    }

    /**
     * Shows the brand button only when the search items contain a brand entry (item 1) and the app
     * is not single-brand; its tap opens the drawer on that entry alone.
     */
    private void setupBrandButton() {
        Stream.of(storeSearchResult.getItems())
                .filter(itemBean -> itemBean.getItem_id() == 1)
                .findFirst()
                .ifPresent(searchItemBean -> {
                    if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
                        storeListToolbar.setBrandButtonVisibility(false);
                    } else {
                        storeListToolbar.setBrandButtonVisibility(true);
                        storeListToolbar.setBrandButtonText(AppManager.getInstance().getStringId("storelist_allbrands"));
                        storeListToolbar.setBrandButtonClickListener(() -> searchDrawer.openOptionDrawer(1));
                    }

                });
    }

    /**
     * Builds one brand option per known brand that has details, skipping ids missing from
     * brandInfoMap; the intent brand is preselected when found, otherwise every brand is selected.
     */
    @SuppressWarnings("unchecked")
    private void buildBrandOptions(final SearchItemBean searchItemBean) {
        final List<SearchOption> subOptions = new ArrayList<>();
        final List<SearchOption> subSelectedOptions = new ArrayList<>();

        Stream.of(brandIds)
                .forEach(brandId -> {
                    BrandInformationBean brandInformationBean = brandInfoMap.get(brandId);
                    if (brandInformationBean != null) {
                        SearchOption searchOption = new SearchOption();
                        searchOption.setOption_id(brandId);
                        searchOption.setOption_type(1);
                        searchOption.setOption_title(brandInformationBean.getTitle());
                        ImageBean imageBean = new ImageBean();
                        imageBean.setNormal(brandInformationBean.getFeature_image_small().getUrl());
                        searchOption.setImage(imageBean);
                        subOptions.add(searchOption);
                        if (brandFilterId == brandId) {
                            subSelectedOptions.add(searchOption);
                        }
                    }
                });
        searchItemBean.setOptions(subOptions);
        // An empty selection, for example no intent brand, falls back to selecting every option,
        // matching a search over all brands.
        if (subSelectedOptions.isEmpty()) {
            searchItemBean.setSelected_options(subOptions);
        } else {
            searchItemBean.setSelected_options(subSelectedOptions);
        }
    }

    /**
     * Builds a city list from AreaHelper where each city holds its districts with an "all
     * districts" choice first, and puts an "all cities" entry with its own single "all districts"
     * choice at the top.
     */
    @SuppressWarnings("unchecked")
    private void buildAreaOptions(SearchItemBean searchItemBean) {
        AreaHelper areaHelper = new AreaHelper(mContext);

        List<SearchOption> subOptions = new ArrayList<>();
        subOptions.addAll(Stream.of(areaHelper.getCityBeanList())
                .map(cityBean -> {
                    SearchOption searchOption = new SearchOption();
                    searchOption.setOption_title(cityBean.getName());
                    searchOption.setOption_type(2);
                    searchOption.setOption_request_key(getString(AppManager.getInstance().getStringId("store_city_name")));
                    searchOption.setOption_key(cityBean.getName());
                    List<SearchOption> subSubOptions = Stream.of(cityBean.getDistricts())
                            .map(district -> {
                                SearchOption areaOption = new SearchOption();
                                areaOption.setOption_type(2);
                                areaOption.setOption_request_key(getString(StringIds.store_district_name));
                                areaOption.setOption_title(district);
                                areaOption.setOption_key(district);
                                return areaOption;
                            }).toList();
                    SearchOption allDistrictsOption = new SearchOption();
                    allDistrictsOption.setOption_type(2);
                    allDistrictsOption.setOption_request_key(getString(StringIds.store_district_name));
                    allDistrictsOption.setOption_title(getString(AppManager.getInstance().getStringId("g_searchalldistricts")));
                    // The "all districts" option is inserted at index 0 so it appears before the
                    // city's real districts.
                    subSubOptions.add(0, allDistrictsOption);
                    searchOption.setSub_options(subSubOptions);
                    return searchOption;
                }).toList());
        SearchOption allDistrictsOption = new SearchOption();
        allDistrictsOption.setOption_type(2);
        allDistrictsOption.setOption_request_key(getString(StringIds.store_district_name));
        allDistrictsOption.setOption_title(getString(AppManager.getInstance().getStringId("g_searchalldistricts")));
        SearchOption allCityOptions = new SearchOption();
        allCityOptions.setOption_type(2);
        allCityOptions.setOption_request_key(getString(StringIds.store_city_name));
        allCityOptions.setOption_title(getString(AppManager.getInstance().getStringId("g_searchallcities")));
        allCityOptions.setSub_options(new ArrayList<SearchOption>() {{
            add(allDistrictsOption);
        }});
        subOptions.add(0, allCityOptions);
        searchItemBean.setOptions(subOptions);
    }

    /**
     * Offers list and map view options whose images are given as resource entry names; the
     * configured default mode is preselected, and any other value leaves no selection.
     */
    private void buildViewModeOptions(SearchItemBean searchItemBean) {
        ImageBean listModeImage = new ImageBean();
        listModeImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance()
                .getMipmapId("btn_filter_view_list_n")));
        listModeImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance()
                .getMipmapId("btn_filter_view_list_h")));
        SearchOption listMode = new SearchOption();
        listMode.setOption_id(ViewModeEnum.LIST);
        listMode.setImage(listModeImage);

        ImageBean mapModeImage = new ImageBean();
        mapModeImage.setNormal(getResources().getResourceEntryName(AppManager.getInstance()
                .getMipmapId("btn_filter_view_map_n")));
        mapModeImage.setSelected(getResources().getResourceEntryName(AppManager.getInstance()
                .getMipmapId("btn_filter_view_map_h")));
        SearchOption mapMode = new SearchOption();
        mapMode.setOption_id(ViewModeEnum.MAP);
        mapMode.setImage(mapModeImage);

        List<SearchOption> optionList = new ArrayList<SearchOption>() {{
            add(listMode);
            add(mapMode);
        }};

        searchItemBean.setOptions(optionList);

        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(),
                "map")) {
            searchItemBean.setSelected_option(mapMode);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(),
                "list")) {
            searchItemBean.setSelected_option(listMode);
        }
    }

    private void openStoreDetail(int storeId) {
        // Routes to the standard or simple detail page by configuration, each with its own store
        // id key; any other detail type opens nothing.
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

    /**
     * Orders stores by ascending distance from the user for the sort in refreshStoreList.
     */
    public class DistanceComparator implements Comparator<StoreListData> {

        @Override
        public int compare(StoreListData lhs, StoreListData rhs) {
            // Any exception while reading or comparing two distances makes that pair compare as
            // equal instead of stopping the sort.
            try {
                return Float.compare(lhs.getDistance(), rhs.getDistance());
            } catch (Exception e) {
                return 0;
            }
        }
    }

}
