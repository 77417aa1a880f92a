package com.ixvovo.mmrm3rdlogin;

import android.content.Context;

import com.ixvovo.mmrm3rdlogin.model.LoginWithThirdPartyListener;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdPartyCrmDataBody;
import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdPartyCrmDataResponse;
import com.ixvovo.mmrm3rdlogin.model.backend.ThirdPartySourceEnum;
import com.ixvovo.mmrm3rdlogin.network.ThirdPartyLoginAPI;
import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with an account of a third party (Facebook, LINE) that the CRM knows: the verify data of
 * that account is exchanged for the access token of the member bound to it. init() runs once at
 * app start; the URL and the MMRM system prefix follow config changes.
 */
public class ThirdPartyLogin {
    private static Context sContext;
    private static String sAPIUrl;
    private static String sNetworkReflectClassName;
    private static boolean sDebug;
    private static SpecialRCListener sSpecialRCListener;
    private static String sCurrentMMRMSystemPrefix = "";
    /**
     * Verify data of the last sign-in per source that found no member, for the registration that
     * follows to bind that account.
     */
    private static final Map<String, Map<String, Object>> sUnboundVerifyData = new HashMap<>();

    private ThirdPartyLogin() {
    }

    public static void init(Context context, String apiUrl, String networkReflectClassName, boolean debug,
                            SpecialRCListener specialRCListener) {
        sContext = context.getApplicationContext();
        sAPIUrl = apiUrl;
        sNetworkReflectClassName = networkReflectClassName;
        sDebug = debug;
        sSpecialRCListener = specialRCListener;
    }

    public static void setAPIUrl(String apiUrl) {
        sAPIUrl = apiUrl;
    }

    public static void setsCurrentMMRMSystemPrefix(String currentMMRMSystemPrefix) {
        sCurrentMMRMSystemPrefix = currentMMRMSystemPrefix;
    }

    public static Context getContext() {
        return sContext;
    }

    public static String getAPIUrl() {
        return sAPIUrl;
    }

    public static String getNetworkReflectClassName() {
        return sNetworkReflectClassName;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static SpecialRCListener getSpecialRCListener() {
        return sSpecialRCListener;
    }

    /**
     * The verify data of the last sign-in with this source that found no member, or null.
     */
    public static Map<String, Object> getUnboundVerifyData(String source) {
        return sUnboundVerifyData.get(source);
    }

    /**
     * onStart runs before the request, onFinish after its answer; in between onSuccess gets the
     * member's access token, or onFailure the server's code and message.
     */
    public static void loginWithThirdCRMData(@ThirdPartySourceEnum.SourceEnumDef String source,
                                             Map<String, Object> verifyData,
                                             LoginWithThirdPartyListener listener) {
        LoginWithThirdPartyCrmDataBody body = new LoginWithThirdPartyCrmDataBody(
                new LoginWithThirdPartyCrmDataBody.Params(source, verifyData, sCurrentMMRMSystemPrefix));
        listener.onStart();
        ThirdPartyLoginAPI.getInstance().loginWithThirdPartyCrmData(body, new RequestObserver<>(sContext,
                new RequestCallback<LoginWithThirdPartyCrmDataResponse>() {
                    @Override
                    public void onRequestSuccess(LoginWithThirdPartyCrmDataResponse response) {
                        listener.onSuccess(response.getData());
                    }

                    @Override
                    public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                        if ("THIRD_PARTY_LOGIN_ERROR_MEMBER_IS_NOT_EXIST".equals(statusCode)) {
                            sUnboundVerifyData.put(source, verifyData);
                        }
                        listener.onFailure(isServer, statusCode, errorMessage);
                    }

                    @Override
                    public void onRequestDone(String tag) {
                        listener.onFinish();
                    }
                }));
    }
}
