/*
 * Shows the stores where a subscription privilege coupon can be used, either as a map with a
 * detail card for one store or as a plain list, switched from the toolbar or the search drawer. On
 * creation it asks for the device location and then, whatever the outcome, loads the brand
 * catalogue and searches stores for the coupon id passed in the launching intent. Requests in
 * flight are tracked by name in loadingRequest, and only when that list empties does
 * onLoadFinished mark the data as loaded and refresh the views. Brand data is merged into each
 * store, stores are sorted by distance when a location is known, and the first store becomes the
 * one shown in the card. Confirming the drawer replaces the search parameters and reruns only the
 * store search.
 */
package com.ixvovo.mmrmstore;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Function;
import com.annimon.stream.function.Predicate;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.AreaHelper;
import com.ixvovo.mmrmbase.helper.LocationPermissionHelper;
import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.model.local.CityBean;
import com.ixvovo.mmrmbase.model.local.ImageBean;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchOption;
import com.ixvovo.mmrmbase.model.local.SearchPrivilegeAvailableStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmstore.storelist.StoreListItem;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionPrivilegeAvailableStoreActivity extends BaseActivity {

	private StoreListToolbar toolbar;
	private FormView storeInfoForm;
	private StoreListItem storeInfoAdapter;

	private FrameLayout fragmentContainer;
	private StoreListFragment listFragment;
	private StoreMapFragment mapFragment;

	/**
	 * Current view mode; it starts at 0, which matches neither the map nor the list value, so the
	 * first call to switchViewMode always applies its fragment transaction.
	 */
	private int mode;
	/**
	 * Type of the load in progress, either 11 for the initial load or 14 for a filtered search;
	 * onLoadFinished reads it to pick its refresh path.
	 */
	private int requestType;

	/**
	 * Set by the map fragment's ready callback; together with isDataLoad it gates the first store
	 * refresh, so the refresh runs only after both are true.
	 */
	private boolean isMapReady;
	private boolean isDataLoad;
	/**
	 * Id of the store shown in the detail card; set to the first store after each refresh or by a
	 * tap on the map, and used when the card is clicked.
	 */
	private int selectedStoreId;

	private SearchDrawer searchDrawer;
	private SearchPrivilegeAvailableStore searchFilter;
	private SearchPrivilegeAvailableStoreBody.Params searchParams;
	/**
	 * Brand id to brand details, filled while brands load; used to name stores, pick brand images
	 * and build the drawer's brand options.
	 */
	private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();

	private List<StoreListData> storeList = new ArrayList<>();
	private List<Integer> brandIds = new ArrayList<>();
	private StoreInfoGetter storeInfoGetter;

	/**
	 * Class names of requests still running; a non-empty list makes loadStores ignore new calls
	 * and keeps onLoadFinished from running its refresh.
	 */
	private List<String> loadingRequest = new ArrayList<>();
	/**
	 * Stays null when location is denied or fails, in which case stores get no distance and keep
	 * the server's order.
	 */
	private Location location;

	/**
	 * Coupon id read from the intent extras; 0 if no extras were passed.
	 */
	private int coupon_id;

	@Override
	protected int getContentView() {
		return R.layout.store_activity_store;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: initToolbar reads searchFilter, which initStoreInfoGetter sets, and the
		// fragments must exist before any load result arrives.
		bindViews();
		initStoreInfoGetter();
		initToolbar();
		initDrawer();
		initFragments();

		requestLocation();
	}

	private void openStoreDetail(int store_id) {
		// The configured detail style picks both the route and the extra key; a value other than
		// "standard" or "simple" opens nothing.
		if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreDetailType(), "standard")) {
			Postcard bd = ARouter.getInstance().build(
					this.getString(R.string.router_std_style_store_detail));
			bd.withInt("std_style_store_detail_store_id", store_id);
			bd.navigation(mContext);
		}
		if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreDetailType(), "simple")) {
			Postcard bd = ARouter.getInstance().build(
					this.getString(R.string.router_simple_style_store_detail));
			bd.withInt("simple_style_store_detail_store_id", store_id);
			bd.navigation(mContext);
		}
	}

	private void requestLocation() {
		// The dialog covers the permission check; each of the three outcomes below starts the
		// initial load, and only a success keeps the location for distances.
		showProgressDialog();

		LocationPermissionHelper.registerHelper(this,
				new LocationPermissionHelper.LocationPermissionListener() {

					@Override
					public void onRequestLocationSuccess(Location location) {
						SubscriptionPrivilegeAvailableStoreActivity.this.location = location;
						loadStores(11);
					}

					@Override
					public void onRequestLocationFailure() {
						loadStores(11);
					}

					@Override
					public void onPermissionReject() {
						loadStores(11);
					}

				}).startCheck();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setGACurrentScreen(getString(R.string.screen_subscriptionprivilegeavailablestores));
	}

	// mode 102: map view, mode 104: list view
	private void switchViewMode(int mode) {

		// Re-selecting the current mode does nothing, so repeated clicks do not issue more
		// fragment transactions.
		if (SubscriptionPrivilegeAvailableStoreActivity.this.mode == mode) {
			return;
		}
		SubscriptionPrivilegeAvailableStoreActivity.this.mode = mode;

		if (mode == ViewModeEnum.MAP) {
			// The store card is only shown over the map; in list view each row already carries the
			// store details.
			storeInfoForm.setVisibility(View.VISIBLE);

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.hide(listFragment);
			transaction.show(mapFragment);
			transaction.commit();
		}

		if (mode == ViewModeEnum.LIST) {
			storeInfoForm.setVisibility(View.GONE);

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction transaction = fm.beginTransaction();
			transaction.hide(mapFragment);
			transaction.show(listFragment);
			transaction.commit();
		}

	}

	private void bindViews() {
		toolbar = findViewById(R.id.store_list_toolbar);
		fragmentContainer = findViewById(R.id.store_list_fragment_container);
		storeInfoForm = findViewById(R.id.store_info_form);
	}

	// load type 11: initial load, 14: filtered search
	private void loadStores(int loadType) {

		// Only one load runs at a time: a call made while any request is pending is dropped, not
		// queued.
		if (!loadingRequest.isEmpty()) {
			return;
		}
		// Results are appended by the search callback, so the old list must be cleared here to
		// avoid duplicate stores.
		requestType = loadType;

		// initial data
		storeList.clear();
		switch (requestType) {
			case 11:
				// The initial load resets brands and drawer data, because setupFilterOptions
				// rebuilds both once the brands and stores arrive.
				brandIds.clear();
				searchDrawer.clearData();
				loadBrands();
				break;
			case 14:
				// search from summary for filter
				getSearchResult();
				break;
		}
	}

	private SearchPrivilegeAvailableStoreBody.Params buildSearchParams() {
		// Default search body holding only the coupon id; it is used until the drawer supplies its
		// own parameters.
		return new SearchPrivilegeAvailableStoreBody.Params(coupon_id);
	}

	private void initStoreInfoGetter() {
		// Without extras coupon_id stays 0 and the search is sent with that value.
		if (getIntent()!=null && getIntent().getExtras()!=null){
			coupon_id = getIntent().getExtras().getInt("subscription_privilege_available_store_coupon_id");
		}
		// Loaded here so that initToolbar, which runs next, can decide from its items whether to
		// show the filter controls.
		searchFilter = AppManager.getInstance().createSearchHelper().getPrivilegeAvailableStore();

		storeInfoGetter = new StoreInfoGetter(mContext);
		storeInfoGetter.setStoreInfoGetterCallback(new StoreInfoGetterCallback() {
			@Override
			public void onRequestSuccess(List<StoreInformationBean> storeList) {
				setErrorStatus(false);
				// New stores are wrapped as StoreListData and appended; an empty response only
				// switches the empty view on and leaves the list empty.
				if (!storeList.isEmpty()) {
					setEmptyStatus(false);
					SubscriptionPrivilegeAvailableStoreActivity.this.storeList.addAll(Stream.of(storeList).map(new Function<StoreInformationBean, StoreListData>() {
						@Override
						public StoreListData apply(StoreInformationBean storeInformationBean) {
							return new StoreListData(storeInformationBean);
						}
					}).toList());
				} else {
					setEmptyStatus(true);
				}
			}

			@Override
			public void onRequestFailure(boolean isBlock, String message) {
				Utility.showRequestFailureDialog(mContext,isBlock,message);
				setErrorStatus(true);
			}

			@Override
			public void onStartLoad() {
				showProgressDialog();
				// The getter's class name is the key in loadingRequest, so a store search is
				// tracked separately from the brand request keyed by the provider's class name.
				loadingRequest.add(storeInfoGetter.getClass().getName());

			}

			@Override
			public void onFinishLoad() {
				dismissProgressDialog();
				// Removing the key before calling onLoadFinished lets that method see an empty
				// list and run the refresh.
				loadingRequest.remove(storeInfoGetter.getClass().getName());
				onLoadFinished();
			}
		});
	}

	private void initToolbar() {
		setNavTitleText(AppManager.getInstance().getStringId("subscriptionprivilegeavailablestorelist_title"));
		setEmptyViewContent(AppManager.getInstance().getMipmapId("img_store_empty_n_n"), getString(AppManager.getInstance().getStringId("storelist_empty")));
		toolbar.setBackgroundColor(AppManager.getInstance().getColor("common_filter_bar_background"));

		// Filter and badge controls appear only when the search helper defines filter items;
		// otherwise the toolbar shows just the view switch.
		if (!searchFilter.getItems().isEmpty()) {
			toolbar.setBadgeTextVisibility(true);
			toolbar.setFilterTextButtonVisibility(true);
			toolbar.setFilterTextTitle(AppManager.getInstance().getStringId("subscriptionprivilegeavailablestorelist_b_filter"));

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
			public void onSwitchButtonClick(int mode) {
				// Keeps the drawer's view-mode choice in step with the toolbar before switching
				// fragments.
				searchDrawer.setViewMode(mode);
				switchViewMode(mode);
			}
		});

		storeInfoAdapter = new StoreListItem(mContext);
		if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(), "none"))
			storeInfoAdapter.setLeftImageVisible(false);
		else
			storeInfoAdapter.setLeftImageVisible(true);
		storeInfoAdapter.setItemClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The card always opens the store in selectedStoreId, so that field must be kept
				// current by showSelectedStore's callers.
				openStoreDetail(selectedStoreId);
			}
		});

		FormAdapter formAdapter = new FormAdapter();
		formAdapter.addItem(storeInfoAdapter);
		storeInfoForm.setAdapter(formAdapter);

		// Any configured value other than "list" makes the toolbar start in map mode with the
		// store card visible.
		if(TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(),"list")){
			storeInfoForm.setVisibility(View.GONE);
			toolbar.setSwitchButtonSelected(ViewModeEnum.LIST);
		}else {
			storeInfoForm.setVisibility(View.VISIBLE);
			toolbar.setSwitchButtonSelected(ViewModeEnum.MAP);
		}
	}

	private void initDrawer() {
		searchDrawer = new SearchDrawer(mContext).addDrawerListener(new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
			}

			@Override
			public void onDrawerClosed(View drawerView) {
			}

			@Override
			public void onDrawerOpened(View drawerView) {
			}

			@Override
			public void onDrawerStateChanged(int newState) {
			}
		}).setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
			@Override
			public void onCancelClick() {
			}

			@Override
			public void onOkClick(String jsonString) {
				// The drawer's JSON fully replaces any earlier parameters, and the store search is
				// then rerun without reloading brands.
				searchParams = new Gson().fromJson(jsonString, SearchPrivilegeAvailableStoreBody.Params.class);
				loadStores(14);
			}

			@Override
			public void onViewModeChange(int mode) {
				// Keeps the toolbar's switch in step with the drawer before changing fragments.
				toolbar.setSwitchButtonSelected(mode);
				switchViewMode(mode);
			}

			@Override
			public void onItemClick(SearchItemBean searchItemBean) {
			}
		});
	}

	private void getSearchResult() {
		// Built lazily, so the coupon-only parameters are used only until the drawer has supplied
		// a search.
		if (searchParams == null) {
			searchParams = buildSearchParams();
		}
		storeInfoGetter.searchPrivilegeAvailableStore(searchParams, "summary");
	}

	private void loadBrands() {
		// With no brand provider nothing is requested, so neither the store search nor
		// onLoadFinished runs on this path.
		if (getBrandInfoProvider() != null) {
			showProgressDialog();
			String className = getBrandInfoProvider().getClass().getName();
			// Registering before the call keeps loadingRequest non-empty while brands load, so
			// other loads are ignored in the meantime.
			loadingRequest.add(className);
			getBrandInfoProvider().searchBrandWithInformation(mContext, false, (result, total) -> {
				brandIds.addAll(
						Stream.of(result).map(new Function<BrandInformationBean, Integer>() {
							@Override
							public Integer apply(BrandInformationBean brandInformationBean) {
								// The map is filled as a side effect of the mapping, while
								// distinct removes repeated ids from the list; for example brands
								// 3, 5, 3 give brandIds 3, 5, and the later 3 overwrites the
								// earlier one in the map.
								brandInfoMap.put(brandInformationBean.getBrand_id(), brandInformationBean);
								return brandInformationBean.getBrand_id();
							}
						}).distinct().toList()
				);
				setErrorStatus(false);
				// The store search starts only after brands are known, so updateStoreList can
				// attach brand names and images to every store.
				getSearchResult();
				loadingRequest.remove(className);
				onLoadFinished();
			}, (isBlock, errorCode, message) -> {
				Utility.showRequestFailureDialog(mContext,isBlock,message);
				// On failure no store search runs, but onLoadFinished still marks the data as
				// loaded and refreshes with an empty list.
				setErrorStatus(true);
				loadingRequest.remove(className);
				onLoadFinished();
			});
		}

	}

	private void buildCityOptions(SearchItemBean searchItemBean) {
		AreaHelper areaHelper = new AreaHelper(mContext);
		// Each city becomes an option keyed by its name with its districts as sub-options, and an
		// "all districts" option with no key is put first.
		List<SearchOption> searchOptions = new ArrayList<>(Stream.of(areaHelper.getCityBeanList()).map(new Function<CityBean, SearchOption>() {
			@Override
			public SearchOption apply(CityBean cityBean) {
				SearchOption city_option = new SearchOption();
				city_option.setOption_title(cityBean.getName());
				city_option.setOption_type(2);
				city_option.setOption_request_key(getString(R.string.store_city_name));
				city_option.setOption_key(cityBean.getName());
				List<SearchOption> district_options = Stream.of(cityBean.getDistricts()).map(new Function<String, SearchOption>() {
					@Override
					public SearchOption apply(String districtName) {
						SearchOption district_option = new SearchOption();
						district_option.setOption_type(2);
						district_option.setOption_request_key(getString(R.string.store_district_name));
						district_option.setOption_title(districtName);
						district_option.setOption_key(districtName);
						return district_option;
					}
				}).toList();
				SearchOption default_district_option_under_city = new SearchOption();
				default_district_option_under_city.setOption_type(2);
				default_district_option_under_city.setOption_request_key(getString(R.string.store_district_name));
				default_district_option_under_city.setOption_title(getString(AppManager.getInstance().getStringId("g_searchalldistricts")));
				district_options.add(0, default_district_option_under_city);
				city_option.setSub_options(district_options);
				return city_option;
			}
		}).toList());

		SearchOption all_city_option = new SearchOption();
		all_city_option.setOption_type(2);
		SearchOption default_district_option_under_city = new SearchOption();
		default_district_option_under_city.setOption_type(2);
		default_district_option_under_city.setOption_request_key(getString(R.string.store_district_name));
		default_district_option_under_city.setOption_title(getString(AppManager.getInstance().getStringId("g_searchalldistricts")));
		default_district_option_under_city.setOption_request_key(getString(R.string.store_city_name));
		all_city_option.setOption_title(getString(AppManager.getInstance().getStringId("g_searchallcities")));
		all_city_option.setSub_options(new ArrayList<SearchOption>() {{
			add(default_district_option_under_city);
		}});
		// The "all cities" option goes first, ahead of every city, so it heads the list in the
		// drawer.
		searchOptions.add(0, all_city_option);
		searchItemBean.setOptions(searchOptions);
	}

	private void buildBrandOptions(SearchItemBean searchItemBean) {

		List<SearchOption> searchOptions = new ArrayList<>();
		List<SearchOption> selected_searchOptions = new ArrayList<>();

		// Options follow the order of brandIds, and ids without details in brandInfoMap are
		// skipped.
		Stream.of(brandIds).forEach(new Consumer<Integer>() {
			@Override
			public void accept(Integer brandId) {
				BrandInformationBean brandInformationBean = brandInfoMap.get(brandId);
				if (brandInformationBean != null) {
					SearchOption searchOption = new SearchOption();
					searchOption.setOption_id(brandId);
					// type 1 : brand
					searchOption.setOption_type(1);
					searchOption.setOption_title(brandInformationBean.getTitle());

					ImageBean brandImageBean = new ImageBean();
					brandImageBean.setNormal(brandInformationBean.getFeature_image_small().getUrl());
					searchOption.setImage(brandImageBean);
					searchOptions.add(searchOption);
				}
			}
		});
		searchItemBean.setOptions(searchOptions);

		// Nothing is ever added to selected_searchOptions here, so every brand option is passed as
		// selected.
		if (selected_searchOptions.isEmpty()) {
			searchItemBean.setSelected_options(searchOptions);
		} else {
			searchItemBean.setSelected_options(selected_searchOptions);
		}
	}

	private void buildViewModeOptions(SearchItemBean searchItemBean) {
		ImageBean list_image = new ImageBean();
		// The images are stored as resource entry names, not as numeric ids.
		list_image.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_n")));
		list_image.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_list_h")));
		final SearchOption list_option = new SearchOption();
		list_option.setOption_id(ViewModeEnum.LIST);
		list_option.setImage(list_image);

		ImageBean map_image = new ImageBean();
		map_image.setNormal(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_map_n")));
		map_image.setSelected(getResources().getResourceEntryName(AppManager.getInstance().getMipmapId("btn_filter_view_map_h")));
		final SearchOption map_option = new SearchOption();
		map_option.setOption_id(ViewModeEnum.MAP);
		map_option.setImage(map_image);

		searchItemBean.setOptions(new ArrayList<SearchOption>() {{
			add(list_option);
			add(map_option);
		}});

		// Reads the subscription-specific default, the same one used for the toolbar and fragments.
		if(TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(),"map"))
			searchItemBean.setSelected_option(map_option);
		// If the configured value is neither "map" nor "list", no option is marked as selected.
		if(TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(),"list"))
			searchItemBean.setSelected_option(list_option);
	}

	private void initFragments() {
		mapFragment = new StoreMapFragment();
		// The map fragment reports readiness on its own schedule, and onMapAndDataReady combines
		// that signal with the data flag.
		mapFragment.setListener(new StoreMapFragment.MapListener() {
			@Override
			public void onMapReady() {
				isMapReady = true;
				onMapAndDataReady();
			}

			@Override
			public void onStoreSelected(int storeId) {
				// Taps are ignored until stores exist, so the card never shows a stale selection.
				if (!storeList.isEmpty()) {
					selectedStoreId = storeId;
					showSelectedStore();
				}
			}

		});
		listFragment = new StoreListFragment();
		listFragment.setListener(new StoreListFragment.StoreListFragmentListener() {
			@Override
			public void onListReady() {
				if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(), "none"))
					listFragment.setImageVisible(false);
				else listFragment.setImageVisible(true);
			}

			@Override
			public void onItemClick(int storeId) {
				openStoreDetail(storeId);
			}

		});

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		// Both fragments share one container and are only shown or hidden afterwards, so each
		// keeps its state across view switches.
		transaction.add(fragmentContainer.getId(), listFragment);
		transaction.add(fragmentContainer.getId(), mapFragment);

		// Starting visibility follows the same configured default that initToolbar uses for the
		// switch button.
		if(TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(),"map")){
			transaction.show(mapFragment);
			transaction.hide(listFragment);
		}
		if(TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getSubscriptionPrivilegeAvailableStoreListDefaultViewMode(),"list")){
			transaction.hide(mapFragment);
			transaction.show(listFragment);
		}

		transaction.commit();

	}

	// search item 1: brand, 5: city, 7: view mode
	private void setupFilterOptions() {
		// Only items 1, 5 and 7 get options built from loaded data; the drawer is then built from
		// the whole filter, and only on the initial load path.
		if (!searchFilter.getItems().isEmpty()) {
			Stream.of(searchFilter.getItems()).filter(new Predicate<SearchItemBean>() {
				@Override
				public boolean test(SearchItemBean searchItemBean) {
					return searchItemBean.getItem_id() == 1 || searchItemBean.getItem_id() == 5 || searchItemBean.getItem_id() == 7;
				}
			}).forEach(new Consumer<SearchItemBean>() {
				@Override
				public void accept(SearchItemBean searchItemBean) {
					if (searchItemBean.getItem_id() == 1) {
						buildBrandOptions(searchItemBean);
					}
					if (searchItemBean.getItem_id() == 5) {
						buildCityOptions(searchItemBean);
					}
					if (searchItemBean.getItem_id() == 7) {
						buildViewModeOptions(searchItemBean);
					}
				}
			});

			searchDrawer.setData(searchFilter).build();
		}
	}

	private void updateStoreList() {
		// A store whose brand is missing from the map gets an empty BrandInformationBean, so its
		// brand fields come from that object's defaults.
		if (!storeList.isEmpty()) {
			Stream.of(storeList).forEach(new Consumer<StoreListData>() {
				@Override
				public void accept(StoreListData storeListData) {
					BrandInformationBean brandInformationBean = brandInfoMap.get(storeListData.getBrandId());
					if (brandInformationBean == null) {
						brandInformationBean = new BrandInformationBean();
					}
					storeListData.setBrandName(brandInformationBean.getTitle());
					storeListData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
					if (location != null) {
						storeListData.setDistance(StoreListData.getDistanceNumber(location, storeListData.getStoreLocation()));
					}
					storeListData.setStoreImageType(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType());
				}
			});

			// Stores are sorted nearest first, then the first is selected; for example distances
			// 1.2, 0.4 and 3.0 become 0.4, 1.2, 3.0, and the store at 0.4 fills the card.
			if (location != null) {
				Collections.sort(storeList, new SubscriptionPrivilegeAvailableStoreActivity.StoreDistanceComparator());
			}
			StoreListData firstStore = storeList.get(0);
			selectedStoreId=firstStore.getStoreId();
			showSelectedStore();
		}
		// With an empty list the badge shows "0" and selectedStoreId keeps its earlier value when
		// passed to the map.
		toolbar.setBadgeText(String.valueOf(storeList.size()));
		listFragment.setStores(storeList);
		mapFragment.showStores(storeList, selectedStoreId);
	}

	private void showSelectedStore() {
		// Finds the first store whose id matches selectedStoreId and copies its fields into the
		// card; if there is no match the card keeps its content.
		Stream.of(storeList).filter(new Predicate<StoreListData>() {
			@Override
			public boolean test(StoreListData storeListData) {
				return storeListData.getStoreId() == selectedStoreId;
			}
		}).findFirst().ifPresent(new Consumer<StoreListData>() {
			@Override
			public void accept(StoreListData storeListData) {
				storeInfoAdapter.setLabel(storeListData.getStoreName());
				storeInfoAdapter.setTel(storeListData.getStoreTel());
				storeInfoAdapter.setAddress(storeListData.getStoreAddress());
				storeInfoAdapter.setDistance(storeListData.getDistanceText(mContext));
				storeInfoAdapter.setLeftImageUrl(storeListData.getDisplayImageUrl());
			}
		});
	}

	private void updateBrandButton() {
		// The brand shortcut is set up only when the filter has a brand item; single-brand setups
		// hide it, otherwise it opens the drawer on item 1.
		Stream.of(searchFilter.getItems()).filter(new Predicate<SearchItemBean>() {
			@Override
			public boolean test(SearchItemBean searchItemBean) {
				return searchItemBean.getItem_id() == 1;
			}
		}).findFirst().ifPresent(new Consumer<SearchItemBean>() {
			@Override
			public void accept(SearchItemBean searchItemBean) {
				if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
					toolbar.setBrandButtonVisibility(false);
				} else {
					toolbar.setBrandButtonVisibility(true);
					toolbar.setBrandButtonText(AppManager.getInstance().getStringId("storelist_allbrands"));
					toolbar.setBrandButtonClickListener(new StoreListToolbar.BrandButtonClickListener() {
						@Override
						public void onBrandButtonClick() {
							searchDrawer.openOptionDrawer(1);
						}
					});
				}
			}
		});

	}

	private void onMapAndDataReady() {
		// both data and map are ready
		if (isDataLoad && isMapReady) {
			// Whichever of map readiness and data arrives second triggers this refresh; the first
			// caller finds one flag still false and does nothing.
			if (location != null) mapFragment.setCurrentLocation(location);
			updateStoreList();
		}

	}

	private void onLoadFinished() {
		// Runs only when the last pending request has finished, so the brand request and the store
		// search it starts produce one refresh.
		if (loadingRequest.isEmpty()) {
			dismissProgressDialog();
			isDataLoad = true;
			switch (requestType) {
				case 11:
					// The initial load waits for the map through onMapAndDataReady, while later
					// searches refresh at once because the map is already expected.
					onMapAndDataReady();
					setupFilterOptions();
					break;
				default:
					updateStoreList();
					break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Asks the runtime for a garbage collection before the normal activity teardown.
		System.gc();
		super.onDestroy();
	}

	/**
	 * Orders stores by ascending distance; it is used only when a location exists, because
	 * distances are set only then.
	 */
	public class StoreDistanceComparator implements Comparator<StoreListData> {
		@Override
		public int compare(StoreListData lhs, StoreListData rhs) {
			try {
				float disLhs = lhs.getDistance();
				float disRhs = rhs.getDistance();
				// Float.compare gives the order; for example 0.4 and 1.2 return a negative value,
				// so the 0.4 store comes first.
				return Float.compare(disLhs, disRhs);
			} catch (Exception e) {
			}
			// If reading either distance throws, the pair is treated as equal and the sort
			// continues.
			return 0;
		}
	}
}
