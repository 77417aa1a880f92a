/*
 * Configures the level network layer at app creation from AppManager's context and API URL, a
 * reflect string, the debug flag and the base response-code handler. It then registers a config
 * listener that, on each change, clears the level info cache, sets the new URL and resets
 * LevelApi.
 */
package com.ixvovo.mmrmlevel.helper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BaseLevelInfoProvider;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmlevel.ResourceIds;

import level.settings.LevelSettings;
import level.network.LevelApi;

/**
 * <p/>
 * App onCreate() 時執行的動作如下:<br/>
 * 1. 初始化等級網路設定<br/>
 * 2. 設定變更時清除等級快取並重設網路設定<br/>
 */
public class LevelAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        LevelSettings.init(AppManager.getInstance().getContext(), AppManager.getInstance().getApiUrl(), BaseMyApplication.getContext().getString(ResourceIds.network_reflect), BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);

        AppManager.getInstance().addConfigListener(source -> {
            // The provider is found through ARouter by a path held in a string resource; if it is
            // null, cache clearing is skipped but the URL still updates.
            BaseLevelInfoProvider levelProvider = (BaseLevelInfoProvider) ARouter.getInstance().build(AppManager.getInstance().getContext().getString(ResourceIds.provider_level)).navigation();
            if (levelProvider != null) {
                levelProvider.clearLevelInfoCache();
            }
            LevelSettings.setServerUrl(source.getApiUrl());
            // The reset comes after setServerUrl, so the new URL is already in LevelSettings when
            // LevelApi is reset.
            LevelApi.getInstance().resetInstance();
        });
    }
}
