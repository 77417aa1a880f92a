/*
 * Store finder screen that switches between a list fragment and a map fragment in one container,
 * with a category tab row, a filter drawer and a card showing the store selected on the map.
 * StoreVM holds the state: actions in the toolbar, drawer, tabs and fragments call into it, and
 * its LiveData drive the badge, list, map, card, tabs and view mode back here. The last step of
 * onCreate requests location permission, and the answer leads through a settings check and a
 * one-shot location request. Most branches of that path end by loading brand data, with a location
 * when one arrived. Store detail opens through ARouter, chosen by the configured detail type.
 */
package com.ixvovo.knn.view.store;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.knn.app.R;
import com.ixvovo.knn.helper.BottomTabBarHelper;
import com.ixvovo.knn.model.local.StoreCategoryTabData;
import com.ixvovo.knn.viewmodel.StoreVM;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.model.local.SearchItemBean;
import com.ixvovo.mmrmbase.model.local.SearchStore;
import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.BasicListToolbar;
import com.ixvovo.mmrmbase.widget.SearchDrawer;
import com.ixvovo.mmrmbase.model.local.ViewModeEnum;
import com.ixvovo.mmrmstore.StoreListFragment;
import com.ixvovo.mmrmstore.StoreMapFragment;
import com.ixvovo.mmrmstore.storelist.StoreListItem;
import com.ixvovo.mmrmstore.widget.StoreListToolbar;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.knn.model.local.BottomTabButtonIdEnum;

import com.annimon.stream.Stream;

import timber.log.Timber;

import java.util.List;

public class CustomStoreActivity extends BaseActivity {

    @BindView(R.id.store_list_toolbar)
    StoreListToolbar mStoreListToolbar;
    @BindView(R.id.store_list_fragment_container)
    FrameLayout mStoreListFragmentContainer;
    @BindView(R.id.store_info_form)
    FormView mStoreInfoForm;
    @BindView(R.id.category_tab)
    TabLayout mCategoryTab;

    private StoreVM viewModel;
    private SearchDrawer searchDrawer;
    private StoreMapFragment mapFragment;
    private StoreListFragment listFragment;
    private StoreListItem storeInfoItem;

    /**
     * One-shot listener: the first result stores the location and starts the brand load, then
     * removes this callback so the periodic request stops.
     */
    private LocationCallback locationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            viewModel.setLocation(locationResult.getLastLocation());
            viewModel.loadSearchBrand();
            LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(this);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initToolbar();
        // Observers are attached before searchDrawer and the fragments exist; LiveData delivers
        // only once the activity is started, so by then both are set.
        observeViewModel();
        initSearchDrawer();
        initFragments();
        // The answer comes back through onRequestPermissionsResult with this same request code,
        // 5566.
        ActivityCompat.requestPermissions((Activity) mContext, new String[] {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        }, 5566);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_stores));
    }

    @Override
    protected void onStart() {
        super.onStart();
        BottomTabBarHelper.selectTabBarButton(this, BottomTabButtonIdEnum.STORE, false);
    }

    @Override
    protected void onDestroy() {
        // Removes the callback in case no location arrived before the screen closed, so it does
        // not stay registered with the fused provider.
        LocationServices.getFusedLocationProviderClient(mContext).removeLocationUpdates(locationCallback);
        System.gc();
        super.onDestroy();
    }

    /**
     * Left empty so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the result is not empty, requestCurrentLocation runs even if permission was denied,
        // because it checks the grant itself and falls back to loading brands.
        if (grantResults.length == 0) {
            // If request for getting location cancelled, ignore this request
        }else if (requestCode == 5566) {
            requestCurrentLocation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 5567: result of the location settings resolution dialog
        if (requestCode == 5567) {
            if (resultCode == Activity.RESULT_OK) {
                requestCurrentLocation();
            } else {
                // Declining the dialog still loads brands, only without a location.
                viewModel.loadSearchBrand();
            }
        }
    }

    private void initToolbar() {
        setNavTitleText(R.string.storelist_title);
        setNavBackVisibility(false);
        // Each tab carries its category id as its tag, set in populateCategoryTabs; the cast to
        // Integer depends on that.
        mCategoryTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewModel.setCategoryId((Integer) tab.getTag());
            }
        });
        setOnErrorViewClickListener(view -> {
            // initToolbar runs before observeViewModel assigns viewModel, so this check covers a
            // click that comes before the assignment.
            if (viewModel != null) {
                viewModel.reload();
            }
        });
        setOnEmptyViewClickListener(null, false);
        // With a single brand the brand button is hidden; otherwise it shows the all-brands text
        // and opens option 1 of the search drawer.
        if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            mStoreListToolbar.setBrandButtonVisibility(false);
        } else {
            mStoreListToolbar.setBrandButtonVisibility(true);
            mStoreListToolbar.setBrandButtonText(R.string.storelist_allbrands);
            mStoreListToolbar.setBrandButtonClickListener(() -> searchDrawer.openOptionDrawer(1));
        }
        mStoreListToolbar.setSwitchButtonGroupType(201);
        mStoreListToolbar.setFilterTextTitle(R.string.storelist_b_filter);
        mStoreListToolbar.setClickListener(new BasicListToolbar.BasicListToolbarButtonClickListener() {
            @Override
            public void onFilterButtonClick() {
                searchDrawer.openDrawer();
            }

            @Override
            public void onSwitchButtonClick(int viewMode) {
                viewModel.setViewMode(viewMode);
            }
        });
        // The single card shown above the map. Example: image type "store" with several brands
        // shows the left image and the brand icon; "store" with one brand shows the image only;
        // "none" hides both, since the icon also needs "store".
        storeInfoItem = new StoreListItem(mContext);
        storeInfoItem.setLeftImageVisible(
                !TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(), "none")
        );
        storeInfoItem.setIconVisible(
                !AppManager.getInstance().getLocalConfigHelper().isSingleBrand()
                        && TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(), "store")
        );
        storeInfoItem.setItemClickListener(view -> viewModel.openSelectedStore());
        FormAdapter adapter = new FormAdapter();
        adapter.addItem(storeInfoItem);
        mStoreInfoForm.setAdapter(adapter);
        // Only "list" starts with the card hidden; any other value shows the card and selects the
        // map switch.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(), "list")) {
            mStoreInfoForm.setVisibility(View.GONE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.LIST);
        } else {
            mStoreInfoForm.setVisibility(View.VISIBLE);
            mStoreListToolbar.setSwitchButtonSelected(ViewModeEnum.MAP);
        }
    }

    private void observeViewModel() {
        viewModel = getViewModelProvider().get(StoreVM.class);
        observeDefaultLiveData(viewModel);

        viewModel.getCategoryTabsLive().observe(this, this::populateCategoryTabs);
        // The badge shows the count, zero included. The map gets stores only when there is at
        // least one, with the first store as the initial selection, since get(0) needs a non-empty
        // list.
        viewModel.getStoreListLive().observe(this, list -> {
            mStoreListToolbar.setBadgeText(String.valueOf(list.size()));
            listFragment.setStores(list);
            if (!CollectionUtils.isEmpty(list)) {
                mapFragment.showStores(list, list.get(0).getStoreId());
            }
        });
        viewModel.getSearchStoreLive().observe(this, this::updateSearchResults);
        viewModel.getSelectedStoreLive().observe(this, this::bindStoreInfo);
        // Both the toolbar switch and the drawer send a mode change through setViewMode, and this
        // observer is the one place that updates the drawer and swaps the fragments.
        viewModel.getViewModeLive().observe(this, integer -> {
            searchDrawer.setViewMode(integer);
            toggleViewMode(integer);
        });
        // The card click calls openSelectedStore; store ids emitted here open the detail screen.
        viewModel.getStoreIdEvent().observe(this, this::openStoreDetail);
    }

    private void initSearchDrawer() {
        // Only the OK and view-mode callbacks act; the other methods are required by the
        // interfaces and left empty.
        searchDrawer = new SearchDrawer(mContext)
                .addDrawerListener(new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerOpened(View view) { }

                    @Override
                    public void onDrawerClosed(View view) { }

                    @Override
                    public void onDrawerSlide(View view, float v) { }

                    @Override
                    public void onDrawerStateChanged(int i) { }
                })
                .setDrawerButtonClickListener(new SearchDrawer.SearchDrawerButtonClickListener() {
                    @Override
                    public void onCancelClick() { }

                    @Override
                    public void onItemClick(SearchItemBean searchItem) { }

                    @Override
                    public void onOkClick(String tag) {
                        viewModel.restoreParams(tag);
                    }

                    @Override
                    public void onViewModeChange(int viewMode) {
                        // The toolbar switch is set directly because a change made in the drawer
                        // does not pass through the toolbar click listener; the view model then
                        // updates the drawer and the fragments.
                        mStoreListToolbar.setSwitchButtonSelected(viewMode);
                        viewModel.setViewMode(viewMode);
                    }
                });
    }

    private void initFragments() {
        mapFragment = new StoreMapFragment();
        mapFragment.setListener(new StoreMapFragment.MapListener() {
            @Override
            public void onMapReady() {
            }

            @Override
            public void onStoreSelected(int storeId) {
                // Marks the store picked on the map as selected; the selected-store observer then
                // fills the card through bindStoreInfo.
                viewModel.setSelectedStoreId(storeId);
            }
        });
        listFragment = new StoreListFragment();
        listFragment.setListener(new StoreListFragment.StoreListFragmentListener() {
            @Override
            public void onListReady() {
                // Same image and brand-icon rules as the map card in initToolbar, applied once the
                // list reports that it is ready.
                listFragment.setImageVisible(
                        !TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(), "none")
                );
                listFragment.setBrandIconVisible(
                        !AppManager.getInstance().getLocalConfigHelper().isSingleBrand()
                                && TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(), "store")
                );
            }

            @Override
            public void onItemClick(int storeId) {
                // List taps open the detail screen directly, without going through the view model.
                openStoreDetail(storeId);
            }
        });
        // Both fragments share one container and are switched with show and hide rather than
        // replaced, so each keeps its views while hidden.
        FragmentTransaction fgTransaction = getSupportFragmentManager().beginTransaction();
        fgTransaction.add(mStoreListFragmentContainer.getId(), listFragment);
        fgTransaction.add(mStoreListFragmentContainer.getId(), mapFragment);
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(), "map")) {
            fgTransaction.show(mapFragment);
            fgTransaction.hide(listFragment);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListDefaultViewMode(), "list")) {
            fgTransaction.hide(mapFragment);
            fgTransaction.show(listFragment);
        }
        fgTransaction.commit();
    }

    private void requestCurrentLocation() {
        // Location is used when either fine or coarse permission is granted; with neither, brands
        // load without a location and the settings check is skipped.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            viewModel.loadSearchBrand();
            return;
        }
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(createLocationRequest());
        // Play services checks whether the device settings satisfy the request before any location
        // is asked for.
        Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(mContext).checkLocationSettings(builder.build());

        task.addOnSuccessListener(locationSettingsResponse -> {
            showProgressDialog();
            Task<LocationAvailability> availabilityTask = LocationServices.getFusedLocationProviderClient(mContext).getLocationAvailability();
            availabilityTask.addOnSuccessListener(locationAvailability -> {
                // Updates arrive on the main looper, so locationCallback can call the view model
                // directly; with no location available, brands load without one.
                if (locationAvailability.isLocationAvailable()) {
                    LocationServices.getFusedLocationProviderClient(mContext).requestLocationUpdates(createLocationRequest(), locationCallback, getMainLooper());
                } else {
                    viewModel.loadSearchBrand();
                }
            });
            // A failed availability query also falls back to loading brands.
            availabilityTask.addOnFailureListener(e -> viewModel.loadSearchBrand());
        });
        task.addOnFailureListener(e -> {
            // A resolvable settings failure opens the system dialog, and its answer returns
            // through onActivityResult as 5567. If the dialog cannot be started, the exception is
            // logged and brands load without a location.
            if (e instanceof ResolvableApiException) {
                try {
                    ResolvableApiException resolvable = (ResolvableApiException) e;
                    resolvable.startResolutionForResult(
                            (Activity) mContext, 5567
                    );
                } catch (IntentSender.SendIntentException sendEx) {
                    Timber.d(sendEx);
                    viewModel.loadSearchBrand();
                }
            } else {
                // Settings that cannot be resolved put the screen into the error state instead; a
                // click on the error view then calls viewModel.reload().
                setErrorStatus(true);
            }
        });
    }

    /**
     * Updates every ten seconds and at most one every five; only the first is used, because
     * locationCallback removes itself.
     */
    public LocationRequest createLocationRequest() {
        LocationRequest request = LocationRequest.create();
        request.setInterval(10000L);
        request.setFastestInterval(5000L);

        return request;
    }

    private void updateSearchResults(SearchStore store) {
        // An empty item list hides the filter button and leaves the drawer with the data it was
        // last built from.
        if (!store.getItems().isEmpty()) {
            mStoreListToolbar.setFilterTextButtonVisibility(true);
            searchDrawer.setData(store).build();
        } else {
            mStoreListToolbar.setFilterTextButtonVisibility(false);
        }
    }

    private void populateCategoryTabs(List<StoreCategoryTabData> tabs) {
        // Tabs are appended to those already present. Adding the first tab to an empty TabLayout
        // selects it, which fires onTabSelected and sets that category id in the view model.
        Stream.of(tabs).forEach(data -> {
            TabLayout.Tab tab = mCategoryTab.newTab();
            tab.setText(data.getTitle());
            tab.setTag(data.getId());
            mCategoryTab.addTab(tab);
        });
    }

    // 104: list mode, 102: map mode with the store info card
    private void toggleViewMode(int viewMode) {
        // Values other than LIST and MAP change nothing.
        if (viewMode == ViewModeEnum.LIST) {
            mStoreInfoForm.setVisibility(View.GONE);
            FragmentTransaction fgTransaction = getSupportFragmentManager().beginTransaction();
            fgTransaction.hide(mapFragment);
            fgTransaction.show(listFragment);
            fgTransaction.commit();
        }
        if (viewMode == ViewModeEnum.MAP) {
            mStoreInfoForm.setVisibility(View.VISIBLE);
            FragmentTransaction fgTransaction = getSupportFragmentManager().beginTransaction();
            fgTransaction.hide(listFragment);
            fgTransaction.show(mapFragment);
            fgTransaction.commit();
        }
    }

    /**
     * Fills the map card from the selected store; the brand-icon rule is applied again each time,
     * with the same test as in initToolbar.
     */
    private void bindStoreInfo(StoreListData data) {
        storeInfoItem.setLabel(data.getStoreName());
        storeInfoItem.setTel(data.getStoreTel());
        storeInfoItem.setIconUrl(data.getBrandImageUrl());
        storeInfoItem.setIconVisible(
                !AppManager.getInstance().getLocalConfigHelper().isSingleBrand()
                && TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreListImageType(), "store")
        );
        storeInfoItem.setAddress(data.getStoreAddress());
        storeInfoItem.setDistance(data.getDistanceText(mContext));
        storeInfoItem.setLeftImageUrl(data.getDisplayImageUrl());
    }

    private void openStoreDetail(int storeId) {
        // The configured detail type picks both the route and the extra key for the id; a type
        // other than "standard" or "simple" opens nothing.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreDetailType(), "standard")) {
            Postcard builder = ARouter.getInstance().build(getString(R.string.router_std_style_store_detail));
            builder.withInt("std_style_store_detail_store_id", storeId);
            builder.navigation(mContext);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getStoreDetailType(), "simple")) {
            Postcard builder = ARouter.getInstance().build(getString(R.string.router_simple_style_store_detail));
            builder.withInt("simple_style_store_detail_store_id", storeId);
            builder.navigation(mContext);
        }
    }
}
