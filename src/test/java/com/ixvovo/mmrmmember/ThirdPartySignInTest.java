/*
 * Tests signing in through Facebook from the member portal with no Facebook interface running.
 * facebookSignIn opens the portal from the splash screen, checks that its button starts the
 * Facebook login action, then answers the portal as Facebook would, with a token and a user id.
 * The backend then signs in the member connected to that token, and the result is handed back. For
 * an account no member is connected to, the flow goes on to registration with Facebook as its
 * source.
 */
package com.ixvovo.mmrmmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmhome.Screens;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in through Facebook from the member portal and the CRM third-party login; a
 * Facebook account that no member is connected to goes on to registration with that source.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartySignInTest {

    /** The portal's Facebook button; Facebook signs the user in with this token. */
    private static MemberPortalActivity facebookSignIn(Activity[] asker, String facebookToken) {
        // The splash screen itself is the screen that asks for the sign-in and later receives the
        // portal's result.
        asker[0] = Screens.launch();
        Screens.clearStarted();
        LoginChecker.loginCheck(asker[0], asker[0].getString(R.string.router_member_home));
        MemberPortalActivity portal = Screens.follow(MemberPortalActivity.class, 10);
        Screens.tap(portal, "Sign in with Facebook");
        // The button only starts the Facebook login intent, which is checked by its action and
        // never run.
        Intent facebook = Screens.nextStarted(5);
        assertEquals(LoginManager.ACTION_LOGIN, facebook.getAction());
        Intent signedIn = new Intent()
                .putExtra(LoginManager.EXTRA_ACCESS_TOKEN, facebookToken)
                .putExtra(LoginManager.EXTRA_USER_ID, "10001");
        // The portal gets Facebook's answer under Facebook's own request code, with the token that
        // decides which member signs in.
        MemberSteps.answer(portal, LoginManager.REQUEST_CODE, Activity.RESULT_OK, signedIn);
        return portal;
    }

    @Test
    public void aConnectedFacebookAccountSignsTheMemberIn() {
        Activity[] asker = new Activity[1];
        // "fb-token-ben" is connected to a member in the backend.
        MemberPortalActivity portal = facebookSignIn(asker, "fb-token-ben");
        Intent result = MemberSteps.handBack(asker[0], portal);
        // The route handed back is the member home that loginCheck asked for.
        assertEquals(asker[0].getString(R.string.router_member_home), result.getStringExtra("target_route"));
        assertTrue(LoginChecker.isLogin(portal));
    }

    @Test
    public void anUnknownFacebookAccountGoesOnToRegistration() {
        // No member is connected to "fb-token-nobody".
        MemberPortalActivity portal = facebookSignIn(new Activity[1], "fb-token-nobody");
        RegisterRequiredActivity register = Screens.follow(RegisterRequiredActivity.class, 10);
        // The registration screen is told the account came from Facebook, so the new member is
        // bound to it.
        assertEquals("Facebook", register.getIntent().getStringExtra("register_binding_third_party_source"));
        // The portal stays signed out while registration is open.
        assertTrue(!LoginChecker.isLogin(portal));
        AppStart.idle();
    }
}
