package com.ixvovo.mmrmbase;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmnetwork.model.LinkBean;

/**
 * Opens a target only for a logged-in member. When nobody is logged in, the member portal
 * (router_member_portal) opens instead with the target in its extras ("target_route",
 * "target_activity_bundle", "target_activity_flags", "target_link", "target_scheme"); after the
 * login the portal hands the target back and onActivityResult opens it.
 */
public class LoginChecker {
    /**
     * Request code of the member portal opened by a login check.
     */
    public static final int LOGIN_REQUEST_CODE = 101;

    public static boolean isLogin(Context context) {
        return LoginCheckerReflectHelper.getInstance().loginCheck(context);
    }

    public static boolean loginCheck(Context context, String route) {
        return loginCheck(context, route, null, 0);
    }

    public static boolean loginCheck(Context context, String route, Bundle bundle) {
        return loginCheck(context, route, bundle, 0);
    }

    /**
     * Logged in: opens the route (if any) and returns true. Otherwise opens the login page and
     * returns false.
     */
    public static boolean loginCheck(Context context, String route, Bundle bundle, int flags) {
        if (isLogin(context)) {
            openRoute(context, route, bundle, flags);
            return true;
        }
        Bundle extras = new Bundle();
        if (!TextUtils.isEmpty(route)) {
            extras.putString("target_route", route);
        }
        if (bundle != null) {
            extras.putBundle("target_activity_bundle", bundle);
        }
        if (flags != 0) {
            extras.putInt("target_activity_flags", flags);
        }
        openLoginPage(context, extras);
        return false;
    }

    public static boolean loginCheck(Context context, LoginCheckData loginCheckData) {
        return loginCheck(context, loginCheckData.getRoute(), loginCheckData.getBundle(),
                loginCheckData.getFlags() != null ? loginCheckData.getFlags() : 0);
    }

    /**
     * Logged in: returns true and the caller opens the link. Otherwise the link is opened after
     * the login.
     */
    public static boolean loginCheck(Context context, LinkBean linkBean) {
        if (isLogin(context)) {
            return true;
        }
        Bundle extras = new Bundle();
        extras.putString("target_link", new Gson().toJson(linkBean));
        openLoginPage(context, extras);
        return false;
    }

    /**
     * Opens the app link now for a logged-in member, else after the login.
     */
    public static void loginCheck(Context context, Uri uri, SchemeHelper.SchemeLoadListener schemeLoadListener) {
        if (isLogin(context)) {
            SchemeHelper.openScheme(context, uri.toString(), schemeLoadListener);
            return;
        }
        Bundle extras = new Bundle();
        extras.putString("target_scheme", uri.toString());
        openLoginPage(context, extras);
    }

    /**
     * Reports the state only: callers that need a login open the login page in onStateNonLogin.
     */
    public static void loginCheckWithThirdPartyCheck(Context context,
                                                     LoginCheckerReflectHelper.MMRMLoginRetryListener listener) {
        loginCheckWithThirdPartyCheck(context, listener, false);
    }

    /**
     * @param openLoginPage whether the login page opens when the member is not logged in
     */
    public static void loginCheckWithThirdPartyCheck(Context context,
                                                     LoginCheckerReflectHelper.MMRMLoginRetryListener listener,
                                                     boolean openLoginPage) {
        LoginCheckerReflectHelper.getInstance().loginCheckWithThirdPartyCheck(context, listener, openLoginPage);
    }

    public static void logout(Context context) {
        MemberHelper.logout(context);
    }

    /**
     * Opens the target that the member portal handed back after a successful login.
     */
    public static void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode != LOGIN_REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null
                || !isLogin(context)) {
            return;
        }
        String route = data.getStringExtra("target_route");
        String link = data.getStringExtra("target_link");
        String scheme = data.getStringExtra("target_scheme");
        if (!TextUtils.isEmpty(route)) {
            openRoute(context, route, data.getBundleExtra("target_activity_bundle"),
                    data.getIntExtra("target_activity_flags", 0));
        } else if (!TextUtils.isEmpty(link)) {
            LinkBlockHelper.linkBlock(context, new Gson().fromJson(link, LinkBean.class), null);
        } else if (!TextUtils.isEmpty(scheme)) {
            SchemeHelper.openScheme(context, scheme, new SchemeHelper.SchemeLoadListener() {
                @Override
                public void onStartLoad() {
                }

                @Override
                public void onFinishLoad() {
                }
            });
        }
    }

    private static void openRoute(Context context, String route, Bundle bundle, int flags) {
        if (TextUtils.isEmpty(route)) {
            return;
        }
        Postcard postcard = ARouter.getInstance().build(route);
        if (bundle != null) {
            postcard.with(bundle);
        }
        if (flags != 0) {
            postcard.withFlags(flags);
        }
        postcard.navigation(context);
    }

    private static void openLoginPage(Context context, Bundle extras) {
        Postcard postcard = ARouter.getInstance()
                .build(context.getString(StringResourceIds.router_member_portal))
                .with(extras);
        if (context instanceof Activity) {
            postcard.navigation((Activity) context, LOGIN_REQUEST_CODE);
        } else {
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            postcard.navigation(context);
        }
    }
}
