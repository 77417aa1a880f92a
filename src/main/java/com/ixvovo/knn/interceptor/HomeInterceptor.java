/*
 * Router interceptor: routes whose extras lack a true is_intercept flag pass through unchanged.
 * Intercepted routes are dispatched on a route code and a button id, and then always interrupted.
 * Only route code 1 with button id 110 triggers an action, opening the EC browser.
 */
package com.ixvovo.knn.interceptor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;

import com.ixvovo.knn.helper.KnnEcHelper;
import com.ixvovo.mmrmbase.BaseMyApplication;

public class HomeInterceptor implements IInterceptor {

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        // Routes not marked for interception continue unchanged
        if (postcard.getExtras() == null || !postcard.getExtras().getBoolean("is_intercept")) {
            callback.onContinue(postcard);
            return;
        }

        Bundle bundle = postcard.getExtras();
        int code = bundle.getInt("intercept_route_code");
        // The browser's host is the application's last tracked activity, not a context taken from
        // the postcard.
        Activity activity = BaseMyApplication.getLastActivity();

        switch (code) {
            // 首頁主功能區按鈕
            case 1:
                int buttonId = bundle.getInt("home_interceptor_main_button_button_id");
                // Unknown button ids, like unknown route codes, do nothing here but still reach
                // the interrupt below.
                switch (buttonId) {
                    case 110:
                        KnnEcHelper.openEcBrowser(activity);
                        break;
                    default:
                        break;
                }
                break;

            default:
                break;
        }

        // Intercepted routes always finish by interrupting with null, never by continuing with
        // the postcard.
        callback.onInterrupt(null);
    }

    @Override
    public void init(Context context) {

    }
}
