/*
 * Exercises the settings screen opened from home's drawer, both signed in and signed out: which
 * rows it shows, the notification settings row, sign-out and account deletion. Signed-in tests
 * sign in through Screens.signIn and keep the returned token, so they can ask MemberEndpoints
 * afterwards whether the backend still knows a member for it. Sign-out and deletion must both
 * return to home with FLAG_ACTIVITY_CLEAR_TOP set and leave LoginChecker reporting signed out.
 */
package com.ixvovo.mmrmsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmhome.Screens;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.knn.app.AppStart;
import com.knn.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.member.MemberEndpoints;

@RunWith(RobolectricTestRunner.class)
public class SettingHomeTest {

    /** Settings from the drawer, signed in: the configured row works, and the member signs out. */
    @Test
    public void signedInMemberSignsOut() {
        Screens.launch();
        Activity home = AppStart.followNext(20);
        // The token is kept to query the backend once the member has left.
        String token = Screens.signIn("0912345678", "abc12345");
        HomeButtonIdManager.homeDrawerItemClick(home, Screens.button(15), null, null);
        SettingHomeActivity settings = Screens.follow(SettingHomeActivity.class, 20);
        View screen = settings.getWindow().getDecorView();
        // The deletion row appears when signed in; the third test checks that it is absent when
        // signed out.
        assertNotNull(Screens.findText(screen, "Delete account"));

        Screens.tap(settings, "Notifications");
        // The row opens the system's notification settings for the app rather than a screen of its
        // own.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, Screens.nextStarted(10).getAction());

        Screens.tap(settings, "Sign out");
        // The first tap opens a confirmation dialog; this tap in the dialog confirms it.
        Screens.tapInDialog("Sign out");
        assertFalse(LoginChecker.isLogin(settings));
        Intent backHome = Screens.nextStarted(Screens.routeTarget(R.string.router_home_home), 10);
        // The bit test checks that the flag is set, whatever other flags come with it.
        assertTrue((backHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        // The backend call runs asynchronously, so the test waits until the token no longer maps
        // to a member.
        assertTrue(AppStart.waitUntil(() -> MemberEndpoints.memberNo(token) == null, 10));
    }

    /** Deleting the account: the member_void term, Agree, the confirmation, then home, signed out and gone. */
    @Test
    public void memberDeletesTheAccount() {
        Screens.launch();
        Activity home = AppStart.followNext(20);
        String token = Screens.signIn("0912345678", "abc12345");
        HomeButtonIdManager.homeDrawerItemClick(home, Screens.button(15), null, null);
        SettingHomeActivity settings = Screens.follow(SettingHomeActivity.class, 20);

        Screens.tap(settings, "Delete account");
        MemberVoidActivity term = Screens.follow(MemberVoidActivity.class, 20);
        // Agree is disabled at first; the wait gives it up to 10 to become enabled before it is
        // tapped.
        assertTrue(AppStart.waitUntil(() -> Screens.findText(term.getWindow().getDecorView(), "Agree").isEnabled(), 10));
        Screens.tap(term, "Agree");
        Screens.tapInDialog("Delete");
        Intent backHome = Screens.nextStarted(Screens.routeTarget(R.string.router_home_home), 10);
        assertTrue((backHome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertFalse(LoginChecker.isLogin(term));
        // Checked once home has been started: by then the backend no longer knows a member for the
        // token.
        assertNull(MemberEndpoints.memberNo(token));
    }

    /** Signed out, the same row signs in (the member portal opens) and deletion is not offered. */
    @Test
    public void signedOutMemberIsOfferedSignIn() {
        Screens.launch();
        Activity home = AppStart.followNext(20);
        HomeButtonIdManager.homeDrawerItemClick(home, Screens.button(15), null, null);
        SettingHomeActivity settings = Screens.follow(SettingHomeActivity.class, 20);
        // Signed out, no deletion row is offered.
        assertNull(Screens.findText(settings.getWindow().getDecorView(), "Delete account"));

        Screens.tap(settings, "Sign in");
        // routeTarget resolves the route string to a class name, compared with the component
        // actually started.
        assertEquals(Screens.routeTarget(R.string.router_member_portal), Screens.nextStarted(Screens.routeTarget(R.string.router_member_portal), 10).getComponent().getClassName());
    }
}
