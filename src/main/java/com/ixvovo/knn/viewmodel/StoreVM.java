/*
 * Drives the store list screen: it finds the brand to show, loads that brand's stores and category
 * tree, and publishes a filtered, distance-sorted list plus a selected store. loadSearchBrand
 * takes the first brand id, then starts the category-tree load and a store search through
 * StoreInfoGetter. The search callback appends results to storeList and requests brand details for
 * brands it has not seen. Each request brackets itself with a loading tag, and onLoadingIdle
 * rebuilds the list. storeListLive also rebuilds when the category id or location changes, and
 * restarts the search when new search params are restored. The search options, view mode and
 * selected store are exposed through separate LiveData fields.
 */
package com.ixvovo.knn.viewmodel;

import android.app.Application;
import android.location.Location;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import com.knn.app.R;
import com.ixvovo.knn.repository.StoreRepository;
import com.ixvovo.knn.model.local.StoreCategoryTabData;
import com.ixvovo.knn.model.local.StoreCategoryTree;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Tree;
import com.ixvovo.mmrmbase.viewmodel.BaseViewModel;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.CityBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.model.local.MMRMVMViewStatusEnum;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstoreapi.model.backend.StoreCategoryBean;

import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 門市 ViewModel
 */
public class StoreVM extends BaseViewModel {

    /**
     * 關鍵字：store_info
     */
    private StoreInfoGetter infoGetter;

    /**
     * 店家列表
     */
    private List<StoreListData> storeList = new ArrayList<>();

    /**
     * 品牌資料 Map
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    private StoreRepository storeRepository = StoreRepository.getInstance();
    /**
     * Its sources are the category id, the search params and the location. As with any
     * MediatorLiveData, those sources are only followed while storeListLive has an active
     * observer.
     */
    private MediatorLiveData<List<StoreListData>> storeListLive = new MediatorLiveData<>();
    private MutableLiveData<List<StoreCategoryTabData>> categoryTabsLive = new MutableLiveData<>();
    private MutableLiveData<Integer> categoryIdLive = new MutableLiveData<>();
    private MutableLiveData<Integer> viewModeLive = new MutableLiveData<>();
    private MutableLiveData<SearchStore> searchStoreLive = new MutableLiveData<>();
    private MutableLiveData<SearchStoreBody.Params> paramsLive = new MutableLiveData<>();
    private MutableLiveData<Location> locationLive = new MutableLiveData<>();
    /**
     * Follows selectedStoreIdLive, and also receives the nearest store directly from
     * refreshStoreList.
     */
    private MediatorLiveData<StoreListData> selectedStoreLive = new MediatorLiveData<>();
    private MutableLiveData<Integer> selectedStoreIdLive = new MutableLiveData<>();
    private MutableLiveData<Integer> storeIdEvent = new MutableLiveData<>();
    /**
     * The brand used in every search; it stays 0 until loadSearchBrand receives a brand id.
     */
    private int brandId;
    /**
     * Set when the category tree loads; filterStoresByCategory needs it for any non-null category
     * id.
     */
    private StoreCategoryTree categoryTree;

    public StoreVM(Application application) {
        super(application);
        this.infoGetter = new StoreInfoGetter(application);
        infoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
            @Override
            public void onStartLoad() {
                // The search's start and finish map to the "store_info" loading tag, which keeps
                // the tag pending for the whole request.
                addLoadingTag("store_info");
            }

            @Override
            public void onFinishLoad() {
                removeLoadingTag("store_info");
            }

            @Override
            public void onRequestSuccess(List<StoreInformationBean> storeInformationBeans) {
                // Results are appended to storeList rather than replacing it; callers that start a
                // new search clear it first. An empty response sets the EMPTY status without
                // touching the list.
                if (!storeInformationBeans.isEmpty()) {
                    setViewStatus(MMRMVMViewStatusEnum.NORMAL);
                    storeList.addAll(Stream.of(storeInformationBeans).map(target -> {
                        StoreListData storeListData = new StoreListData(target);
                        // 設定欲使用的店家圖片欄位型態
                        storeListData.setStoreImageType(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType());
                        return storeListData;
                    }).toList());
                    List<Integer> brandIds = Stream.of(storeList).map(StoreListData::getBrandId).distinct().toList();
                    // Brand details are requested only when some brand id has no entry in
                    // brandInfoMap, but the request then asks for every distinct brand id in the
                    // list.
                    if (Stream.of(brandIds).anyMatch(integer -> !brandInfoMap.containsKey(integer))) {
                        loadBrandInfo(brandIds);
                    }
                } else {
                    setViewStatus(MMRMVMViewStatusEnum.EMPTY);
                }
            }

            @Override
            public void onRequestFailure(boolean isNetworkError, String message) {
                // The failure carries no error code, so an empty string is passed in its place.
                RequestErrorMessage requestErrorMessage = new RequestErrorMessage(isNetworkError, "", message);
                postAlert(requestErrorMessage);
                setViewStatus(MMRMVMViewStatusEnum.ERROR);
            }
        });
        // A category change or a new location only refilters and resorts the stores already
        // loaded; new params clear the list and search again.
        storeListLive.addSource(categoryIdLive, integer -> refreshStoreList());
        storeListLive.addSource(paramsLive, params -> resetAndSearch(params));
        storeListLive.addSource(locationLive, location -> refreshStoreList());
        searchStoreLive.setValue(loadSearchStore());
        selectedStoreLive.addSource(selectedStoreIdLive, integer -> selectStoreById(integer));
    }

    /**
     * 分類 Tab
     */
    private void buildCategoryTabs(StoreCategoryTree categoryTree) {
        // The first tab has a null id, which filterStoresByCategory treats as all stores. The
        // other tabs are the root's direct children in tree order, and a tree without a root
        // yields only the first tab.
        List<StoreCategoryTabData> categoryTabs = new ArrayList<>();

        categoryTabs.add(new StoreCategoryTabData(null, getApplication().getString(R.string.storelist_allcategories)));
        if (categoryTree.getRoot() != null) categoryTabs.addAll(Stream.of(categoryTree.getRoot().getChildList())
                .map(target -> new StoreCategoryTabData(((StoreCategoryBean) target.getData()).getId(),
                        ((StoreCategoryBean) target.getData()).getTitle()))
                .collect(Collectors.toList()));
        categoryTabsLive.setValue(categoryTabs);
    }

    private void searchStoreByBrand(SearchStoreBody.Params params) {
        // Any brand filter already in the params is replaced by the current brandId.
        params.setBrand_ids(Collections.singletonList(brandId));
        infoGetter.searchStore(params, "summary");
    }

    private void loadBrandInfo(final List<Integer> brandIds) {
        // The brand provider is looked up by route; when none is found, no request is made and no
        // tag is added.
        BaseBrandInfoProvider brandInfoProvider = (BaseBrandInfoProvider) ARouter.getInstance()
                .build(getApplication().getString(R.string.provider_brand)).navigation();
        if (brandInfoProvider != null) {
            addLoadingTag("brand_info");
            brandInfoProvider.getBrandInformation(brandIds, false, responseData -> {
                // Responses are merged, so entries for brands from earlier searches are kept.
                brandInfoMap.putAll(responseData);
                removeLoadingTag("brand_info");
            });
        }
    }

    /**
     * Distances are recomputed only when a location is given. The list is then sorted by ascending
     * distance in place, which reorders storeList itself when no category is selected.
     */
    private void sortByDistance(List<StoreListData> stores, Location location) {
        if (location != null) {
            Stream.of(stores).forEach(data -> {
                data.setDistance(StoreListData.getDistanceNumber(location, data.getStoreLocation()));
            });
        }
        if (locationLive != null) {
            Collections.sort(stores, new StoreDistanceComparator());
        }
    }

    private void resetAndSearch(SearchStoreBody.Params params) {
        storeList.clear();
        searchStoreByBrand(params);
    }

    /**
     * Builds the city filter: one option per city from AreaHelper, each with its districts as
     * sub-options headed by an "all districts" entry. The whole list is headed by an "all cities"
     * entry whose only sub-option is "all districts". The "all" entries set no option key.
     */
    private void fillCityOptions(SearchItemBean searchItem) {
        AreaHelper areaHelper = new AreaHelper(getApplication());
        List<SearchOption> options = new ArrayList<>(Stream.of(areaHelper.getCityBeanList()).map(city -> {
            SearchOption option = new SearchOption();
            option.setOption_title(city.getName());
            option.setOption_type(2);
            option.setOption_request_key(getApplication().getString(R.string.store_city_name));
            option.setOption_key(city.getName());
            List<SearchOption> districtOptions = Stream.of(city.getDistricts()).map(district -> {
                SearchOption districtOption = new SearchOption();
                districtOption.setOption_type(2);
                districtOption.setOption_request_key(getApplication().getString(R.string.store_district_name));
                districtOption.setOption_title(district);
                districtOption.setOption_key(district);
                return districtOption;
            }).toList();
            SearchOption optionAll = new SearchOption();
            optionAll.setOption_type(2);
            optionAll.setOption_request_key(getApplication().getString(R.string.store_district_name));
            optionAll.setOption_title(getApplication().getString(R.string.g_searchalldistricts));
            districtOptions.add(0, optionAll);
            option.setSub_options(districtOptions);
            return option;
        }).toList());
        SearchOption optionAllDistricts = new SearchOption();
        optionAllDistricts.setOption_type(2);
        optionAllDistricts.setOption_request_key(getApplication().getString(R.string.store_district_name));
        optionAllDistricts.setOption_title(getApplication().getString(R.string.g_searchalldistricts));
        SearchOption optionAllCities = new SearchOption();
        optionAllCities.setOption_type(2);
        optionAllCities.setOption_request_key(getApplication().getString(R.string.store_city_name));
        optionAllCities.setOption_title(getApplication().getString(R.string.g_searchallcities));
        optionAllCities.setSub_options(new ArrayList<SearchOption>() {
            {
                add(optionAllDistricts);
            }
        });
        options.add(0, optionAllCities);
        searchItem.setOptions(options);
    }

    /**
     * Offers a list option and a map option, each with normal and selected icon names. The
     * preselected option comes from local config: "map" or "list" selects that option, and any
     * other value leaves none selected.
     */
    private void fillViewModeOptions(SearchItemBean searchItem) {
        ImageBean listImage = new ImageBean();
        listImage.setNormal(getApplication().getResources().getResourceEntryName(R.mipmap.btn_filter_view_list_n));
        listImage.setSelected(getApplication().getResources().getResourceEntryName(R.mipmap.btn_filter_view_list_h));
        final SearchOption listOption = new SearchOption();
        listOption.setOption_id(ViewModeEnum.LIST);
        listOption.setImage(listImage);

        ImageBean mapImage = new ImageBean();
        mapImage.setNormal(getApplication().getResources().getResourceEntryName(R.mipmap.btn_filter_view_map_n));
        mapImage.setSelected(getApplication().getResources().getResourceEntryName(R.mipmap.btn_filter_view_map_h));
        final SearchOption mapOption = new SearchOption();
        mapOption.setOption_id(ViewModeEnum.MAP);
        mapOption.setImage(mapImage);

        searchItem.setOptions(new ArrayList<SearchOption>() {
            {
                add(listOption);
                add(mapOption);
            }
        });
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(), "map")) {
            searchItem.setSelected_option(mapOption);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(), "list")) {
            searchItem.setSelected_option(listOption);
        }
    }

    /**
     * A null id returns storeList itself. Otherwise the result follows the order of the category's
     * store_ids and keeps only ids present in storeList. For example, store_ids [7, 3, 9] with
     * stores 3 and 7 loaded gives [store 7, store 3].
     */
    private List<StoreListData> filterStoresByCategory(Integer categoryId) {
        if (categoryId == null) return storeList;

        List<Integer> allStoreIds = ((StoreCategoryBean) categoryTree.searchCategoryId(categoryId).getData()).getStore_ids();
        return Stream.of(allStoreIds)
                .filter(storeId -> Stream.of(storeList)
                        .anyMatch(data -> data.getStoreId() == storeId.intValue()))
                .map(storeId -> Stream.of(storeList)
                        .filter(data -> data.getStoreId() == storeId.intValue()).findFirst().get())
                .toList();
    }

    /**
     * Clears earlier results, then searches with params that hold only the brand id.
     */
    private void searchByBrandId(int brandId) {
        storeList.clear();
        SearchStoreBody.Params params = new SearchStoreBody.Params();
        params.setBrand_ids(Collections.singletonList(brandId));
        infoGetter.searchStore(params, "summary");
    }

    /**
     * Posts the first store with the given id; an id not found in storeList leaves the selection
     * unchanged.
     */
    private void selectStoreById(final Integer storeId) {
        Stream.of(storeList).filter(data -> data.getStoreId() == storeId.intValue()).findFirst().ifPresent(data -> {
            selectedStoreLive.postValue(data);
        });
    }

    /**
     * Reads the store search definition from the search helper and changes its items in place:
     * item 5 gets city options and item 7 gets view-mode options.
     */
    private SearchStore loadSearchStore() {
        SearchStore searchStore = AppManager.getInstance().createSearchHelper().getStore();
        if (!searchStore.getItems().isEmpty()) {
            Stream.of(searchStore.getItems())
                    .filter(item -> item.getItem_id() == 5 || item.getItem_id() == 7).forEach(item -> {
                if (item.getItem_id() == 5) {
                    fillCityOptions(item);
                }
                if (item.getItem_id() == 7) {
                    fillViewModeOptions(item);
                }
            });

        }
        return searchStore;
    }

    private Location currentLocation() {
        return locationLive.getValue();
    }

    /**
     * Copies the brand name, small feature image URL and map pin images from brandInfoMap onto
     * each store. A store whose brand has no entry gets the fields of an empty
     * BrandInformationBean.
     */
    private void applyBrandInfo() {
        Stream.of(storeList).forEach(data -> {
            BrandInformationBean information = brandInfoMap.get(data.getBrandId());

            if (information == null) {
                information = new BrandInformationBean();
            }
            data.setBrandName(information.getTitle());
            data.setBrandImageUrl(information.getFeature_image_small().getUrl());
            data.setMapPinUnselect(information.getMap_pin_unselect());
            data.setMapPinSelected(information.getMap_pin_selected());
        });
    }

    /**
     * Reapplies brand info, filters by the current category, sorts by distance and selects the
     * first store, which is the nearest. With no stores loaded, it publishes an empty list and the
     * EMPTY status.
     */
    private void refreshStoreList() {
        if (!CollectionUtils.isEmpty(storeList)) {
            applyBrandInfo();
            List<StoreListData> list = filterStoresByCategory(categoryIdLive.getValue());
            sortByDistance(list, currentLocation());
            if (!CollectionUtils.isEmpty(list)) selectedStoreLive.setValue(list.get(0));
            setViewStatus(CollectionUtils.isEmpty(list) ? MMRMVMViewStatusEnum.EMPTY : MMRMVMViewStatusEnum.NORMAL);
            storeListLive.setValue(list);
        } else {
            setViewStatus(MMRMVMViewStatusEnum.EMPTY);
            storeListLive.setValue(new ArrayList<StoreListData>());
        }
    }

    /**
     * 載入分類
     */
    public void loadCategoryTree(int brandId) {
        addLoadingTag("store_category");
        storeRepository.loadStoreCategoryTree(getApplication(), brandId, result -> {
            if (result.isSuccess()) {
                // On failure the previous tree and tabs are kept.
                categoryTree = result.getData();
                buildCategoryTabs(categoryTree);
            }
            removeLoadingTag("store_category");
        });
    }

    public void setLocation(Location location) {
        locationLive.setValue(location);
    }

    /**
     * 選取某間門市後請呼叫此方法
     */
    public void setSelectedStoreId(int storeId) {
        // Uses postValue, so selectStoreById runs only after the value is delivered on the main
        // thread.
        selectedStoreIdLive.postValue(storeId);
    }

    @Override
    protected void onLoadingIdle() {
        // Rebuilds the list once loading goes idle, so it reflects the stores and brand details
        // loaded by then.
        super.onLoadingIdle();
        refreshStoreList();
    }

    /**
     * 選取 ViewMode
     */
    public void setViewMode(int viewMode) {
        // The value is set only when it differs from the current one, so observers are not
        // notified again for the same mode.
        if (viewModeLive.getValue() == null || viewModeLive == null || viewModeLive.getValue() != viewMode)
            viewModeLive.setValue(viewMode);
    }

    /**
     * 選取 CategoryId
     */
    public void setCategoryId(Integer categoryId) {
        categoryIdLive.setValue(categoryId);
    }

    /**
     * 傳入 SearchStoreBody.Params
     */
    public void restoreParams(String paramString) {
        // Parses the JSON into search params. Setting paramsLive clears the list and searches
        // again with the current brandId.
        SearchStoreBody.Params params = new Gson().fromJson(paramString, SearchStoreBody.Params.class);
        paramsLive.setValue(params);
    }

    public void reload() {
        loadSearchBrand();
    }

    public MutableLiveData<StoreListData> getSelectedStoreLive() {
        return selectedStoreLive;
    }

    public MutableLiveData<Integer> getViewModeLive() {
        return viewModeLive;
    }

    public MutableLiveData<Integer> getStoreIdEvent() {
        return storeIdEvent;
    }

    public MutableLiveData<SearchStore> getSearchStoreLive() {
        return searchStoreLive;
    }

    public MutableLiveData<List<StoreCategoryTabData>> getCategoryTabsLive() {
        return categoryTabsLive;
    }

    public MediatorLiveData<List<StoreListData>> getStoreListLive() {
        return storeListLive;
    }

    public void openSelectedStore() {
        if (getSelectedStoreLive().getValue() != null) {
            // Emits the selected store's id as a one-off event; nothing is emitted while no store
            // is selected.
            storeIdEvent.setValue(getSelectedStoreLive().getValue().getStoreId());
        }
    }

    public void loadSearchBrand() {
        addLoadingTag("search_brand");
        storeRepository.loadBrandIds(getApplication(), result -> {
            if (result.isSuccess()) {
                if (!CollectionUtils.isEmpty(result.getData())) {
                    List<Integer> brandIds = result.getData();
                    // Only the first brand id is used. Category loading starts before
                    // "search_brand" is removed, so its "store_category" tag is already pending.
                    brandId = brandIds.get(0);
                    loadCategoryTree(brandId);
                    searchByBrandId(brandId);
                } else {
                    setViewStatus(MMRMVMViewStatusEnum.EMPTY);
                }

            }
            // On a failed request, removing the tag is the only step taken.
            removeLoadingTag("search_brand");
        });
    }

    /**
     * Orders stores by ascending distance with Float.compare. Any exception while reading
     * distances makes the pair count as equal.
     */
    public class StoreDistanceComparator implements Comparator<StoreListData> {
        @Override
        public int compare(StoreListData o1, StoreListData o2) {
            try {
                return Float.compare(o1.getDistance(), o2.getDistance());
            } catch (Exception ex) {
                return 0;
            }
        }
    }

}
