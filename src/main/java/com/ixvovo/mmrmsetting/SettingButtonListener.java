/*
 * Handles setting button ids two and three. Each opens the wallet setting flow or the payment
 * setting flow on the owning activity only when a user is logged in; otherwise the tap does
 * nothing.
 */
package com.ixvovo.mmrmsetting;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmsetting.buttonaction.ButtonIdHandler;

class SettingButtonListener implements ButtonIdHandler.ButtonIdCallback {
    final SettingHomeActivity activity;

    SettingButtonListener(SettingHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonTwo() {
        if (LoginChecker.isLogin(activity.mContext)) {
            activity.openTSWalletSetting();
        }
    }

    @Override
    public void onButtonThree() {
        if (LoginChecker.isLogin(activity.mContext)) {
            activity.openTapPaySetting();
        }
    }
}
