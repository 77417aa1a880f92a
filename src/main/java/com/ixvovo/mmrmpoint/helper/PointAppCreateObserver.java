/*
 * Sets up the point network configuration when the app is created and keeps it in step with later
 * configuration changes. On each change, the server URL is replaced, the PointApi singleton is
 * reset, and the point provider's cached point data is cleared.
 */
package com.ixvovo.mmrmpoint.helper;

import com.alibaba.android.arouter.launcher.ARouter;
import app.point.settings.PointConfig;
import app.point.PointApi;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmpoint.StringResourceIds;

public class PointAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        // Passes the context, the current API URL, a string resource value, the debug flag and the
        // base response code handler.
        PointConfig.init(AppManager.getInstance().getContext(), AppManager.getInstance().getApiUrl(), BaseMyApplication.getContext().getString(StringResourceIds.network_reflect), BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);

        AppManager.getInstance().addConfigListener(configSource -> {
            PointConfig.setServerUrl(configSource.getApiUrl());
            PointApi.getInstance().resetInstance();
            // The provider is looked up by its route path; if none resolves, clearing the caches
            // is skipped.
            BasePointInfoProvider pointInfoProvider = (BasePointInfoProvider) ARouter.getInstance().build(AppManager.getInstance().getContext().getString(StringResourceIds.provider_point)).navigation();
            if (pointInfoProvider != null) {
                pointInfoProvider.clearPointInfoCache();
                pointInfoProvider.clearExternalPointInfoCache();
            }
        });
    }
}
