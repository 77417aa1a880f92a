/*
 * Registers a config listener when the app is created, and the listener drops the RewardAPI
 * singleton so the next getInstance() rebuilds it.
 */
package com.ixvovo.mmrmreward.helper;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmreward.network.RewardAPI;

public class RewardAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        // Each config change runs the lambda, which calls resetInstance().
        AppManager.getInstance().addConfigListener(source -> RewardAPI.getInstance().resetInstance());
    }
}
