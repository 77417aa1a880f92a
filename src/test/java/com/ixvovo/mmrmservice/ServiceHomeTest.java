package com.ixvovo.mmrmservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.knn.app.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceHomeTest {

    /** Home main button 15 opens "contact us"; its terms button lists the terms; a tap opens one. */
    @Test
    public void contactUsListsTheTermsAndOpensOne() {
        Activity start = Screens.launch();
        ButtonBean contactUs = new ButtonBean();
        contactUs.setButton_id(15);
        HomeButtonIdManager.bottomButtonsItemClick(start, contactUs, null, null);

        ServiceHomeActivity service = Screens.follow(ServiceHomeActivity.class, 20);
        for (String button : new String[]{"FAQ", "Terms of service", "Call us", "Contact", "Website"}) {
            assertNotNull(button, Screens.findText(service.getWindow().getDecorView(), button));
        }

        Screens.tap(service, "Terms of service");
        ServiceTermListActivity termList = Screens.follow(ServiceTermListActivity.class, 20);
        assertTrue(AppStart.waitUntil(() -> Screens.findText(termList.getWindow().getDecorView(), "Privacy policy") != null, 10));

        Screens.tap(termList, "Privacy policy");
        Intent term = Screens.nextStarted(10);
        assertEquals(TermActivity.class.getName(), term.getComponent().getClassName());
        assertEquals(133, term.getIntExtra("term_read_type", 0));
        assertTrue(term.getStringExtra("term_term").contains("Privacy policy"));
    }
}
