/*
 * Connects the push module to the shared app base: it creates notification channels, builds the
 * intent a push notification opens, and sends the device's push token to the backend.
 * registerPushToken and deregisterPushToken both end in the private overload. That overload reads
 * the token stored by PushTokenHelper, runs a login check, and posts an UpdatePushToken request
 * through the PushAPI singleton, adding the member access token only when the user is logged in.
 * When no token is stored yet, one is first fetched from Firebase and saved.
 */
package com.ixvovo.mmrmpush.helper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.SplashActivity;
import com.ixvovo.mmrmbase.helper.BasePushModuleReflectHandler;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;
import com.ixvovo.mmrmpush.network.PushAPI;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import timber.log.Timber;

import java.util.List;

public class PushModuleReflectHandler extends BasePushModuleReflectHandler {

    @Override
    public void registerChannel(Context context) {
        PushTokenHelper.setNotificationChannelForAndroid8(context);
    }

    @Override
    public List<BasePushMessageHandler> getPushMessageHandler() {
        // Returns null, so no module-specific message handlers are supplied to the base class.
        return null;
    }

    @Override
    public Intent getMMRMNotificationIntent(Context context, RemoteMessage remoteMessage) {
        Intent notificationIntent;
        // When an activity is on record, the notification targets its class, and CLEAR_TOP with
        // SINGLE_TOP makes an existing instance receive the intent instead of a new copy being
        // stacked. With none on record, the app starts from the splash screen.
        if (BaseMyApplication.getLastActivity() != null) {
            notificationIntent = new Intent(context, BaseMyApplication.getLastActivity().getClass());
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            notificationIntent = new Intent(context, SplashActivity.class);
        }

        Bundle bundle = new Bundle();
        // Only these three data keys are passed on; a key missing from the message is stored as a
        // null extra.
        bundle.putString("link", remoteMessage.getData().get("link"));
        bundle.putString("mmrm_provider", remoteMessage.getData().get("mmrm_provider"));
        bundle.putString("env", remoteMessage.getData().get("env"));
        notificationIntent.putExtras(bundle);
        return notificationIntent;
    }

    @Override
    public void registerPushToken(Context context) {
        if (TextUtils.isEmpty(PushTokenHelper.getPushToken(context)) && !FirebaseApp.getApps(context).isEmpty()) {
            // no stored token yet and Firebase is initialized: fetch and store one first
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult instanceIdResult) {
                    PushTokenHelper.setPushToken(context, instanceIdResult.getToken());
                    // apply() updates the in-memory preferences at once, so the overload below
                    // already reads the new token.
                    registerPushToken(context, "register");
                }
            });
        } else {
            // Reached with a stored token, or when Firebase has no app; in that second case with
            // no token the overload returns without sending a request.
            registerPushToken(context, "register");
        }
    }

    @Override
    public void deregisterPushToken(Context context) {
        registerPushToken(context, "deregister");
    }

    /**
     * type is "register" or "deregister". The params are filled before the login check so both
     * login branches send the same type and token.
     */
    private void registerPushToken(Context context, String type) {
        String pushToken = PushTokenHelper.getPushToken(context);
        if (TextUtils.isEmpty(pushToken)) {
            return;
        }

        UpdatePushToken.Params params = new UpdatePushToken.Params();
        params.setType(type);
        params.setPush_token(pushToken);

        LoginChecker.loginCheckWithThirdPartyCheck(context, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onStateLogin() {
                params.setMember_access_token(MemberHelper.getMemberAccessToken(context));
                performRegisterPushTokenRequest(context, params);
            }

            @Override
            public void onStateNonLogin() {
                performRegisterPushTokenRequest(context, params);
            }

            @Override
            public void onFinish() {

            }
        }, false);
    }

    private void performRegisterPushTokenRequest(Context context, UpdatePushToken.Params params) {
        // Success and done are ignored and a failure is only logged at debug level, so a failed
        // update is not retried here.
        PushAPI.getInstance().updatePushToken(new UpdatePushToken(params), new RequestObserver<>(context, new RequestCallback<EmptyResultResponse>() {

            @Override
            public void onRequestSuccess(EmptyResultResponse response) {
            }

            @Override
            public void onRequestFailure(boolean isCodeInvalidate, String rtnCode, String rtnMessage) {
                Timber.d("%s#%s", rtnCode, rtnMessage);
            }

            @Override
            public void onRequestDone(String rtnCode) {
            }
        }));
    }
}
