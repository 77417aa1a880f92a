package com.ixvovo.mmrmbase.model.local;

import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;

/**
 * A login check with the third-party check that a view model asks its screen to run; the
 * listener hears the outcome.
 */
public class LoginCheckWithMMRMLoginRetryData {
    private LoginCheckerReflectHelper.MMRMLoginRetryListener listener;

    public LoginCheckWithMMRMLoginRetryData(LoginCheckerReflectHelper.MMRMLoginRetryListener listener) {
        this.listener = listener;
    }

    public LoginCheckerReflectHelper.MMRMLoginRetryListener getListener() {
        return listener;
    }
}
