/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-login): only the members the app
 * calls.
 */
package com.facebook;

import android.content.Intent;

import com.facebook.login.LoginManager;

/** Routes the activity results of Facebook requests to the callbacks registered for them. */
public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> LoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }
}
