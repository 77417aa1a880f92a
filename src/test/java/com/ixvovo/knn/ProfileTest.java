/*
 * One test opens the member profile from the member centre's buttons and checks that opening it
 * empties the mobile stored in MemberPrefs while MemberHelper still reports the member as signed
 * in. It then enters the password the profile asks for, taps the carrier row, and checks that the
 * carrier screen is started for a result with request code 100.
 */
package com.ixvovo.knn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.ixvovo.knn.member.MemberPrefs;
import com.ixvovo.knn.view.member.CustomEinvoiceCarrierActivity;
import com.ixvovo.knn.view.member.CustomMemberProfileActivity;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's member profile clears MemberPrefs on opening (the sign-in stays), and its custom
 * form item 100 opens the app's e-invoice carrier screen for a result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ProfileTest {

    @Test
    public void profileClearsMemberPrefsKeepsTheSignInAndItsCarrierRowAsksForTheCarrier() {
        Activity centre = Knn.memberCentre();
        // A mobile is stored first, so the empty value read on the profile shows the profile
        // cleared it rather than it never being set.
        MemberPrefs.saveMemberMobile(centre, "0912345678");
        Screens.tap(centre.findViewById(R.id.main_button_form_view), "My profile");
        CustomMemberProfileActivity profile = Screens.follow(CustomMemberProfileActivity.class, 10);
        assertEquals("", MemberPrefs.getMemberMobile(profile));
        assertTrue(MemberHelper.isLogin(profile));

        // the profile asks for the password first
        assertTrue(AppStart.waitUntil(() -> Screens.findText(Knn.dialog(), "Enter your password") != null, 10));
        // The seed member's password goes into the dialog's only text field.
        Screens.find(Knn.dialog(), EditText.class).setText("abc12345");
        Screens.tapInDialog("OK");
        assertTrue(AppStart.waitUntil(() -> Screens.findText(profile.getWindow().getDecorView(), "E-invoice carrier") != null, 15));
        Screens.tap(profile, "E-invoice carrier");
        // (the screens that this activity started before come first)
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Each call to getNextStartedActivityForResult removes one entry, so the wait keeps taking
        // entries until the carrier screen's intent appears; the one-element array lets the lambda
        // hand that entry out, since a lambda can only capture effectively final locals.
        assertTrue(AppStart.waitUntil(() -> (next[0] = shadowOf(profile).getNextStartedActivityForResult()) != null
                && CustomEinvoiceCarrierActivity.class.getName().equals(next[0].intent.getComponent().getClassName()), 10));
        // The carrier row's intent must carry request code 100.
        assertEquals(100, next[0].requestCode);
    }
}
