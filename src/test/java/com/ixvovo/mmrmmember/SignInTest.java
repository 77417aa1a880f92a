/*
 * Tests signing in from the member portal, which stands as the gate to the member centre.
 * openSignIn starts at the news list, taps its member tab, and passes back the news list and the
 * portal through one-element arrays alongside the sign-in form it returns. A successful sign-in
 * ends with MemberSteps.handBack, which delivers the portal's result to the news list and so opens
 * the member home. The other tests cover a missing or wrong password and the two-step sign-in with
 * its resend countdown.
 */
package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.knn.view.member.CustomMemberHomeActivity;
import com.ixvovo.knn.view.news.CustomNewsListActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.member.MemberEndpoints;

/**
 * Jobs 1 and 2: the member portal as the sign-in gate of the member centre; signing in with mobile
 * and password, two-step with an SMS code, and the server's message for a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** The member tab of a signed-out member opens the portal; its sign-in button the form. */
    private static MemberLoginActivity openSignIn(Activity[] asker, MemberPortalActivity[] portal) {
        Activity splash = Screens.launch();
        Screens.clearStarted();
        // Opening the news list first gives a screen with the bottom tab, and that screen becomes
        // the one that asked for the sign-in.
        ARouter.getInstance().build(splash.getString(R.string.router_news_newslist)).navigation(splash);
        asker[0] = Screens.follow(CustomNewsListActivity.class, 10);
        // A signed-out member's tap on the member tab opens the portal instead of the member home.
        asker[0].findViewById(R.id.bottom_tab_member_home_button).performClick();
        portal[0] = Screens.follow(MemberPortalActivity.class, 10);
        MemberSteps.tap(portal[0], ResourceIds.member_portal_form, "Sign in");
        return Screens.follow(MemberLoginActivity.class, 10);
    }

    @Test
    public void signInReturnsToTheMemberCentreAskedFor() {
        Activity[] asker = new Activity[1];
        MemberPortalActivity[] portal = new MemberPortalActivity[1];
        MemberLoginActivity login = openSignIn(asker, portal);
        // The portal keeps the member home route it was asked for, and handBack returns it in its
        // result.
        assertEquals(asker[0].getString(R.string.router_member_home), portal[0].getIntent().getStringExtra("target_route"));

        MemberSteps.type(login, "Your mobile number", "0912345678");
        MemberSteps.type(login, "Your password", "abc12345");
        MemberSteps.tap(login, R.id.login_form, "Sign in");
        // The handBack happens only after the sign-in has gone through, when the signed-in screen
        // re-opens the portal.
        MemberSteps.handBack(asker[0], portal[0]);
        assertTrue(portal[0].isFinishing());
        assertTrue(LoginChecker.isLogin(login));
        // The member home opens from the route handed back to the news list.
        Screens.follow(CustomMemberHomeActivity.class, 10);
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        // The asker and the portal are not needed here, so throwaway arrays take them.
        MemberLoginActivity login = openSignIn(new Activity[1], new MemberPortalActivity[1]);
        MemberSteps.type(login, "Your mobile number", "0912345678");
        MemberSteps.tap(login, R.id.login_form, "Sign in");
        // With no password typed, the tap shows the "Password is required." dialog, whose text
        // ends with a line break.
        MemberSteps.awaitDialog("Password is required.\n");
        Screens.tapInDialog("OK");
        MemberSteps.type(login, "Your password", "wrong999");
        MemberSteps.tap(login, R.id.login_form, "Sign in");
        // A wrong password shows the server's own message, and the member stays signed out.
        MemberSteps.awaitDialog("The mobile number or password is incorrect.");
        assertFalse(LoginChecker.isLogin(login));
    }

    @Test
    public void twoStepSignInWithTheSmsCodeAndItsResendCountdown() {
        Activity[] asker = new Activity[1];
        MemberPortalActivity[] portal = new MemberPortalActivity[1];
        MemberLoginActivity login = openSignIn(asker, portal);
        // This member's password sign-in asks for an SMS code, so the form leads to the verify
        // screen.
        MemberSteps.type(login, "Your mobile number", "0922333444");
        MemberSteps.type(login, "Your password", "pass2222");
        MemberSteps.tap(login, R.id.login_form, "Sign in");
        LoginVerifyActivity verify = Screens.follow(LoginVerifyActivity.class, 10);
        assertNotNull(Screens.findText(verify.getWindow().getDecorView(), "The code was sent to 0922333444."));
        String first = MemberEndpoints.lastSmsCode("0922333444");

        // the resend button counts down first, then sends a new code that replaces the first
        assertTrue(AppStart.visibleTexts(verify).stream().anyMatch(text -> text.matches("Send again in 1[12]\\d s")));
        // Moving the main looper's clock 121 seconds on runs the countdown's posted ticks, so
        // "Send again" is offered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        MemberSteps.tap(verify, R.id.verify_form, "Send again");
        MemberSteps.awaitDialog("The verification code has been sent again.");
        Screens.tapInDialog("OK");
        // The backend now holds two sent messages: the first code and the resent one.
        AppStart.waitUntil(() -> MemberEndpoints.sentSms().size() == 2, 10);
        String second = MemberEndpoints.lastSmsCode("0922333444");

        // If the resend happened to give the same code, "000000" is typed so a wrong code is still
        // tried; otherwise the first, replaced code is typed.
        MemberSteps.type(verify, "Code from the SMS", first.equals(second) ? "000000" : first);
        MemberSteps.tap(verify, R.id.verify_form, "Verify");
        // The replaced code is refused.
        MemberSteps.awaitDialog("The verification code is incorrect.");
        Screens.tapInDialog("OK");
        MemberSteps.type(verify, "Code from the SMS", second);
        MemberSteps.tap(verify, R.id.verify_form, "Verify");
        // The newest code signs the member in, and the portal hands the route back.
        MemberSteps.handBack(asker[0], portal[0]);
        assertTrue(LoginChecker.isLogin(verify));
    }
}
