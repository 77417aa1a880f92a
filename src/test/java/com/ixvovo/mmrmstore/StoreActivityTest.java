package com.ixvovo.mmrmstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.ixvovo.mmrmbase.model.local.StoreListData;
import com.ixvovo.mmrmbase.widget.SwitchButton;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.BackendError;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class StoreActivityTest {

    private static final List<String> NEAREST_FIRST = Arrays.asList("KNN Cafe Xinyi", "KNN Bakery Minsheng",
            "KNN Cafe Zhongshan", "KNN Bakery Banqiao", "KNN Tea House Taichung", "KNN Cafe Taichung");

    @After
    public void resetBackend() {
        BackendServer.reset();
    }

    /**
     * The module's store locator. This app's router_store_store opens its own locator (KNN's
     * CustomStoreActivity, built on this module's fragments), so the running app starts this screen
     * directly.
     */
    private static StoreActivity openStoreLocator() {
        Activity start = AppStart.launch();
        return (StoreActivity) AppStart.start(new Intent(start, StoreActivity.class));
    }

    /**
     * Near Taipei 101 the locator opens on the map with a pin per store and the nearest store on the
     * card, and a tap on a pin puts that store on the card; the list shows every store nearest first; the area filter of the search drawer narrows
     * the stores to a district, and "all cities" brings them all back; a tap on the card opens the
     * store's detail.
     */
    @Test
    public void locatorSortsByDistanceFiltersByAreaAndOpensTheDetail() {
        BackendServer.reset();
        Stores.locatedAt(25.0340, 121.5645);
        StoreActivity locator = openStoreLocator();

        View card = locator.findViewById(ResourceIds.store_info_form);
        assertTrue(AppStart.waitUntil(() -> AppStart.visibleTexts(card).contains("KNN Cafe Xinyi"), 10));
        assertTrue(AppStart.visibleTexts(card).contains("02-3000-0002"));
        View map = locator.getSupportFragmentManager().getFragments().get(1).getView();
        assertTrue("a pin per store", AppStart.waitUntil(() -> Stores.pins(map).size() == 6, 10));

        // a tap on another store's pin selects it
        Stores.pins(map).stream().filter(pin -> ((StoreListData) Stores.store(pin)).getStoreId() == 4)
                .findFirst().get().performClick();
        assertTrue(AppStart.waitUntil(() -> AppStart.visibleTexts(card).contains("KNN Bakery Minsheng"), 10));
        assertTrue(AppStart.visibleTexts(card).contains("3.3 km"));

        // the list mode of the toolbar switch: nearest first
        Screens.find(locator.findViewById(ResourceIds.store_list_toolbar), SwitchButton.class).getChildAt(0).performClick();
        AppStart.idle();
        assertEquals(View.GONE, card.getVisibility());
        Stores.settle(() -> listedStores(locator).equals(NEAREST_FIRST));
        assertEquals(NEAREST_FIRST, listedStores(locator));

        // the search drawer: Taipei City, Xinyi Dist.
        Content.tap(locator, locator.getString(R.string.storelist_b_filter));
        pickArea(locator, 1, 7);
        tapOk(locator);
        assertTrue(Stores.settle(() -> listedStores(locator).equals(Arrays.asList("KNN Cafe Xinyi"))));

        // "all cities" drops the city and the district
        Content.tap(locator, locator.getString(R.string.storelist_b_filter));
        pickArea(locator, 0, 0);
        tapOk(locator);
        assertTrue(Stores.settle(() -> listedStores(locator).equals(NEAREST_FIRST)));

        // back on the map, the card opens the selected store
        Screens.find(locator.findViewById(ResourceIds.store_list_toolbar), SwitchButton.class).getChildAt(1).performClick();
        AppStart.idle();
        Content.tap(locator, "KNN Cafe Xinyi");
        Intent detail = Screens.nextStarted("com.ixvovo.mmrmstore.StandardStyleStoreDetailActivity", 10);
        assertEquals(2, detail.getIntExtra("std_style_store_detail_store_id", -1));
    }

    /** Without a location the stores keep the server's order and the first one is selected. */
    @Test
    public void withoutLocationTheServerOrderStays() {
        BackendServer.reset();
        StoreActivity locator = openStoreLocator();
        Stores.refuseLocation(locator);
        View card = locator.findViewById(ResourceIds.store_info_form);
        assertTrue(AppStart.waitUntil(() -> AppStart.visibleTexts(card).contains("KNN Cafe Zhongshan"), 10));
        Screens.find(locator.findViewById(ResourceIds.store_list_toolbar), SwitchButton.class).getChildAt(0).performClick();
        List<String> serverOrder = Arrays.asList("KNN Cafe Zhongshan", "KNN Cafe Xinyi", "KNN Cafe Taichung",
                "KNN Bakery Minsheng", "KNN Bakery Banqiao", "KNN Tea House Taichung");
        Stores.settle(() -> listedStores(locator).equals(serverOrder));
        assertEquals(serverOrder, listedStores(locator));
    }

    /** A failed store search shows the error view; a tap on it loads again. */
    @Test
    public void failedSearchShowsTheErrorViewAndRetries() throws Exception {
        BackendServer.reset();
        BackendServer.get().register("store/search_store", call -> {
            throw new BackendError("SYSTEM_ERROR", "The store service is down.");
        });
        StoreActivity locator = openStoreLocator();
        Stores.refuseLocation(locator);
        View error = locator.findViewById(com.ixvovo.mmrmbase.IdResources.network_error_container);
        assertTrue(AppStart.waitUntil(() -> error.getVisibility() == View.VISIBLE, 10));

        BackendServer.reset();
        error.performClick();
        View card = locator.findViewById(ResourceIds.store_info_form);
        assertTrue(AppStart.waitUntil(() -> AppStart.visibleTexts(card).contains("KNN Cafe Zhongshan"), 10));
        assertEquals(View.GONE, error.getVisibility());
    }

    /** The OK button of the search drawer. */
    private static void tapOk(Activity activity) {
        View ok = Screens.anyText(activity.getWindow().getDecorView(), activity.getString(R.string.g_ok));
        while (!ok.hasOnClickListeners()) {
            ok = (View) ok.getParent();
        }
        ok.performClick();
        AppStart.idle();
    }

    /** The store names that the list shows, top to bottom. */
    private static List<String> listedStores(StoreActivity locator) {
        return AppStart.visibleTexts(locator.findViewById(ResourceIds.store_list)).stream()
                .filter(text -> text.startsWith("KNN ")).collect(Collectors.toList());
    }

    /** Turns the city and district wheels of the drawer's area row, as the user does. */
    private static void pickArea(Activity activity, int city, int district) {
        NumberPicker cityWheel = wheel(activity.getWindow().getDecorView(), activity.getString(R.string.g_searchallcities));
        ReflectionHelpers.callInstanceMethod(cityWheel, "setValueInternal",
                ClassParameter.from(int.class, city), ClassParameter.from(boolean.class, true));
        NumberPicker districtWheel = wheel(activity.getWindow().getDecorView(), activity.getString(R.string.g_searchalldistricts));
        ReflectionHelpers.callInstanceMethod(districtWheel, "setValueInternal",
                ClassParameter.from(int.class, district), ClassParameter.from(boolean.class, true));
        AppStart.idle();
    }

    /** The wheel whose first entry is the given text. */
    private static NumberPicker wheel(View root, String first) {
        if (root instanceof NumberPicker && ((NumberPicker) root).getDisplayedValues() != null
                && first.equals(((NumberPicker) root).getDisplayedValues()[0])) {
            return (NumberPicker) root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = wheel(((android.view.ViewGroup) root).getChildAt(i), first);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
