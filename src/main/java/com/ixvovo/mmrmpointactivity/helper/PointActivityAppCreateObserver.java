package com.ixvovo.mmrmpointactivity.helper;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;

public class PointActivityAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        // Drops the cached PointActivityAPI whenever the app config is (re)loaded, so the next
        // getInstance() builds it again against the server URL of that config.
        AppManager.getInstance().addConfigListener(configSource -> PointActivityAPI.getInstance().resetInstance());
    }
}
