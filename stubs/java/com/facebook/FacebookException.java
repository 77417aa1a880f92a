/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-login): its POMs need artifacts that
 * only Google's repository serves, and Facebook's sign-in can't be had here. Only the members the
 * app calls.
 */
package com.facebook;

/** An error of a Facebook request or sign-in. */
public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
