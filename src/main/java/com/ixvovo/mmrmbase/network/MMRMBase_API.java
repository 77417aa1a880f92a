/*
 * Base class for API calls built on Base_API. It supplies the app-wide Context, the debug flag,
 * the reflect class name read from a string resource and the server URL from AppManager. It sends
 * every response code to a shared handler that reacts to token errors by logging the member out
 * and sending them back to the home screen.
 */
package com.ixvovo.mmrmbase.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.network.Base_API;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public abstract class MMRMBase_API extends Base_API {

    @Override
    protected void handleResponseCode(String rc, String rm) {
        defaultMMRMResponseCodeHandler(rc, rm);
    }

    /**
     * Only the two token codes cause any action, and all other codes are ignored here. Logout runs
     * at once on the calling thread, while the dialog is posted to the UI thread of the last
     * activity. Tapping the dialog routes to home with CLEAR_TOP and SINGLE_TOP, so the activities
     * above home are closed and an existing home instance is reused. The handler is public and
     * static, so other callers can use it too.
     */
    public static void defaultMMRMResponseCodeHandler(String rc, final String rm) {
        if (TextUtils.equals(rc, "TOKEN_IS_EXPIRED") || TextUtils.equals(rc, "TOKEN_IS_NOT_EXIST")) {
            Activity currentActivity = BaseMyApplication.getLastActivity();
            MemberHelper.logout(currentActivity);
            currentActivity.runOnUiThread(() -> {
                Utility.showCommonDialog(currentActivity, rm, view -> {
                    Postcard route = ARouter.getInstance().build(BaseMyApplication.getContext().getString(StringResourceIds.router_home_home));
                    route.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    route.navigation(currentActivity);
                });
            });
        }
    }

    @Override
    protected Context getContext() {
        return BaseMyApplication.getContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return BaseMyApplication.getContext().getString(StringResourceIds.network_reflect);
    }

    @Override
    protected boolean isDebug() {
        return BuildConfigManager.isDebug();
    }

    @Override
    protected String getServerUrl() {
        return AppManager.getInstance().getApiUrl();
    }
}
