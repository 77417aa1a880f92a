/*
 * Checks the customer service screen, reached from home either through the "More" dialog or a
 * bottom button, and where its buttons lead. The first test follows "Terms of service" to the
 * terms list and one term to TermActivity; the second follows FAQ to a web page, "Call us" through
 * a dialog to a dial intent, and "Website" to a browser intent. Started intents are read back
 * through Screens.nextStarted after each tap.
 */
package com.ixvovo.mmrmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.knn.app.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ServiceHomeTest {

    /** Home's "More" offers "Contact us"; its terms button lists the terms; a tap opens one. */
    @Test
    public void contactUsListsTheTermsAndOpensOne() {
        Screens.launch();
        Activity home = AppStart.followNext(20);
        Screens.tap(home, "More");
        Screens.tapInDialog("Contact us");

        ServiceHomeActivity service = Screens.follow(ServiceHomeActivity.class, 20);
        // Each of the five buttons must be present; the label is the assertion message, so a
        // failure names the missing button.
        for (String button : new String[]{"FAQ", "Terms of service", "Call us", "Contact", "Website"}) {
            assertNotNull(button, Screens.findText(service.getWindow().getDecorView(), button));
        }

        Screens.tap(service, "Terms of service");
        ServiceTermListActivity termList = Screens.follow(ServiceTermListActivity.class, 20);
        // The terms arrive asynchronously, so the test waits for the "Privacy policy" entry before
        // tapping it.
        assertTrue(AppStart.waitUntil(() -> Screens.findText(termList.getWindow().getDecorView(), "Privacy policy") != null, 10));

        Screens.tap(termList, "Privacy policy");
        Intent term = Screens.nextStarted(10);
        assertEquals(TermActivity.class.getName(), term.getComponent().getClassName());
        // The default of 0 makes an intent without term_read_type fail this check.
        assertEquals(133, term.getIntExtra("term_read_type", 0));
        // The term text handed to TermActivity carries the chosen term's title.
        assertTrue(term.getStringExtra("term_term").contains("Privacy policy"));
    }

    /** FAQ opens the first link of the CMS faq item; "Call us" offers the config's phone; the website opens in the browser. */
    @Test
    public void buttonsFollowTheCmsAndTheConfig() {
        Screens.launch();
        Activity home = AppStart.followNext(20);
        HomeButtonIdManager.bottomButtonsItemClick(home, Screens.button(15), null, null);
        ServiceHomeActivity service = Screens.follow(ServiceHomeActivity.class, 20);

        Screens.tap(service, "FAQ");
        Screens.nextStarted(WebActivity.class.getName(), 10);
        // getSavedUrl reads back the URL that WebActivity was given for the FAQ item.
        assertEquals("https://example.com/faq", WebActivity.getSavedUrl(service));

        Screens.tap(service, "Call us");
        // The dialog shows asynchronously; tapInDialog below needs it on screen first.
        assertTrue(AppStart.waitUntil(() -> ShadowDialog.getLatestDialog() != null && Screens.findText(
                ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Call customer service") != null, 10));
        Screens.tapInDialog("Call customer service");
        // The OK confirms the call, and the started intent carries the configured phone number as
        // a tel URI.
        Screens.tapInDialog(service.getString(android.R.string.ok));
        assertEquals(Uri.parse("tel:0800-000-123"), Screens.nextStarted(10).getData());

        Screens.tap(service, "Website");
        Intent browser = Screens.nextStarted(10);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The website opens as ACTION_VIEW with the shop address as its data string.
        assertEquals("http://127.0.0.1:18080/ec/shop", browser.getDataString());
    }
}
