/*
 * Opens the simple-style store detail by its router path and checks its texts and buttons. The
 * contact button's call path needs a confirmation before the dial intent. The directions button
 * needs the maps app to be installed. The menu button opens the menu screen, or a message when the
 * store has none. Each test resets the backend first, so the store data comes from fresh fixtures.
 */
package com.ixvovo.mmrmstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmmenu.MenuListActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {

    private static SimpleStyleStoreDetailActivity openSimpleDetail(Activity start, int storeId) {
        // The route name comes from a string resource, and the store id rides as an int extra.
        // This opens the screen the same way the app's own navigation does.
        ARouter.getInstance().build(start.getString(R.string.router_simple_style_store_detail))
                .withInt("simple_style_store_detail_store_id", storeId).navigation(start);
        return Screens.follow(SimpleStyleStoreDetailActivity.class, 10);
    }

    /**
     * The simple-style detail of a store: its name, contact block and HTML content, and its bottom
     * buttons: contact (call after a confirmation, or e-mail), directions in the maps app, the
     * store's menu.
     */
    @Test
    public void simpleDetailShowsTheStoreAndItsButtonsAct() {
        BackendServer.reset();
        Activity start = AppStart.launch();
        // Store 1 has a menu and both contact channels, so every button has something to do.
        SimpleStyleStoreDetailActivity detail = openSimpleDetail(start, 1);

        // Each await also waits for the data to load, so the WebView check after it reads the
        // loaded content.
        Content.await(detail, "KNN Cafe Zhongshan");
        Content.await(detail, "02-3000-0001");
        Content.await(detail, "Taipei City Zhongshan Dist., No. 1, Zhongshan Rd.");
        Content.await(detail, "store1@example.com");
        WebView content = detail.findViewById(ResourceIds.store_detail_content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.startsWith("<p>Open daily 08:00-21:00.</p>"));

        // contact: call, after the confirmation
        Content.tap(detail, "Contact");
        // The contact chooser is a dialog; choosing call opens a second dialog, which becomes the
        // latest one after idling.
        Dialog contact = ShadowDialog.getLatestDialog();
        Screens.findText(contact.getWindow().getDecorView(), detail.getString(R.string.storedetail_a_call)).performClick();
        AppStart.idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.visibleTexts(confirm.getWindow().getDecorView()).contains("Call 02-3000-0001?"));
        Screens.findText(confirm.getWindow().getDecorView(), detail.getString(R.string.g_ok)).performClick();
        // ACTION_DIAL only fills the dialer with the number, so the test needs no call permission.
        Intent dial = shadowOf(AppStart.application()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02-3000-0001", dial.getDataString());

        // directions in the maps app
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        shadowOf(AppStart.application().getPackageManager()).installPackage(maps);
        Content.tap(detail, "Directions");
        Intent navigation = shadowOf(AppStart.application()).getNextStartedActivity();
        assertEquals("com.google.android.apps.maps", navigation.getPackage());
        // The coordinates appear with six decimals each, for example 25.0478 as 25.047800.
        assertEquals("google.navigation:q=25.047800,121.517000", navigation.getDataString());

        // the store's menu
        Content.tap(detail, "Menu");
        MenuListActivity menu = Screens.follow(MenuListActivity.class, 10);
        // For store 1 the menu screen gets menu id 1 and brand id 1 as extras.
        assertEquals(1, menu.getIntent().getIntExtra("menu_list_menu_id", -1));
        assertEquals(1, menu.getIntent().getIntExtra("menu_list_brand_id", -1));
    }

    /** A store without a menu says so instead of opening one. */
    @Test
    public void storeWithoutMenuSaysSo() {
        BackendServer.reset();
        // Store 2 loads normally but has no menu behind its Menu button.
        SimpleStyleStoreDetailActivity detail = openSimpleDetail(AppStart.launch(), 2);
        Content.await(detail, "02-3000-0002");
        Content.tap(detail, "Menu");
        Dialog message = ShadowDialog.getLatestDialog();
        assertTrue(AppStart.visibleTexts(message.getWindow().getDecorView()).contains(detail.getString(R.string.storedetail_a_nomenumsg)));
        // The message stays on screen instead of a menu screen opening.
        assertTrue(message.isShowing());
    }
}
