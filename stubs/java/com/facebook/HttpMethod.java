/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-login): only the members the app
 * calls.
 */
package com.facebook;

/** HTTP method of a Graph request. */
public enum HttpMethod {
    GET,
    POST,
    DELETE
}
