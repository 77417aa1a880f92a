/*
 * At app start, sets up third-party login with the current API URL, the network class name from
 * resources, the debug flag and the shared response-code handler. A config listener then keeps its
 * API URL in step with later config changes.
 */
package com.ixvovo.mmrmbase.helper;

import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.network.ThirdPartyLoginAPI;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.theme.AppManager;

public class ThirdLoginAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        ThirdPartyLogin.init(BaseMyApplication.getContext(), AppManager.getInstance().getApiUrl(),
                BaseMyApplication.getContext().getString(StringResourceIds.network_reflect),
                BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);
        // On each config change the new URL is set first and the login API singleton is reset
        // after it.
        AppManager.getInstance().addConfigListener(configSource -> {
            ThirdPartyLogin.setAPIUrl(configSource.getApiUrl());
            ThirdPartyLoginAPI.getInstance().resetInstance();
        });

    }
}
