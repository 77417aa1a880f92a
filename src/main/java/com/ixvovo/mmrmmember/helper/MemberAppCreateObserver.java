/*
 * At application start, sets up the member settings with the current API URL, a network class name
 * read from a string resource, the debug flag and the shared response-code handler. It then
 * registers a config listener that keeps these values up to date.
 */
package com.ixvovo.mmrmmember.helper;

import android.content.Context;

import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.network.ThirdPartyLoginAPI;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmember.AppStringIds;

import member.settings.MemberSettings;
import member.network.MemberApi;

public class MemberAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        Context context = AppManager.getInstance().getContext();
        String serverUrl = AppManager.getInstance().getApiUrl();
        String networkClassPath = BaseMyApplication.getContext().getString(AppStringIds.network_reflect);
        MemberSettings.init(context, serverUrl, networkClassPath, BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);
        // On each config change the new URL is stored before the member and third-party login API
        // singletons are reset. The third-party login module also receives the new resource
        // prefix.
        AppManager.getInstance().addConfigListener(config -> {
            String apiUrl = config.getApiUrl();
            MemberSettings.setServerUrl(apiUrl);
            MemberApi.getInstance().resetInstance();
            MemberAPI.getInstance().resetInstance();
            ThirdPartyLogin.setAPIUrl(apiUrl);
            ThirdPartyLogin.setsCurrentMMRMSystemPrefix(config.getResourcePrefix());
            ThirdPartyLoginAPI.getInstance().resetInstance();
        });
    }
}
