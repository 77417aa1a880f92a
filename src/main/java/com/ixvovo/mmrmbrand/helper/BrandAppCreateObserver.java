/*
 * On application creation, initializes MmrmConfig with the app context, API URL, a network reflect
 * string resource, the debug flag and the default response code handler, then registers a config
 * listener. On each config change the listener sets the new API URL in MmrmConfig before resetting
 * the BrandApi instance and clearing the brand info cache.
 */
package com.ixvovo.mmrmbrand.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbrand.StringResources;

import app.config.MmrmConfig;
import brand.network.BrandApi;
import com.alibaba.android.arouter.launcher.ARouter;

public class BrandAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        MmrmConfig.init(
                AppManager.getInstance().getContext(),
                AppManager.getInstance().getApiUrl(),
                BaseMyApplication.getContext().getString(StringResources.network_reflect),
                BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);
        // Each config update can change the server URL, so the cached BrandApi instance is reset
        // and cached brand info is cleared.
        AppManager.getInstance().addConfigListener(config -> {
            MmrmConfig.setServerUrl(config.getApiUrl());
            BrandApi.getInstance().resetInstance();
            // The brand provider is found through ARouter by its path string; if that lookup
            // returns null, the cache clear is skipped.
            BaseBrandInfoProvider provider = (BaseBrandInfoProvider) ARouter.getInstance().build(AppManager.getInstance().getContext().getString(StringResources.provider_brand)).navigation();
            if (provider != null) {
                provider.clearBrandInfoCache();
            }
        });
    }

}
