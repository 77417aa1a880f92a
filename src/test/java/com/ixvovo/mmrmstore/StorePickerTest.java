/*
 * Opens the store picker the way registration does, for a result, with an optional brand and a
 * preselected store as extras. With a location, the picker lists that brand's stores nearest first
 * and keeps one row's radio checked. Its two buttons then finish the activity with a result. Tests
 * read the result code and intent from the Robolectric shadow of the finished picker, which works
 * because it was started for a result.
 */
package com.ixvovo.mmrmstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.widget.SwitchButton;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class StorePickerTest {

    /** Opens the store picker the way registration does, for the result (request code 100). */
    private static RecommendStoreActivity openPicker(Integer brandId, Integer storeId) {
        // The launched activity is the caller of the route, so the result comes back to it.
        Activity start = AppStart.launch();
        com.alibaba.android.arouter.facade.Postcard route = ARouter.getInstance()
                .build(start.getString(R.string.router_store_recommend_store));
        // A null argument leaves the extra out entirely, which is how the picker is opened with no
        // brand or no store chosen before.
        if (brandId != null) {
            route.withInt("store_brand_id", brandId);
        }
        if (storeId != null) {
            route.withInt("store_id", storeId);
        }
        // Passing request code 100 starts the picker for a result, so setResult is recorded and
        // can be read later.
        route.navigation(start, 100);
        return Screens.follow(RecommendStoreActivity.class, 10);
    }

    /**
     * Registration's store picker, narrowed to the bakery brand and opened on the member's store:
     * the list shows that brand's stores, nearest first, with the member's store checked; picking
     * another store moves the check, and "choose" returns the store to registration.
     */
    @Test
    public void pickerReturnsTheChosenStoreToRegistration() {
        BackendServer.reset();
        // Granting location and placing the device at a fixed point lets the picker sort its
        // stores by distance.
        Stores.locatedAt(25.0340, 121.5645);
        // Brand 2 narrows the list to that brand's stores, and store 5 is the one shown and
        // checked on opening.
        RecommendStoreActivity picker = openPicker(2, 5);

        View card = picker.findViewById(ResourceIds.store_info_form);
        // The card shows the preselected store as soon as loading finishes.
        assertTrue(AppStart.waitUntil(() -> AppStart.visibleTexts(card).contains("KNN Bakery Banqiao"), 10));
        // The first child of the toolbar switch selects list mode; idling lets the list lay out.
        Screens.find(picker.findViewById(ResourceIds.store_list_toolbar), SwitchButton.class).getChildAt(0).performClick();
        AppStart.idle();
        View list = picker.findViewById(ResourceIds.store_list);
        // More than four visible texts means the rows have been bound, and only then are the store
        // names filtered out of them.
        Stores.settle(() -> AppStart.visibleTexts(list).size() > 4);
        assertEquals("the brand's stores, nearest first", java.util.Arrays.asList("KNN Bakery Minsheng", "KNN Bakery Banqiao"),
                AppStart.visibleTexts(list).stream().filter(text -> text.startsWith("KNN ")).collect(java.util.stream.Collectors.toList()));
        // The radio of store 5's row starts checked, and the other row's radio does not.
        assertTrue(radioOf(picker, "KNN Bakery Banqiao").isChecked());
        assertFalse(radioOf(picker, "KNN Bakery Minsheng").isChecked());

        // A tap on a row moves the single check to that store.
        Content.tap(picker, "KNN Bakery Minsheng");
        assertTrue(radioOf(picker, "KNN Bakery Minsheng").isChecked());
        assertFalse(radioOf(picker, "KNN Bakery Banqiao").isChecked());

        // The choose button ends the picker with RESULT_OK and an intent that carries the chosen
        // store.
        Content.tap(picker, picker.getString(R.string.recommendstorelist_b_select));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        // The result names store 4 with its code, its brand id 2, and the brand's and store's
        // names.
        assertEquals(4, result.getIntExtra("store_id", -1));
        assertEquals("S004", result.getStringExtra("store_code"));
        assertEquals(2, result.getIntExtra("brand_id", -1));
        assertEquals("KNN Bakery", result.getStringExtra("brand_name"));
        assertEquals("KNN Bakery Minsheng", result.getStringExtra("store_name"));
    }

    /** Without a store chosen before, the first store is the one taken; "no store" returns none. */
    @Test
    public void noStoreReturnsAnEmptyResult() {
        BackendServer.reset();
        // No brand and no preset store, so every store is listed.
        RecommendStoreActivity picker = openPicker(null, null);
        // Refusing location keeps the server's order, so the first store is the one on the card.
        Stores.refuseLocation(picker);
        View card = picker.findViewById(ResourceIds.store_info_form);
        assertTrue(AppStart.waitUntil(() -> AppStart.visibleTexts(card).contains("KNN Cafe Zhongshan"), 10));

        // The no-store button also finishes with RESULT_OK, but without a store id extra.
        Content.tap(picker, picker.getString(R.string.recommendstorelist_b_unselect));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertFalse(shadowOf(picker).getResultIntent().hasExtra("store_id"));
    }

    /** The radio of the list row that shows the store. */
    private static CompoundButton radioOf(Activity picker, String storeName) {
        // From the name's text view, the loop climbs to the row, which is the direct child of the
        // RecyclerView. It then searches only that row, so the radio found belongs to this store.
        View view = Content.text(picker, storeName);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return Screens.find(view, CompoundButton.class);
    }
}
