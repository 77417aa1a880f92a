/*
 * Two tests of the store locator screen, both opened through its route. The first grants location
 * permissions, feeds a simulated GPS fix, answers the screen's permission request by hand, waits
 * for the category tabs and the nearest store in the card, switches to the central tab, and checks
 * the detail intent the card starts. The second drives the screen through an ActivityController
 * with location denied, then recreates it and checks that exactly one more store search runs and
 * that the list keeps the same size.
 */
package com.ixvovo.knn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.ixvovo.knn.view.store.CustomStoreActivity;
import com.ixvovo.knn.viewmodel.StoreVM;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.wmaformview.FormView;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/**
 * The store locator (tab 1) with the member's location: category tabs from the store
 * category tree, the nearest store of the brand in the selected-store card, the card opening the
 * store detail.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLocatorTest {

    @Test
    public void categoryTabsNearestStoreAndDetail() {
        Activity splash = AppStart.launch();
        // the member is near the Xinyi store and allows location
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.034);
        here.setLongitude(121.564);
        // Stamping the fix with the current time makes it a fresh reading.
        here.setTime(System.currentTimeMillis());
        // The fix is pushed through the shadow LocationManager, so location lookups by the screen
        // receive it.
        shadowOf((LocationManager) AppStart.application().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        Screens.clearStarted();
        ARouter.getInstance().build(splash.getString(R.string.router_store_store)).navigation(splash);
        CustomStoreActivity stores = Screens.follow(CustomStoreActivity.class, 10);
        assertTrue(((android.widget.TextView) stores.findViewById(R.id.bottom_tab_store_button)).isSelected());
        // The test answers the permission request itself by calling the callback directly with
        // both permissions granted.
        stores.onRequestPermissionsResult(5566,
                new String[] {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        FormView card = stores.findViewById(R.id.store_info_form);
        TabLayout tabs = stores.findViewById(R.id.category_tab);
        // Three tabs are the all-categories tab plus the two regions of the category tree, and the
        // card must already name the store nearest the simulated fix.
        assertTrue(AppStart.waitUntil(() -> tabs.getTabCount() == 3 && Screens.findText(card, "KNN Cafe Xinyi") != null, 20));
        // the list toolbar leaves the map and the card their room above the tab bar
        assertTrue(stores.findViewById(R.id.store_list_fragment_container).getHeight() > 0 && card.getHeight() > 0);
        assertEquals(stores.getString(R.string.storelist_allcategories), tabs.getTabAt(0).getText().toString());
        assertEquals("Greater Taipei", tabs.getTabAt(1).getText().toString());
        assertEquals("Central Taiwan", tabs.getTabAt(2).getText().toString());

        // the central tab keeps the brand's only central store
        tabs.getTabAt(2).select();
        // Selecting the central tab refilters the card to the central store.
        assertTrue(AppStart.waitUntil(() -> Screens.findText(card, "KNN Cafe Taichung") != null, 10));

        // the card opens the standard store detail of that store
        Screens.clearStarted();
        Screens.tap(card, "KNN Cafe Taichung");
        Intent detail = Screens.nextStarted(10);
        assertNotNull(detail);
        // A default of 0 makes a missing store id fail the check against 3.
        assertEquals(3, detail.getIntExtra("std_style_store_detail_store_id", 0));
    }

    @Test
    public void turningTheScreenListsEachStoreOnce() {
        Activity splash = AppStart.launch();
        Screens.clearStarted();
        ARouter.getInstance().build(splash.getString(R.string.router_store_store)).navigation(splash);
        // Building the activity from the intent the route started puts its lifecycle under the
        // test's control, so it can be recreated; setup runs it through create, start and resume.
        ActivityController<CustomStoreActivity> screen = Robolectric.buildActivity(CustomStoreActivity.class,
                Screens.nextStarted(CustomStoreActivity.class.getName(), 10)).setup();
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // With both permissions denied, the list loads without a location.
        screen.get().onRequestPermissionsResult(5566, location, denied);
        // The test keeps this StoreVM reference across recreate; ViewModels outlive a
        // configuration change, so the new screen fills the same instance.
        StoreVM stores = new ViewModelProvider(screen.get()).get(StoreVM.class);
        assertTrue(AppStart.waitUntil(() -> stores.getStoreListLive().getValue() != null && !stores.getStoreListLive().getValue().isEmpty(), 20));
        int count = stores.getStoreListLive().getValue().size();
        // The search count before the turn is the baseline for the single extra search expected
        // after it.
        int searches = BackendServer.get().hits("store/search_store");

        // the member turns the phone: the screen is made anew and asks for the location again
        screen.recreate();
        screen.get().onRequestPermissionsResult(5566, location, denied);
        // The wait needs exactly one more search and a loading state of 0.
        assertTrue(AppStart.waitUntil(() -> BackendServer.get().hits("store/search_store") == searches + 1 && stores.getLoadingState().getValue() == 0, 20));
        // An unchanged size means the reload replaced the list instead of adding its stores a
        // second time.
        assertEquals(count, stores.getStoreListLive().getValue().size());
    }
}
