/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which no reachable registry serves.
 * Only the members the app calls.
 */
package com.linecorp.linesdk;

/** A LINE access token. */
public class LineAccessToken {
    private final String tokenString;

    public LineAccessToken(String tokenString) {
        this.tokenString = tokenString;
    }

    public String getTokenString() {
        return tokenString;
    }
}
