/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-login): only the members the app
 * calls.
 */
package com.facebook;

/** Outcome of a Facebook operation such as a sign-in. */
public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
