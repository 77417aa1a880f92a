package com.ixvovo.mmrmpush.helper;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmpush.network.PushAPI;

public class PushAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        // Each time the config changes, the cached PushAPI is dropped so the next getInstance()
        // builds a new one and reads the server URL again.
        AppManager.getInstance().addConfigListener(configSource -> PushAPI.getInstance().resetInstance());
    }
}
