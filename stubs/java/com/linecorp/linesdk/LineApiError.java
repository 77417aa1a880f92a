/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which no reachable registry serves.
 * Only the members the app calls.
 */
package com.linecorp.linesdk;

/** The error of a failed LINE sign-in. */
public class LineApiError {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}
