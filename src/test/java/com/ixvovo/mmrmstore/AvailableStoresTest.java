/*
 * Opens the three available-store screens through ARouter with a coupon, voucher or privilege id
 * and reads back the store names each lists. Each test resets BackendServer first, so its data
 * starts fresh; the first also places the device with Stores.locatedAt before launch, so the lists
 * can be checked nearest first. listedStores switches a screen to its list when the list is not
 * shown and waits through Stores.settle until names appear. The qualifier gives a tall screen, so
 * more rows fit at once.
 */
package com.ixvovo.mmrmstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.widget.SwitchButton;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class AvailableStoresTest {

    /**
     * The stores where a coupon (its brand's stores and one more store), a voucher (a brand's
     * stores) and a subscription privilege (two stores) can be used, each nearest first.
     */
    @Test
    public void storesWhereACouponAVoucherOrAPrivilegeApplies() {
        BackendServer.reset();
        // The location is set before launch, so the screens opened below find it.
        Stores.locatedAt(25.0340, 121.5645);
        Activity start = AppStart.launch();

        // Each screen reads its own extra key for the id; a wrong key would leave the screen
        // without an id.
        ARouter.getInstance().build(start.getString(R.string.router_store_couponapplicablestore))
                .withInt("coupon_applicable_store_coupon_id", 2).navigation(start);
        // The order is asserted as well as the names, so nearest first is checked along with the
        // set.
        assertEquals(Arrays.asList("KNN Bakery Minsheng", "KNN Bakery Banqiao", "KNN Tea House Taichung"),
                listedStores(Screens.follow(CouponApplicableStoreActivity.class, 10)));

        ARouter.getInstance().build(start.getString(R.string.router_store_voucheravailablestore))
                .withInt("voucher_available_store_coupon_id", 501).navigation(start);
        assertEquals(Arrays.asList("KNN Bakery Minsheng", "KNN Bakery Banqiao"),
                listedStores(Screens.follow(VoucherAvailableStoreActivity.class, 10)));

        ARouter.getInstance().build(start.getString(R.string.router_store_subscriptionprivilegeavailablestore))
                .withInt("subscription_privilege_available_store_coupon_id", 601).navigation(start);
        assertEquals(Arrays.asList("KNN Cafe Zhongshan", "KNN Tea House Taichung"),
                listedStores(Screens.follow(SubscriptionPrivilegeAvailableStoreActivity.class, 10)));
    }

    /** On a device that knows no location yet the coupon's stores are listed all the same. */
    @Test
    public void storesListedWhenNoLocationIsKnown() {
        BackendServer.reset();
        // Permissions are granted but no location is set, so the device has none to report.
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity start = AppStart.launch();
        ARouter.getInstance().build(start.getString(R.string.router_store_couponapplicablestore))
                .withInt("coupon_applicable_store_coupon_id", 2).navigation(start);
        // Only the count is asserted here: all three stores of coupon 2 are listed.
        assertEquals(3, listedStores(Screens.follow(CouponApplicableStoreActivity.class, 10)).size());
    }

    /** An unknown coupon is an error, shown on the error view. */
    @Test
    public void unknownCouponShowsTheErrorView() {
        BackendServer.reset();
        Activity start = AppStart.launch();
        ARouter.getInstance().build(start.getString(R.string.router_store_couponapplicablestore))
                .withInt("coupon_applicable_store_coupon_id", 999).navigation(start);
        Activity stores = Screens.follow(CouponApplicableStoreActivity.class, 10);
        // The location request is refused on this screen before the error view is awaited.
        Stores.refuseLocation(stores);
        View error = stores.findViewById(com.ixvovo.mmrmbase.IdResources.network_error_container);
        // Coupon 999 is unknown, so the network error container must become visible within 10.
        assertTrue(AppStart.waitUntil(() -> error.getVisibility() == View.VISIBLE, 10));
    }

    /** Shows the list and reads the store names from it once the stores are there. */
    private static List<String> listedStores(Activity screen) {
        View list = screen.findViewById(ResourceIds.store_list);
        // When the list is hidden, a tap on the first child of the toolbar's SwitchButton switches
        // the screen to it.
        if (!list.isShown()) {
            Screens.find(screen.findViewById(ResourceIds.store_list_toolbar), SwitchButton.class).getChildAt(0).performClick();
            AppStart.idle();
        }
        // settle waits until at least one name is present; an empty list fails here, not in the
        // comparison.
        assertTrue(Stores.settle(() -> !names(list).isEmpty()));
        return names(list);
    }

    private static List<String> names(View list) {
        // Only texts starting "KNN " count as store names; any other visible text is dropped.
        return AppStart.visibleTexts(list).stream().filter(text -> text.startsWith("KNN ")).collect(Collectors.toList());
    }
}
