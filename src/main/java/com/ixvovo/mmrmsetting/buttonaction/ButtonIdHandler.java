/*
 * Maps a clicked button's id to its action: 1 opens the system notification settings, 2 and 3 call
 * back into the caller, and 97 and 98 pass the bean and page-load listener to openWebView and
 * openBrowser. Every other id routes to the setting home page with interception extras and the
 * button id. Each click is one static call with no shared state.
 */
package com.ixvovo.mmrmsetting.buttonaction;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmsetting.StringResources;

import app.helper.NotificationUtils;
import app.helper.PageLoadListener;

public class ButtonIdHandler extends BaseButtonIdManager {
    public interface ButtonIdCallback {
        void onButtonTwo();
        void onButtonThree();
    }

    /**
     * callback is used only for ids 2 and 3 and must be non-null then. pageLoadListener is used
     * only for 97 and 98.
     */
    public static void handleButtonClick(Context context, ButtonBean buttonBean, ButtonIdCallback callback, PageLoadListener pageLoadListener) {
        switch (buttonBean.getButton_id()) {
            case 1: {
                NotificationUtils.openNotificationSettings(context);
                break;
            } case 2: {
                callback.onButtonTwo();
                break;
            } case 3: {
                callback.onButtonThree();
                break;
            } case 97: {
                openWebView(context, buttonBean, pageLoadListener);
                break;
            } case 98: {
                // 開啟系統瀏覽器
                openBrowser(context, buttonBean, pageLoadListener);
                break;
            } default: {
                // 其他按鈕導向設定首頁，並帶入按鈕 id 交由首頁攔截處理
                Postcard routeBuilder = ARouter.getInstance().build(context.getString(StringResources.router_setting_home));
                routeBuilder.withBoolean("is_intercept", true);
                routeBuilder.withInt("intercept_route_code", 10);
                routeBuilder.withInt("setting_home_main_button_id", buttonBean.getButton_id());
                routeBuilder.navigation();
            }
        }
    }

}
