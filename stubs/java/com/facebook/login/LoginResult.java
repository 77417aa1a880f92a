/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-login): only the members the app
 * calls.
 */
package com.facebook.login;

import com.facebook.AccessToken;

/** The outcome of a successful sign-in. */
public class LoginResult {
    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
