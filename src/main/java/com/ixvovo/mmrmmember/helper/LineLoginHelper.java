/*
 * Runs LINE login asking only for the profile scope. login starts the SDK login screen for a
 * result. The host activity must pass its onActivityResult calls to this helper, which turns the
 * outcome into a success, cancel or failure callback on the listener.
 */
package com.ixvovo.mmrmmember.helper;

import com.linecorp.linesdk.LineCredential;
import android.app.Activity;
import android.content.Intent;

import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.Collections;
import java.util.List;

public class LineLoginHelper {
    private Activity mActivity;
    private LineLoginListener mLineLoginListener;
    private String mChannelId;
    private List<Scope> mScopeList = Collections.singletonList(Scope.PROFILE);
    /**
     * Any forwarded result with request code 100 is parsed as a login result, whatever started it.
     */
    public static final int REQUEST_CODE = 100;

    public LineLoginHelper(Activity activity, String channelId, LineLoginListener lineLoginListener) {
        this.mActivity = activity;
        this.mLineLoginListener = lineLoginListener;
        this.mChannelId = channelId;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public LineLoginHelper login() {
        Intent loginIntent = LineLoginApi.getLoginIntent(mActivity, mChannelId, new LineAuthenticationParams.Builder()
                .scopes(mScopeList).build());
        mActivity.startActivityForResult(loginIntent, REQUEST_CODE);
        return this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) {
            LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
            switch (result.getResponseCode()) {
                case SUCCESS:
                    LineCredential profile = result.getLineCredential();
                    // A success that carries no credential produces no callback at all.
                    if (profile != null) {
                        mLineLoginListener.onLoginSuccess(profile.getAccessToken().getTokenString());
                    }
                    break;
                case CANCEL:
                    mLineLoginListener.onLoginCancel();
                    break;
                // Any response other than success or cancel is reported as a failure, carrying the
                // error data as text.
                default:
                    String msg = result.getErrorData().toString();
                    mLineLoginListener.onLoginFailed(msg);
                    break;
            }
        }
    }
}
