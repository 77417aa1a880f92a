/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-login): only the members the app
 * calls. The current token is the one the last sign-in result carried.
 */
package com.facebook;

/** A Facebook user access token. */
public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final String userId;

    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
