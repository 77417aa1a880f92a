/*
 * Sends the third-party sign-in request through the Base_API pipeline: the body is encrypted,
 * posted through the Retrofit ThirdPartyLoginQuery, and its answer goes to the given
 * RequestObserver. Context, debug flag, URL, reflect class name and the special response-code
 * listener are read from ThirdPartyLogin's static fields whenever Base_API asks for them.
 * ThirdPartyLogin.init therefore has to run before the first getInstance.
 */
package com.ixvovo.mmrm3rdlogin.network;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrm3rdlogin.ThirdPartyLogin;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdPartyCrmDataBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

import net.rentarex.RequestObserver;

/**
 * Process-wide singleton for the third-party sign-in, on the URL and settings that
 * ThirdPartyLogin.init gave.
 */
public class ThirdPartyLoginAPI extends Base_API {
    private static volatile ThirdPartyLoginAPI instance;
    private ThirdPartyLoginQuery mQuery;

    private ThirdPartyLoginAPI() {
        // mQuery is built here once, from the URL at that moment; after a setAPIUrl, resetInstance
        // lets the next getInstance build a query for the new URL.
        if (!TextUtils.isEmpty(getServerUrl())) {
            this.mQuery = retrofitBuilder().build().create(ThirdPartyLoginQuery.class);
        }
    }

    /**
     * Double-checked locking on the volatile field: only the first caller that still finds it null
     * under the lock creates the instance.
     */
    public static ThirdPartyLoginAPI getInstance() {
        if (instance == null) {
            synchronized (ThirdPartyLoginAPI.class) {
                if (instance == null) {
                    instance = new ThirdPartyLoginAPI();
                }
            }
        }
        return instance;
    }

    public void loginWithThirdPartyCrmData(LoginWithThirdPartyCrmDataBody body, RequestObserver observer) {
        // No answer cache: each sign-in must reach the server.
        toSubscribe(mQuery.loginWithThirdPartyCrmData(encrypt(body)), observer, false);
    }

    @Override
    protected Context getContext() {
        return ThirdPartyLogin.getContext();
    }

    @Override
    protected boolean isDebug() {
        return ThirdPartyLogin.isDebug();
    }

    @Override
    protected String getServerUrl() {
        return ThirdPartyLogin.getAPIUrl();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return ThirdPartyLogin.getNetworkReflectClassName();
    }

    @Override
    protected void handleResponseCode(String responseCode, String responseMessage) {
        // Special response codes go to the listener passed to init; with no listener they are
        // dropped.
        if (ThirdPartyLogin.getSpecialRCListener() != null) {
            ThirdPartyLogin.getSpecialRCListener().onHandleSpecialRC(responseCode, responseMessage);
        }
    }

    @Override
    public void resetInstance() {
        instance = null;
    }
}
