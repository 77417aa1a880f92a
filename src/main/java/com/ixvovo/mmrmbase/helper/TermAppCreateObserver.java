/*
 * At app start, sets up the term module with the current API URL, the network class name from
 * resources, the debug flag and the shared response-code handler. A config listener then keeps the
 * module's server URL in step with later config changes.
 */
package com.ixvovo.mmrmbase.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.theme.AppManager;

import term.config.TermConfig;
import term.api.TermApi;

public class TermAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        TermConfig.init(BaseMyApplication.getContext(), AppManager.getInstance().getApiUrl(),
                BaseMyApplication.getContext().getString(StringResourceIds.network_reflect),
                BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);

        // On each config change the new URL is set first and the API singleton is reset after it.
        AppManager.getInstance().addConfigListener(configSource -> {
            TermConfig.setServerUrl(configSource.getApiUrl());
            TermApi.getInstance().resetInstance();
        });
    }
}
