package com.ixvovo.mmrmbase;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.*;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.ixvovo.wmaformview.FormView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.version.VersionComparator;
import backend.BackendServer;

/**
 * Jobs 2 and 3: when the app comes to the foreground it asks config/brief_config for the latest
 * version and shows the optional or the required update dialog; with no update due and a member
 * signed in, it checks the terms the member has read against the current ones and opens the terms
 * update screen for the newer ones.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundChecksTest {

    @Before
    public void setUp() {
        // The splash then waits at the notification-permission explanation, so it opens no
        // screen of its own while the test brings one to the foreground.
        BackendServer.reset();
    }

    /** The backend's config answers this latest version (the seed holds the installed 1.5.0). */
    private static void latestVersion(String version) {
        BackendServer.get().register("config/brief_config", call -> JsonParser.parseString("{config:{android_app_latest_version:'"
                + version + "',android_app_url:'https://play.google.com/store/apps/details?id=com.knn.app'}}"));
    }

    /** A screen other than the splash comes to the foreground, which starts the checks. */
    private static Activity foregroundScreen() {
        Activity splash = AppStart.launch();
        return BaseTestSupport.openRoute(splash, StringResourceIds.router_base_web_content);
    }

    private static AlertDialog waitForDialog() {
        AppStart.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void majorVersionBehindShowsRequiredUpdateThatOpensTheStore() {
        latestVersion("2.0.0");
        foregroundScreen();

        AlertDialog dialog = waitForDialog();
        assertNotNull(dialog);
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains("2.0.0"));
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = Screens.nextStarted(5);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.knn.app", store.getDataString());
    }

    @Test
    public void minorVersionBehindShowsOptionalUpdateThatCanBeLeft() {
        latestVersion("1.6.0");
        foregroundScreen();

        AlertDialog dialog = waitForDialog();
        assertNotNull(dialog);
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppStart.idle();
        assertFalse(dialog.isShowing());
        assertEquals(0, BackendServer.get().hits("term/my_read_term"));
    }

    @Test
    public void versionRules() {
        VersionComparator comparator = new VersionComparator();
        assertTrue(comparator.isMatch(comparator.compare("1.5.0", "2.0")));
        assertFalse(comparator.isMatch(comparator.compare("1.5.0", "1.6.0")));
        assertTrue(comparator.compare("1.5.0", "1.5.1") < 0);
        assertEquals(0, comparator.compare("1.5", "1.5.0"));
        assertTrue(comparator.compare("1.10", "1.9") > 0);
    }

    @Test
    public void newerTermIsReadAndAgreedThenTheCheckIsRecorded() throws Exception {
        String token = Screens.signIn("0912345678", "abc12345");
        foregroundScreen();

        // The seed member has read term 1 in version 1.0; it is now 2.0. Term 2 is up to date.
        // the splash may route home meanwhile: pass over other screens
        Intent updateIntent = Screens.nextStarted(TermsUpdateActivity.class.getName(), 10);
        assertNotNull("the terms update screen opens", updateIntent);
        Activity update = AppStart.start(updateIntent);
        assertTrue(update instanceof TermsUpdateActivity);
        assertNotNull(Screens.findText(update.getWindow().getDecorView(), "Updated terms"));
        assertEquals(1, BackendServer.get().hits("term/my_read_term"));
        assertEquals(1, BackendServer.get().hits("term/brief_term"));
        TextView done = update.findViewById(IdResources.terms_update_check);
        assertFalse(done.isEnabled());

        FormView form = update.findViewById(IdResources.terms_update_form);
        form.findViewById(com.ixvovo.wmaformview.ResId.wholeLayout).performClick();
        Intent termIntent = Screens.nextStarted(5);
        assertEquals(122, termIntent.getIntExtra("term_read_type", 0));
        Activity term = AppStart.start(termIntent);
        View agree = term.findViewById(IdResources.register_privacy_agree);
        assertTrue(AppStart.waitUntil(agree::isEnabled, 5));
        agree.performClick();
        assertTrue(AppStart.waitUntil(term::isFinishing, 10));
        assertEquals(Activity.RESULT_OK, shadowOf(term).getResultCode());

        shadowOf(update).receiveResult(termIntent, Activity.RESULT_OK, shadowOf(term).getResultIntent());
        assertTrue(AppStart.waitUntil(done::isEnabled, 5));
        done.performClick();
        assertTrue(update.isFinishing());
        assertNotNull(MemberHelper.getMemberTermCheckDateCalendar(update));

        String agreed = BackendServer.get().handle("term/my_read_term", JsonParser.parseString(
                "{member_access_token:'" + token + "',type:'register'}").getAsJsonObject()).toString();
        assertTrue(agreed, agreed.contains("\"version\":\"2.0\""));
    }

    @Test
    public void upToDateTermsAreCheckedOnceADay() throws Exception {
        Screens.signIn("0912345678", "abc12345");
        MemberHelper.setMemberAlreadyReadTerm(AppStart.application(), new java.util.ArrayList<>());
        MemberHelper.updateMemberTermCheck(AppStart.application());
        foregroundScreen();
        AppStart.waitUntil(() -> BackendServer.get().hits("config/brief_config") > 0, 10);
        AppStart.waitUntil(() -> false, 1);
        assertEquals(0, BackendServer.get().hits("term/brief_term"));
        assertNull(shadowOf(AppStart.application()).peekNextStartedActivity());
    }
}
