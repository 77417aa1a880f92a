package com.ixvovo.knn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.ixvovo.knn.view.member.CustomEinvoiceCarrierActivity;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's e-invoice carrier screen (member centre button 11) binds a carrier that the
 * e-invoice platform knows and removes it with the delete icon that the app adds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CarrierTest {

    @Test
    public void carrierScreenBindsAKnownCarrierAndItsDeleteIconRemovesIt() {
        Activity centre = Knn.memberCentre();
        Screens.tap(centre.findViewById(R.id.main_button_form_view), "E-invoice carrier");
        Activity carrier = Screens.follow(CustomEinvoiceCarrierActivity.class, 10);
        EditText number = carrier.findViewById(R.id.edit_text);
        // a barcode that the e-invoice platform doesn't know is not saved
        number.setText("/ZZZ9999");
        Screens.tap(carrier, "Save");
        assertTrue(AppStart.waitUntil(() -> Screens.findText(Knn.dialog(), "This mobile barcode does not exist. Please check it.") != null, 10));
        Screens.tapInDialog("OK");
        number.setText("/XYZ+789");
        Screens.tap(carrier, "Save");
        assertTrue(AppStart.waitUntil(() -> Screens.findText(Knn.dialog(), "Your e-invoice carrier has been updated.") != null, 10));
        Screens.tapInDialog("OK");
        assertTrue(AppStart.waitUntil(() -> "/XYZ+789".equals(number.getText().toString()), 10));

        // the app's delete icon removes the carrier from the profile
        carrier.findViewById(R.id.edit_next).performClick();
        Screens.tapInDialog("Remove");
        assertTrue(AppStart.waitUntil(() -> Screens.findText(Knn.dialog(), "Your e-invoice carrier has been updated.") != null, 10));
        Screens.tapInDialog("OK");
        assertTrue(AppStart.waitUntil(() -> number.getText().length() == 0, 10));
        // not opened read-only: finishing hands no carrier back
        carrier.finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(carrier).getResultCode());
    }
}
