package com.ixvovo.knn.interceptor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.ixvovo.knn.helper.KnnEcHelper;
import com.ixvovo.mmrmbase.BaseMyApplication;

/**
 * Routes whose extras set is_intercept are handled here and not continued; all other routes pass
 * through unchanged.
 */
public class HomeInterceptor implements e.a.a.a.b.e.a {

    @Override
    public void b(e.a.a.a.b.a postcard, e.a.a.a.b.b.a callback) {
        // Routes not marked for interception continue unchanged
        if (postcard.k() == null || !postcard.k().getBoolean("is_intercept")) {
            callback.a(postcard);
            return;
        }

        Bundle bundle = postcard.k();
        int code = bundle.getInt("intercept_route_code");
        Activity activity = BaseMyApplication.getLastActivity();

        switch (code) {
            // 首頁主功能區按鈕
            case 1:
                // Only button id 110 has an action; other button ids and other route codes end
                // with nothing opened.
                int buttonId = bundle.getInt("home_interceptor_main_button_button_id");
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

        // Intercepted routes always finish through the Throwable overload with null, never by
        // continuing with the postcard.
        callback.a((Throwable) null);
    }

    @Override
    public void init(Context context) {

    }
}
