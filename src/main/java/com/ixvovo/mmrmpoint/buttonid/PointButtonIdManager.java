/*
 * Turns a button's numeric id into an action. Two ids open fixed routed pages through ARouter, one
 * hands control back to the caller, and two open the button's link in a browser or web view
 * through the inherited helpers.
 */
package com.ixvovo.mmrmpoint.buttonid;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import app.helper.PageLoadListener;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmpoint.StringResourceIds;

/**
 * 功能：
 * 會員·優惠·積點·明細 button id manager
 * 目的：
 * 當draw item 為button area的item，button link的時候統一用button id呼叫的狂放處理
 * */
public class PointButtonIdManager extends BaseButtonIdManager {

    public static void handleButtonClick(Context clientContext, ButtonBean buttonBean, OnCompleteListener onCompleteListener, PageLoadListener onAnalyticsListener) {
        // Any id not listed falls to the default branch and does nothing. The analytics listener
        // is forwarded only in the browser and web view cases.
        switch (buttonBean.getButton_id()) {
            // coupon page
            case 2:
                // The route path is a string resource resolved with the caller's context.
                ARouter.getInstance().build(clientContext.getString(StringResourceIds.router_couponactivity_couponactivity)).navigation();
                break;
            // point page
            case 3:
                ARouter.getInstance().build(clientContext.getString(StringResourceIds.router_pointactivity_pointactivity)).navigation();
                break;
            // handled by the caller
            case 1:
                // Id 1 does no navigation here, so with a null listener the click has no effect.
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete();
                }
                break;
            // external browser
            case 98:
                openBrowser(clientContext, buttonBean, onAnalyticsListener);
                break;
            // in-app web view
            case 97:
                openWebView(clientContext, buttonBean, onAnalyticsListener);
                break;
            default:
                break;
        }
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
