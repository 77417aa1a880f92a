/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which no reachable registry serves.
 * Only the members the app calls.
 */
package com.linecorp.linesdk;

/** The credential a LINE sign-in gives. */
public class LineCredential {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
