/*
 * Wraps the Facebook SDK login for one activity and reports the access token through a listener.
 * The constructor creates a CallbackManager and registers a result callback on the shared
 * LoginManager. login starts the flow with the current permission set. The host activity must pass
 * its onActivityResult calls to onActivityResult so that the CallbackManager can deliver the
 * result. revokePermissions and getCurrentToken both work on the SDK's current access token.
 */
package com.ixvovo.mmrmmember.helper;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;
import java.util.Collection;

public class FacebookLoginHelper {

    private Activity mActivity;

    /**
     * Defaults to public_profile only. setPermissions must be called before login, because login
     * reads this field at the moment it runs.
     */
    private Collection<String> mPermissions = Arrays.asList("public_profile");

    private CallbackManager mCallbackManager;
    public interface FacebookLoginHelperListener {

        /**
         * 粉絲團登入成功
         *
         * @param token 回傳accessToken token資料
         */
        void onSuccess(String token);

        /**
         * 粉絲團登入失敗
         *
         */
        void onFailure();
    }

    public FacebookLoginHelper(Activity activity, final FacebookLoginHelperListener callback) {
        this.mActivity = activity;
        this.mCallbackManager = CallbackManager.Factory.create();

        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // A null listener is accepted, and results are then dropped.
                if (callback != null) {
                    callback.onSuccess(loginResult.getAccessToken().getToken());
                }
            }

            // A cancelled login calls neither listener method, so callers get no signal for it.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
    }

    /**
     * Facebook 登入動作
     */
    public FacebookLoginHelper login() {
        LoginManager.getInstance().logInWithReadPermissions(mActivity, mPermissions);
        return this;
    }

    /**
     * Facebook onActivityResult 處理
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 取消粉絲團認證(登出)的動作, 透過GRAPH API刪除目前使用者的權限; 沒有accesstoken時不做任何事
     */
    public void revokePermissions() {
        if(AccessToken.getCurrentAccessToken()!=null) {
            // Sends an asynchronous DELETE to /{user-id}/permissions for the current user and
            // ignores the response, so callers cannot tell whether the revocation succeeded.
            new GraphRequest(AccessToken.getCurrentAccessToken(), String.format("/%s/permissions", AccessToken.getCurrentAccessToken().getUserId()), null, HttpMethod.DELETE, response -> {
            }).executeAsync();
        }
    }

    /**
     * 取得當前有效的FacebookToken
     *
     */
    public static String getCurrentToken() {
        return AccessToken.getCurrentAccessToken().getToken();
    }

    /**
     * 設定Facebook登入權限
     *
     */
    public FacebookLoginHelper setPermissions(Collection<String> permissions) {
        this.mPermissions = permissions;
        return this;
    }
}
