package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test support of the member screens: typing into the form items by their hint, the dialogs the member screens
 * show, and the hand-back of a sign-in to the member portal that asked for it.
 */
final class MemberSteps {

    private MemberSteps() {
    }

    /** Starts the app as a guest, whom the member home sends to the portal, and taps its "Sign in". */
    static MemberLoginActivity signInScreen() {
        Activity splash = Screens.launch();
        Screens.clearStarted();
        LoginChecker.loginCheck(splash, splash.getString(R.string.router_member_home));
        MemberPortalActivity portal = Screens.follow(MemberPortalActivity.class, 10);
        tap(portal, ResourceIds.member_portal_form, "Sign in");
        MemberLoginActivity login = Screens.follow(MemberLoginActivity.class, 10);
        return login;
    }

    /** Types the text into the visible field that shows this hint. */
    static void type(Activity activity, String hint, String text) {
        ((EditText) hinted(activity, hint, true)).setText(text);
        AppStart.idle();
    }

    /** Types the text into the field of the dialog that shows this hint. */
    static void typeInDialog(Dialog dialog, String hint, String text) {
        TextView field = hinted(dialog.getWindow().getDecorView(), hint, true);
        assertNotNull("no field with the hint \"" + hint + "\"", field);
        field.setText(text);
        AppStart.idle();
    }

    /** Taps the picker row of this title, then the picker's OK: its first option is taken. */
    static void pick(Activity activity, String title) {
        Screens.tap(activity, title);
        Screens.tapInDialog("OK");
    }

    /** Taps the row that shows this hint. */
    static void tapHint(Activity activity, String hint) {
        Screens.click(hinted(activity, hint, false));
    }

    private static TextView hinted(Activity activity, String hint, boolean editable) {
        TextView field = hinted(activity.getWindow().getDecorView(), hint, editable);
        assertNotNull("no field with the hint \"" + hint + "\"", field);
        return field;
    }

    private static TextView hinted(View view, String hint, boolean editable) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && (view instanceof EditText) == editable && ((TextView) view).getHint() != null
                && hint.contentEquals(((TextView) view).getHint())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = hinted(((ViewGroup) view).getChildAt(i), hint, editable);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Answers the request that the screen started for a result, as Android does when the screen
     * it started closes with this result.
     */
    static void answer(Activity screen, int requestCode, int resultCode, Intent data) {
        shadowOf(screen).internalCallDispatchActivityResult(null, requestCode, resultCode, data);
        AppStart.idle();
    }

    /** Taps the view with this text inside the view of this id (a form, not the title bar). */
    static void tap(Activity activity, int viewId, String text) {
        Screens.tap(activity.findViewById(viewId), text);
    }

    /** Waits for a showing dialog with this text; returns it. */
    static Dialog awaitDialog(String text) {
        Dialog[] found = new Dialog[1];
        AppStart.waitUntil(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && Screens.findText(dialog.getWindow().getDecorView(), text) != null) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        }, 10);
        assertNotNull("no dialog shows \"" + text + "\"", found[0]);
        return found[0];
    }

    /**
     * A signed-in screen re-opens the member portal with CLEAR_TOP | SINGLE_TOP: the portal on the
     * stack gets the intent, hands the target back to the screen that asked for the sign-in and
     * closes. Returns the intent the portal handed back.
     */
    static Intent handBack(Activity asker, Activity portal) {
        Intent reopen = Screens.nextStarted(MemberPortalActivity.class.getName(), 15);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(portal, reopen);
        AppStart.idle();
        Intent result = shadowOf(portal).getResultIntent();
        assertNotNull("the portal handed nothing back", result);
        // delivered as Android delivers it to the screen that started the portal for a result
        answer(asker, LoginChecker.LOGIN_REQUEST_CODE, shadowOf(portal).getResultCode(), result);
        return result;
    }
}
