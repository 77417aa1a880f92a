package com.ixvovo.mmrmmember.helper;

/**
 * Result of a LINE login started by LineLoginHelper.
 */
public interface LineLoginListener {

    void onLoginSuccess(String accessToken);

    void onLoginCancel();

    void onLoginFailed(String message);
}
