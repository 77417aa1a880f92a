/*
 * Walks the app from launch through the drawer's Stores entry to the standard-style store detail,
 * then checks what the detail shows and where its buttons lead. Each step waits for the screen
 * that the previous tap opened, so the steps must run in this order.
 */
package com.ixvovo.mmrmstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.ixvovo.knn.view.store.CustomStoreActivity;
import com.ixvovo.mmrmcms.Content;
import com.ixvovo.mmrmcms.StandardStyleCMSPageActivity;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmmenu.MenuListActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StandardStoreDetailTest {

    /**
     * The standard-style detail of a store (the app's configured style): the store's image pager,
     * the title, the contact block and the HTML content; the contact button offers the call and
     * the e-mail, and the e-mail opens the mail app; the menu button opens the store's menu and the
     * book button the store's book.
     */
    @Test
    public void standardDetailShowsTheStoreWithItsImagesAndContact() {
        // The app must be running before the drawer can be reached from its home screen.
        Screens.launch();
        Screens.tapInDrawer(Screens.appHome(), "Stores");
        CustomStoreActivity stores = Screens.follow(CustomStoreActivity.class, 10);
        // This answers the list's pending location request with a denial, so the stores load
        // without a position and the named store can be tapped.
        Stores.refuseLocation(stores);
        Content.tap(stores, "KNN Cafe Zhongshan");
        // This waits up to 10 for the detail to start; the later checks read views from that
        // activity.
        StandardStyleStoreDetailActivity detail = Screens.follow(StandardStyleStoreDetailActivity.class, 10);

        // The phone number shows up once the store's data has arrived, so the title and e-mail
        // checks after it read filled views.
        Content.await(detail, "02-3000-0001");
        assertTrue(AppStart.visibleTexts(detail.findViewById(ResourceIds.store_content_view)).contains("KNN Cafe Zhongshan"));
        Content.await(detail, "store1@example.com");
        ViewPager images = detail.findViewById(ResourceIds.store_image_viewpager);
        // The store has a single image, so the pager's adapter holds exactly one page.
        assertEquals(1, images.getAdapter().getCount());
        WebView content = detail.findViewById(ResourceIds.store_detail_content);
        // The HTML reaches the WebView through loadDataWithBaseURL, and Robolectric's shadow keeps
        // the last such call for inspection.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.startsWith("<p>Open daily 08:00-21:00.</p>"));

        Content.tap(detail, "Contact");
        Dialog contact = ShadowDialog.getLatestDialog();
        // The latest dialog is the contact chooser that the tap opened, and its e-mail entry
        // starts the mail intent.
        Screens.findText(contact.getWindow().getDecorView(), detail.getString(R.string.storedetail_a_email)).performClick();
        Intent mail = shadowOf(AppStart.application()).getNextStartedActivity();
        // The queue of started activities still holds the earlier screens' intents, so it is read
        // until the ACTION_SENDTO intent comes up.
        while (mail != null && !Intent.ACTION_SENDTO.equals(mail.getAction())) {
            mail = shadowOf(AppStart.application()).getNextStartedActivity();
        }
        assertEquals("mailto:store1@example.com", mail.getDataString());
        assertEquals(View.VISIBLE, detail.findViewById(ResourceIds.bottom_buttons_bar).getVisibility());

        // The taps still target the detail, which stays in the activity stack after the menu
        // screen starts, so Book can follow Menu.
        Content.tap(detail, "Menu");
        Content.await(Screens.follow(MenuListActivity.class, 10), "Chicken rice");

        Content.tap(detail, "Book");
        Content.await(Screens.follow(StandardStyleCMSPageActivity.class, 10), "Our new store");
    }
}
