package com.ixvovo.mmrmmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.SwitchButton;
import com.ixvovo.mmrmbrand.BrandHomeActivity;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmstore.StandardStyleStoreDetailActivity;
import com.ixvovo.mmrmstore.Stores;
import com.knn.app.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import backend.BackendError;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MenuTest {

    /**
     * The fusion menu of a brand with two menus asks for the menu first; the one picked lists its
     * items under their category paths, as cards or as list rows, the category picker narrows the
     * list, and an item opens its detail.
     */
    @Test
    public void fusionMenuPickerCategoriesAndDetail() {
        // the user allows location when the brand home asks
        Stores.locatedAt(25.0478, 121.5170);
        Screens.launch();
        Screens.tapInDrawer(Screens.appHome(), "Brands");
        Content.tap(Content.follow(BrandHomeActivity.class), "Menu");
        MenuListActivity menu = Content.follow(MenuListActivity.class);

        Dialog menuPicker = picker();
        assertNotNull(Screens.findText(menuPicker.getWindow().getDecorView(), "Choose a menu"));
        assertEquals(List.of("Lunch", "Dinner"), wheel(menuPicker, 1));
        confirm(menuPicker);
        Content.await(menu, "Menu");
        Content.await(menu, "Menus");
        Content.await(menu, "Rice");
        Content.await(menu, "Chicken rice");
        Content.await(menu, "$120");
        Content.await(menu, "Noodles > Soup noodles");

        SwitchButton viewMode = Screens.find(menu.getWindow().getDecorView(), SwitchButton.class);
        viewMode.getChildAt(1).performClick();
        AppStart.idle();
        assertNull("list rows", menu.findViewById(ViewIds.menu_item_image));
        Content.await(menu, "Curry rice");

        // The category filter: top level "Noodles", then its "Dry noodles".
        Content.tap(menu, "All > All");
        Dialog categoryPicker = picker();
        assertNotNull(Screens.findText(categoryPicker.getWindow().getDecorView(), "Choose a category"));
        setWheel(categoryPicker, 0, 2);
        setWheel(categoryPicker, 1, 2);
        confirm(categoryPicker);
        Content.await(menu, "Noodles > Dry noodles");
        Content.await(menu, "Sesame noodles");
        assertTrue(AppStart.waitUntil(() -> Content.text(menu, "Chicken rice") == null, 10));

        Content.tap(menu, "Sesame noodles");
        MenuDetailActivity detail = Content.follow(MenuDetailActivity.class);
        Content.await(detail, "Cold, with cucumber");
        Content.await(detail, "$90");
    }

    /**
     * The discrete menu of a given menu lists its categories (a category with sub-categories as
     * a header over them); a category opens its products under the category path, and a product
     * its detail.
     */
    @Test
    public void discreteMenuCategoriesProductsAndDetail() {
        // at the Zhongshan store, whose menu is the discrete one
        Stores.locatedAt(25.0478, 121.5170);
        Screens.launch();
        ReflectionHelpers.setField(ReflectionHelpers.getField(AppManager.getInstance().getLocalConfigHelper(), "mLocalConfigBean"),
                "menu_list_style", "discrete");
        Screens.tapInDrawer(Screens.appHome(), "Brands");
        Content.tap(Content.follow(BrandHomeActivity.class), "Taipei City Zhongshan Dist., No. 1, Zhongshan Rd.");
        Content.tap(Screens.follow(StandardStyleStoreDetailActivity.class, 10), "Menu");
        MenuCategoryListActivity categories = Content.follow(MenuCategoryListActivity.class);
        Content.await(categories, "Menu");
        for (String row : new String[]{"Rice", "Noodles", "Soup noodles", "Dry noodles"}) {
            Content.await(categories, row);
        }

        Content.tap(categories, "Soup noodles");
        MenuProductListActivity products = Content.follow(MenuProductListActivity.class);
        Content.await(products, "Menu items");
        Content.await(products, "Noodles > Soup noodles");
        Content.await(products, "Beef noodle soup");

        Content.tap(products, "Beef noodle soup");
        MenuDetailActivity detail = Content.follow(MenuDetailActivity.class);
        Content.await(detail, "Slow-braised beef");
        Content.await(detail, "Spicy");
        Content.await(detail, "Mild");
    }

    /**
     * A store's menu whose categories fail to load shows the error view; a tap on it loads them
     * again.
     */
    @Test
    public void storeMenuLoadsAgainAfterAFailure() {
        Stores.locatedAt(25.0478, 121.5170);
        Screens.launch();
        Screens.tapInDrawer(Screens.appHome(), "Brands");
        Content.tap(Content.follow(BrandHomeActivity.class), "Taipei City Zhongshan Dist., No. 1, Zhongshan Rd.");
        BackendServer.get().register("menu/brief_menu_item_category", call -> {
            throw new BackendError("SYSTEM_ERROR", "The menu service is down.");
        });
        try {
            Content.tap(Screens.follow(StandardStyleStoreDetailActivity.class, 10), "Menu");
            MenuListActivity menu = Content.follow(MenuListActivity.class);
            View error = menu.findViewById(com.ixvovo.mmrmbase.IdResources.network_error_container);
            assertTrue(AppStart.waitUntil(() -> error.getVisibility() == View.VISIBLE, 10));

            BackendServer.reset();
            error.performClick();
            Content.await(menu, "Chicken rice");
        } finally {
            BackendServer.reset();
        }
    }

    /** The options picker that shows, once it does. */
    static Dialog picker() {
        assertTrue(AppStart.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class) != null, 10));
        return ShadowDialog.getLatestDialog();
    }

    static List<NumberPicker> wheels(Dialog picker) {
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), NumberPicker.class, wheels);
        return wheels;
    }

    /** The labels of a wheel. */
    static List<String> wheel(Dialog picker, int index) {
        return List.of(wheels(picker).get(index).getDisplayedValues());
    }

    static void setWheel(Dialog picker, int index, int value) {
        NumberPicker wheel = wheels(picker).get(index);
        int old = wheel.getValue();
        wheel.setValue(value);
        // setValue does not tell the listener, a turn of the wheel does.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(wheel, "notifyChange",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, old),
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, value));
    }

    /** Taps the picker's confirm button, the last text of its bar. */
    static void confirm(Dialog picker) {
        List<TextView> texts = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), TextView.class, texts);
        texts.removeIf(text -> text instanceof android.widget.EditText || !text.hasOnClickListeners());
        texts.get(texts.size() - 1).performClick();
        AppStart.idle();
    }

    static <T extends View> void collect(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
    }
}
