/*
 * When the app is created, sets up the transaction configuration with the app context, the current
 * API URL, a network string resource, the debug flag and the base response-code handler. It then
 * registers a config listener, so a later config change updates the server URL and resets the
 * transaction API instance.
 */
package com.ixvovo.mmrmtransaction.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmtransaction.StringResourceIds;

import transaction.config.TransactionConfig;
import transaction.api.TransactionApi;

public class TransactionAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        TransactionConfig.init(BaseMyApplication.getContext(), AppManager.getInstance().getApiUrl(), BaseMyApplication.getContext().getString(StringResourceIds.network_reflect), BuildConfigManager.isDebug(),
                MMRMBase_API::defaultMMRMResponseCodeHandler);

        AppManager.getInstance().addConfigListener(appInfo -> {
            TransactionConfig.setServerUrl(appInfo.getApiUrl());
            TransactionApi.getInstance().resetInstance();
        });
    }
}
