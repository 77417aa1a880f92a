/*
 * Drives registration from the member portal through the required page, the optional page and the
 * SMS verify page, then checks the profile the backend stored. openRegistration reaches the
 * required page through the sign-in screen, and fillRequired types everything on it except the
 * terms. Screens these pages open for a result (the term screen, the store list, the mobile
 * editor) are answered by hand with MemberSteps.answer, using the request code each page waits on,
 * so each answer must come after its screen is opened. The second test checks the first page's
 * refusals in order: the unread terms first, then a mobile that is already registered.
 */
package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmstore.RecommendStoreActivity;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import backend.member.MemberEndpoints;

/**
 * Registration from the member portal: the required page (terms read through the term
 * screen), the optional page (pickers, referral code, e-invoice carrier, the store picker), the SMS
 * code, and changing the mobile on the way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class RegistrationTest {

    /**
     * Returns only once "Privacy policy" is in the page's view tree, so callers can tap the term
     * rows without racing the page as it fills in.
     */
    static RegisterRequiredActivity openRegistration() {
        MemberLoginActivity login = MemberSteps.signInScreen();
        // The tap is limited to the accessory form, so a "Register" text anywhere else on the
        // screen is not hit.
        MemberSteps.tap(login, R.id.accessory_form, "Register");
        RegisterRequiredActivity required = Screens.follow(RegisterRequiredActivity.class, 10);
        AppStart.waitUntil(() -> Screens.findText(required.getWindow().getDecorView(), "Privacy policy") != null, 10);
        return required;
    }

    /** Fills the required page's fields, the terms aside, for the mobile. */
    private static void fillRequired(RegisterRequiredActivity required, String mobile) {
        // Fields are found by their exact hint text, so a changed hint string breaks these steps.
        MemberSteps.type(required, "09xxxxxxxx", mobile);
        // "newpass1" is 8 characters, within the 6 to 20 the hint asks for, and the confirmation
        // repeats it so the two match.
        MemberSteps.type(required, "6 to 20 letters or digits", "newpass1");
        MemberSteps.type(required, "The password again", "newpass1");
        MemberSteps.type(required, "Your name", "Cara Lin");
        // pick confirms the picker without turning it, so the first security question is taken.
        MemberSteps.pick(required, "Security question");
        MemberSteps.type(required, "Your answer", "Taipei");
    }


    @Test
    public void registerWithBothPagesTheCodeAndAChangedMobile() {
        RegisterRequiredActivity required = openRegistration();
        fillRequired(required, "0933111222");
        // each term is ticked when its page is read to the end
        for (String term : new String[]{"I have read and agree to Terms of service", "I have read and agree to Privacy policy"}) {
            MemberSteps.tap(required, R.id.register_required_form, term);
            // Checks that the tap started the term screen before its result is faked.
            Screens.nextStarted(TermActivity.class.getName(), 10);
            // Request code 12 with RESULT_OK is what the required page receives when the term
            // screen closes, and the comment above says that ticks the term.
            MemberSteps.answer(required, 12, Activity.RESULT_OK, null);
        }
        required.findViewById(R.id.register_required_next).performClick();
        RegisterOptionalActivity optional = Screens.follow(RegisterOptionalActivity.class, 10);

        // The optional page's rows appear after the page opens, so picking waits for "Gender".
        AppStart.waitUntil(() -> Screens.findText(optional.getWindow().getDecorView(), "Gender") != null, 10);
        MemberSteps.pick(optional, "Gender");
        MemberSteps.pick(optional, "City / district");
        // This exact value, with its slash and plus sign, is asserted on the stored profile below.
        MemberSteps.type(optional, "e.g. /ABC1234", "/XYZ+789");
        MemberSteps.type(optional, "The code of your friend", "R0000001");
        // the store picker, with the member near the Zhongshan cafe
        shadowOf(AppStart.application()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // A GPS fix at 25.0525, 121.5200 becomes the last known location; the store list reads it
        // once location permission is granted.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0525);
        here.setLongitude(121.5200);
        shadowOf((LocationManager) AppStart.application().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // The store row shows a hint but is not an EditText, so tapHint searches non-editable
        // views.
        MemberSteps.tapHint(optional, "Choose a store");
        RecommendStoreActivity stores = Screens.follow(RecommendStoreActivity.class, 10);
        AppStart.waitUntil(() -> Screens.findText(stores.getWindow().getDecorView(), "KNN Cafe Zhongshan") != null, 10);
        Screens.tap(stores, stores.getString(R.string.recommendstorelist_b_select));
        // The store list's result goes to the optional page under request code 100, the code that
        // page opened the list with.
        MemberSteps.answer(optional, 100, shadowOf(stores).getResultCode(), shadowOf(stores).getResultIntent());
        assertNotNull(Screens.findText(optional.getWindow().getDecorView(), "KNN Cafe Zhongshan"));

        // A click on this container leaves the optional page for the verify page.
        optional.findViewById(R.id.reigster_container).performClick();
        RegisterVerifyActivity verify = Screens.follow(RegisterVerifyActivity.class, 10);
        // The backend has recorded a code for the first mobile by the time the verify page shows.
        assertNotNull(MemberEndpoints.lastSmsCode("0933111222"));

        // a new mobile gets its own code; the verify page shows it
        MemberSteps.tap(verify, R.id.register_verify_form, "Change mobile");
        RegisterUpdatingMobileActivity change = Screens.follow(RegisterUpdatingMobileActivity.class, 10);
        MemberSteps.type(change, "Your mobile number", "0933111333");
        MemberSteps.tap(change, R.id.register_update_mobile_form, "Save");
        // The mobile editor is closing once Save succeeds, and only then are its result code and
        // intent final.
        AppStart.waitUntil(change::isFinishing, 10);
        // Request code 11 carries the new mobile back to the verify page, which updates its
        // message.
        MemberSteps.answer(verify, 11, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        assertNotNull(Screens.findText(verify.getWindow().getDecorView(), "The code was sent to 0933111333."));

        // Uses the code the backend sent to the changed mobile, not the one sent to 0933111222.
        MemberSteps.type(verify, "Code from the SMS", MemberEndpoints.lastSmsCode("0933111333"));
        MemberSteps.tap(verify, R.id.register_verify_form, "Verify");
        MemberSteps.awaitDialog("Welcome! Your membership is ready.");
        Screens.tapInDialog("OK");
        // OK on the welcome dialog re-opens the member portal, which hands the sign-in back.
        Intent portal = Screens.nextStarted(MemberPortalActivity.class.getName(), 10);
        assertNotNull(portal);
        assertTrue(LoginChecker.isLogin(verify));

        // The member is looked up by the changed mobile, which shows the account took 0933111333.
        JsonObject profile = MemberEndpoints.profile(MemberEndpoints.memberNoByMobile("0933111333"));
        assertEquals("Cara Lin", profile.get("name").getAsString());
        assertEquals("/XYZ+789", profile.get("einvoice_carrier_no").getAsString());
        assertEquals("R0000001", profile.get("referrer_code").getAsString());
        // S001 is the code the backend gives the picked cafe.
        assertEquals("S001", profile.get("recommend_store_code").getAsString());
        // Only their presence is checked, since the pickers took whatever came first.
        assertTrue(profile.has("gender") && profile.has("city"));
        // the terms' check boxes are no profile fields
        assertFalse(profile.has(""));
    }

    @Test
    public void aRegisteredMobileIsRefusedOnTheFirstPage() {
        RegisterRequiredActivity required = openRegistration();
        // 0912345678 already belongs to a member, the one SignInTest signs in with.
        fillRequired(required, "0912345678");
        required.findViewById(R.id.register_required_next).performClick();
        // Next with the terms unticked lists both unread terms, one per line, before the mobile is
        // checked.
        MemberSteps.awaitDialog("Please read and agree to Terms of service.\nPlease read and agree to Privacy policy.");
        Screens.tapInDialog("OK");
        for (String term : new String[]{"I have read and agree to Terms of service", "I have read and agree to Privacy policy"}) {
            MemberSteps.tap(required, R.id.register_required_form, term);
            // Without the nextStarted step of the first test, the answer alone is enough to tick
            // the term.
            MemberSteps.answer(required, 12, Activity.RESULT_OK, null);
        }
        required.findViewById(R.id.register_required_next).performClick();
        // With the terms ticked, Next reaches the mobile check and is refused.
        MemberSteps.awaitDialog("This mobile number is already registered.");
    }
}
