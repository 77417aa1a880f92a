/*
 * Runs coupon-module setup when the app is created. It configures AppConfig with the current API
 * URL, a network string resource, the debug flag and the shared response-code handler. It then
 * registers a config listener that clears cached coupon info, switches the server URL to the new
 * source's URL and resets the CouponApi singleton.
 */
package com.ixvovo.mmrmmycoupon.helper;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmmycoupon.StringIds;

import app.settings.AppConfig;
import app.coupon.api.CouponApi;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyCouponAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        AppConfig.init(AppManager.getInstance().getContext(), AppManager.getInstance().getApiUrl(), BaseMyApplication.getContext().getString(StringIds.network_reflect), BuildConfigManager.isDebug(), MMRMBase_API::defaultMMRMResponseCodeHandler);

        // On config change: drop cached coupon info and point the coupon API at the new server
        AppManager.getInstance().addConfigListener(configSource -> {
            // The provider is found through a router path read from a string resource, and cache
            // clearing is skipped when navigation yields null.
            BaseMyCouponInfoProvider provider = (BaseMyCouponInfoProvider) ARouter.getInstance().build(AppManager.getInstance().getContext().getString(StringIds.provider_mycoupon)).navigation();
            if (provider != null) {
                provider.clearCouponInfoCache();
            }

            AppConfig.setServerUrl(configSource.getApiUrl());
            CouponApi.getInstance().resetInstance();

        });
    }
}
