/*
 * Stand-in for the LINE SDK (com.linecorp.linesdk:linesdk), which no reachable registry serves.
 * Only the members the app calls.
 */
package com.linecorp.linesdk;

/** Outcome of a LINE sign-in. */
public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    AUTHENTICATION_AGENT_ERROR,
    INTERNAL_ERROR
}
