package com.ixvovo.mmrmconfigapi.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.theme.AppManager;

import config.ConfigSettings;
import config.network.ConfigApi;

/**
 * App onCreate() of the config API kit: sets up ConfigSettings, and on a config change stores the
 * new API URL before ConfigApi is rebuilt.
 */
public class ConfigAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        ConfigSettings.init(BaseMyApplication.getContext(), AppManager.getInstance().getApiUrl(),
                BaseMyApplication.getContext().getString(StringResourceIds.network_reflect),
                BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);

        AppManager.getInstance().addConfigListener(configSource -> {
            ConfigSettings.setServerUrl(configSource.getApiUrl());
            ConfigApi.getInstance().resetInstance();
        });
    }
}
