package com.ixvovo.mmrmstoreapi.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.theme.AppManager;

import app.store.cache.SdkConfig;
import store.api.StoreApi;

/**
 * App onCreate() of the store API kit: sets up SdkConfig, and on a config change stores the new
 * API URL before StoreApi is rebuilt.
 */
public class StoreAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        SdkConfig.init(BaseMyApplication.getContext(), AppManager.getInstance().getApiUrl(),
                BaseMyApplication.getContext().getString(StringResourceIds.network_reflect),
                BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);

        AppManager.getInstance().addConfigListener(configSource -> {
            SdkConfig.setServerUrl(configSource.getApiUrl());
            StoreApi.getInstance().resetInstance();
        });
    }
}
