package com.ixvovo.mmrmbrand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmcms.StandardStyleCMSPageListActivity;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmstore.Stores;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class BrandHomeTest {

    private static BrandHomeActivity openBrandHome() {
        Screens.launch();
        Screens.tapInDrawer(Screens.appHome(), "Brands");
        return Screens.follow(BrandHomeActivity.class, 10);
    }

    /**
     * The app as configured (a single brand): the brand home opens on the first brand with no
     * carousel or picker: its title and summary, the nearest of its stores (which opens the store's
     * detail, whose book button says the store has no book), its news, its coupon and point
     * activities, its contact block and the bottom buttons (stores of the brand, the brand's book).
     */
    @Test
    public void singleBrandHomeShowsTheBrandAndItsNearestStore() {
        BackendServer.reset();
        Stores.locatedAt(25.0340, 121.5645);
        BrandHomeActivity home = openBrandHome();

        Content.await(home, "Coffee and light meals.");
        Content.await(home, "KNN Cafe");
        assertEquals(View.GONE, home.findViewById(ResourceIds.brand_slide_menu).getVisibility());
        Content.await(home, "Taipei City Xinyi Dist., No. 8, Songren Rd.");
        Content.await(home, "143.3 m");
        Content.await(home, "Opening of the new store");
        Content.await(home, "Weekend tasting");
        Content.await(home, "Free latte for members");
        Content.await(home, "Daily check-in");
        Content.await(home, "cafe@example.com");

        Content.tap(home, "Taipei City Xinyi Dist., No. 8, Songren Rd.");
        Intent detail = Screens.nextStarted("com.ixvovo.mmrmstore.StandardStyleStoreDetailActivity", 10);
        assertEquals(2, detail.getIntExtra("std_style_store_detail_store_id", -1));
        // That store has no book.
        Activity nearest = AppStart.start(detail);
        Content.tap(nearest, "Book");
        assertTrue(AppStart.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(home.getString(R.string.storedetail_a_nobookmsg)));

        Content.tap(home, "Stores");
        Intent stores = Screens.nextStarted("com.ixvovo.knn.view.store.CustomStoreActivity", 10);
        assertEquals(1, stores.getIntExtra("store_brand_id", -1));

        assertEquals(Arrays.asList("Stores", "Menu", "Rewards", "Book", "Flyers"),
                AppStart.visibleTexts(home.findViewById(ResourceIds.bottom_buttons_bar)));
        Content.tap(home, "Book");
        StandardStyleCMSPageListActivity book = Screens.follow(StandardStyleCMSPageListActivity.class, 10);
        Content.await(book, "Starters");
        Content.await(book, "Garden salad");
    }

    /**
     * With several brands, the brand home puts the brands in a carousel and first asks for one in
     * the picker popup; picking the bakery shows the bakery, the nearest bakery store and its news,
     * and the bakery has no menu.
     */
    @Test
    public void brandCarouselAndPickerSwitchTheBrand() {
        BackendServer.reset();
        Stores.locatedAt(25.0340, 121.5645);
        Screens.launch();
        ReflectionHelpers.setField(ReflectionHelpers.getField(AppManager.getInstance().getLocalConfigHelper(), "mLocalConfigBean"),
                "single_brand", "false");
        Screens.tapInDrawer(Screens.appHome(), "Brands");
        BrandHomeActivity home = Screens.follow(BrandHomeActivity.class, 10);

        assertTrue(AppStart.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "KNN Bakery") != null, 10));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.visibleTexts(picker.getWindow().getDecorView()).containsAll(Arrays.asList("KNN Cafe", "KNN Tea House", "KNN Bakery")));
        RecyclerView carousel = home.findViewById(ResourceIds.slide_menu);
        assertEquals(3, carousel.getAdapter().getItemCount());

        View bakery = Screens.findText(picker.getWindow().getDecorView(), "KNN Bakery");
        while (!bakery.hasOnClickListeners()) {
            bakery = (View) bakery.getParent();
        }
        bakery.performClick();
        Content.await(home, "Bread baked in store.");
        Content.await(home, "Taipei City Songshan Dist., No. 2, Minsheng Rd.");
        Content.await(home, "3.3 km");
        Content.await(home, "Cold brew is back");
        assertFalse(picker.isShowing());

        Content.tap(home, "Menu");
        Dialog noMenu = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.visibleTexts(noMenu.getWindow().getDecorView()).contains(home.getString(R.string.brandhome_a_nomenumsg)));
    }
}
