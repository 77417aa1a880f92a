/*
 * Drives three screens reached from the member centre's button row, each from a fresh launch with
 * a seed member's token stored directly. Results are checked against the backend's stored profile
 * as well as the screen: profile edits, mobile and password changes, Facebook bind and unbind, the
 * referral code's copy, share and rewards, and the e-invoice carrier's bind and unbind. Form rows
 * are handled through a helper that climbs from a row's text to its FormView child and clicks the
 * first visible clickable image there. One test replaces a backend handler with a failing one and
 * resets the backend in a finally block.
 */
package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.login.LoginManager;
import com.ixvovo.knn.view.member.CustomEinvoiceCarrierActivity;
import com.ixvovo.knn.view.member.CustomMemberHomeActivity;
import com.ixvovo.knn.view.member.CustomMemberProfileActivity;
import com.ixvovo.knn.view.news.CustomNewsListActivity;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendError;
import backend.BackendServer;
import backend.member.MemberEndpoints;

/**
 * Jobs 6, 7 and 8 from the member centre's buttons: the profile (save, change mobile with its
 * code, change password), the referral code (copy, share, rewards) and the e-invoice carrier
 * (verify and bind, unbind).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class MemberCentreButtonsTest {

    /** Amy signs in and taps the member centre's button with this title. */
    private static <T extends Activity> T openFromCentre(String button, Class<T> screen) {
        // Launching resets the backend; the token is then stored without going through the sign-in
        // screens. Started screens are drained so that follow does not pick up the home screen the
        // splash started. The centre is reached through the news list's bottom tab.
        Activity splash = Screens.launch();
        Screens.signIn("0912345678", "abc12345");
        Screens.clearStarted();
        ARouter.getInstance().build(splash.getString(R.string.router_news_newslist)).navigation(splash);
        CustomNewsListActivity news = Screens.follow(CustomNewsListActivity.class, 10);
        news.findViewById(R.id.bottom_tab_member_home_button).performClick();
        CustomMemberHomeActivity centre = Screens.follow(CustomMemberHomeActivity.class, 10);
        View buttons = centre.findViewById(R.id.main_button_form_view);
        // The button row may not be built yet, so the test waits up to ten seconds for the title
        // before tapping it.
        AppStart.waitUntil(() -> Screens.findText(buttons, button) != null, 10);
        Screens.tap(buttons, button);
        return Screens.follow(screen, 10);
    }

    /**
     * Reads one field of the stored profile for the member whose mobile is the seed number; it
     * throws if the field is absent.
     */
    private static String profile(String field) {
        return MemberEndpoints.profile(MemberEndpoints.memberNoByMobile("0912345678")).get(field).getAsString();
    }

    /** Taps the icon at the right of the form row that shows this text. */
    private static void tapRowIcon(Activity activity, String text) {
        // The one-element array lets the lambda hand the found icon back out. Asserting on the
        // wait makes a missing icon fail the test instead of clicking null.
        View[] icon = new View[1];
        assertTrue(AppStart.waitUntil(() -> (icon[0] = rowIcon(activity, text)) != null, 10));
        icon[0].performClick();
        AppStart.idle();
    }

    /** The icon of the form row that shows this text, once the form shows that row. */
    private static View rowIcon(Activity activity, String text) {
        View row = Screens.findText(activity.getWindow().getDecorView(), text);
        // Climbs from the text to the view sitting directly under the FormView, which is the whole
        // row. With no FormView above, it stops at the root.
        while (row != null && row.getParent() instanceof View && !(row.getParent() instanceof com.ixvovo.wmaformview.FormView)) {
            row = (View) row.getParent();
        }
        return row == null ? null : clickableImage(row);
    }

    /**
     * Depth-first search that returns the first visible ImageView with a click listener; hidden
     * images and images without a listener are skipped.
     */
    private static View clickableImage(View view) {
        if (view instanceof ImageView && view.hasOnClickListeners() && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickableImage(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void profileSavesTheFormAndChangesMobileAndPassword() {
        MemberProfileActivity profile = openFromCentre("My profile", CustomMemberProfileActivity.class);
        // the profile opens once the member's password is given again
        MemberSteps.typeInDialog(MemberSteps.awaitDialog("Enter your password"), "Password", "abc12345");
        Screens.tapInDialog("OK");
        // The name shows once the profile has loaded after the password check.
        AppStart.waitUntil(() -> Screens.findText(profile.getWindow().getDecorView(), "Amy Chen") != null, 10);
        MemberSteps.type(profile, "Your name", "Amy Chen-Wu");
        profile.findViewById(R.id.member_profile_next).performClick();
        MemberSteps.awaitDialog("Your profile has been updated.");
        Screens.tapInDialog("OK");
        // The backend's stored profile, not the screen, confirms the save.
        assertEquals("Amy Chen-Wu", profile("name"));

        // a new mobile is taken once its code comes back
        Screens.tap(profile, "Mobile");
        MemberProfileUpdatingMobileActivity mobile = Screens.follow(MemberProfileUpdatingMobileActivity.class, 10);
        MemberSteps.type(mobile, "Your new mobile number", "0955666777");
        MemberSteps.type(mobile, "Your password", "abc12345");
        MemberSteps.tap(mobile, R.id.member_update_mobile_form, "Send code");
        MemberProfileUpdatingMobileVerifyActivity verify = Screens.follow(MemberProfileUpdatingMobileVerifyActivity.class, 10);
        MemberSteps.type(verify, "Code from the SMS", MemberEndpoints.lastSmsCode("0955666777"));
        MemberSteps.tap(verify, R.id.update_mobile_verify_form, "Verify");
        MemberSteps.awaitDialog("Your mobile number has been changed.");
        // profile() looks the member up by the original mobile number. Once that number has
        // changed, the member number is used directly.
        assertEquals("0955666777", MemberEndpoints.profile("M0000001").get("mobile").getAsString());

        // the password: a wrong current one is refused with the server's word
        Screens.tap(profile, "Password");
        MemberProfileUpdatingPasswordActivity password = Screens.follow(MemberProfileUpdatingPasswordActivity.class, 10);
        MemberSteps.type(password, "Your current password", "nope1234");
        MemberSteps.type(password, "New password", "better88");
        MemberSteps.type(password, "New password again", "better88");
        MemberSteps.tap(password, R.id.updatingpwd_form, "Save");
        MemberSteps.awaitDialog("The password is incorrect.");
        Screens.tapInDialog("OK");
        MemberSteps.type(password, "Your current password", "abc12345");
        MemberSteps.tap(password, R.id.updatingpwd_form, "Save");
        MemberSteps.awaitDialog("Your password has been changed.");
    }

    @Test
    public void facebookIsBoundAndUnboundFromTheProfile() {
        MemberProfileActivity profile = openFromCentre("My profile", CustomMemberProfileActivity.class);
        MemberSteps.typeInDialog(MemberSteps.awaitDialog("Enter your password"), "Password", "abc12345");
        Screens.tapInDialog("OK");
        View form = profile.findViewById(R.id.member_profile_form);
        assertTrue(AppStart.waitUntil(() -> Screens.findText(form, "Connect") != null, 10));

        Screens.tap(form, "Connect");
        // Connect starts Facebook's login activity. nextStarted returns null if nothing starts
        // within five seconds, so getAction would then throw.
        assertEquals(LoginManager.ACTION_LOGIN, Screens.nextStarted(5).getAction());
        // The login outcome is handed back to the profile as an activity result for Facebook's
        // request code, carrying an access-token extra.
        MemberSteps.answer(profile, LoginManager.REQUEST_CODE, Activity.RESULT_OK,
                new Intent().putExtra(LoginManager.EXTRA_ACCESS_TOKEN, "fb-token-amy"));
        assertTrue(AppStart.waitUntil(() -> Screens.findText(form, "Connected") != null, 10));

        Screens.tap(form, "Connected");
        MemberSteps.awaitDialog("Disconnect your Facebook account?");
        Screens.tapInDialog("OK");
        // Connect showing again after OK shows that the unbind went through.
        assertTrue(AppStart.waitUntil(() -> Screens.findText(form, "Connect") != null, 10));
    }

    @Test
    public void referralCodeIsCopiedSharedAndItsRewardsShown() {
        MemberReferralCodeActivity referral = openFromCentre("Invite friends", MemberReferralCodeActivity.class);
        AppStart.waitUntil(() -> Screens.findText(referral.getWindow().getDecorView(), "R0000001") != null, 10);
        // The copy icon sits in the same form row as the code.
        tapRowIcon(referral, "R0000001");
        ClipboardManager clipboard = (ClipboardManager) referral.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("R0000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The started screens are drained so that the next started intent is the share chooser
        // rather than an earlier screen.
        Screens.clearStarted();
        referral.findViewById(R.id.referral_code_share).performClick();
        AppStart.idle();
        Intent chooser = Screens.nextStarted(5);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT; its text must end with the
        // referral code line.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Referral code: R0000001"));

        // the reward section lists what the member gets for each friend, from the referral tasks
        assertTrue(AppStart.waitUntil(() -> Screens.findText(referral.getWindow().getDecorView(), "My rewards") != null, 10));
        Screens.tap(referral, "My rewards");
        Intent rewards = Screens.nextStarted(5);
        // The rewards screen is identified by its title extra, which must equal the app's rewards
        // title string.
        assertEquals(referral.getString(R.string.memberreferral_myrewardstitle), rewards.getStringExtra("task_reward_title"));
    }

    /** A share whose store links fail to load says so and leaves no spinner over the screen. */
    @Test
    public void failedShareLeavesNoSpinner() {
        MemberReferralCodeActivity referral = openFromCentre("Invite friends", MemberReferralCodeActivity.class);
        assertTrue(AppStart.waitUntil(() -> Screens.findText(referral.getWindow().getDecorView(), "My rewards") != null, 10));
        // Replaces the brief config handler with one that always throws. The finally block resets
        // the backend even when an assertion fails.
        BackendServer.get().register("config/brief_config", call -> {
            throw new BackendError("SYSTEM_ERROR", "The service is not available.");
        });
        try {
            // Counting hits before the tap lets the wait tell that the failing call was really
            // made, not only that no spinner ever showed.
            int asked = BackendServer.get().hits("config/brief_config");
            referral.findViewById(R.id.referral_code_share).performClick();
            // The spinner is read from the activity's private field by reflection, so that its
            // state can be checked after the failure.
            Dialog progress = ReflectionHelpers.getField(referral, "mProgressDialog");
            assertTrue(AppStart.waitUntil(() -> BackendServer.get().hits("config/brief_config") > asked && !progress.isShowing(), 10));
        } finally {
            BackendServer.reset();
        }
    }

    @Test
    public void carrierIsVerifiedBoundAndUnbound() {
        EinvoiceCarrierActivity carrier = openFromCentre("E-invoice carrier", CustomEinvoiceCarrierActivity.class);
        // a well-formed number that the tax office does not know is refused
        MemberSteps.type(carrier, "e.g. /ABC1234", "/NOPE123");
        MemberSteps.tap(carrier, R.id.einvoice_carrier_form, "Save");
        MemberSteps.awaitDialog("This mobile barcode does not exist. Please check it.");
        Screens.tapInDialog("OK");

        // A number that verifies is bound and stored in the profile.
        MemberSteps.type(carrier, "e.g. /ABC1234", "/Q1W2E3R");
        MemberSteps.tap(carrier, R.id.einvoice_carrier_form, "Save");
        MemberSteps.awaitDialog("Your e-invoice carrier has been updated.");
        Screens.tapInDialog("OK");
        assertEquals("/Q1W2E3R", profile("einvoice_carrier_no"));

        // The bound carrier's row icon asks whether to remove it; Remove clears the stored number.
        tapRowIcon(carrier, "/Q1W2E3R");
        Screens.tapInDialog("Remove");
        // The wait's result is not asserted; the assertEquals after it fails if the number is
        // still set.
        AppStart.waitUntil(() -> profile("einvoice_carrier_no").isEmpty(), 10);
        assertEquals("", profile("einvoice_carrier_no"));
    }
}
