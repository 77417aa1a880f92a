/*
 * Stand-in for the Facebook SDK (com.facebook.android:facebook-login): only the members the app
 * calls. There is no Graph API here: DELETE /{user-id}/permissions (revoking the app's
 * permissions) ends the current token; the callback gets the answer on the main thread.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** One request to the Graph API. */
public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public void executeAsync() {
        if (httpMethod == HttpMethod.DELETE && accessToken != null
                && graphPath.equals("/" + accessToken.getUserId() + "/permissions")
                && accessToken == AccessToken.getCurrentAccessToken()) {
            AccessToken.setCurrentAccessToken(null);
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onCompleted(new GraphResponse(this)));
        }
    }
}
