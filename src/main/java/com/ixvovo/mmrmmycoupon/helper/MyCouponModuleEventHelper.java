/*
 * Sends Firebase Analytics events through one lazily created shared instance. Each public method
 * pairs a fixed event name with a parameter bundle from listParams or couponParams, and logEvent
 * posts it with the context from BaseMyApplication. List events carry only list_type, while coupon
 * events carry item_id, item_name and my_coupon_id read from a MyCouponData.
 */
package com.ixvovo.mmrmmycoupon.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;

/**
 * Analytics events of the my coupon module: the list's tabs and its link to the coupon activities,
 * opening a coupon, and its use, transfer and store buttons.
 */
public class MyCouponModuleEventHelper {
    /**
     * volatile, so a thread that reads instance outside the lock in getInstance sees a fully
     * constructed object.
     */
    private static volatile MyCouponModuleEventHelper instance;

    /**
     * Double-checked locking: once the instance exists, the outer null test skips the lock. The
     * inner test stops two threads that both passed the outer test from each creating an instance.
     */
    public static MyCouponModuleEventHelper getInstance() {
        if (instance == null) {
            synchronized (MyCouponModuleEventHelper.class) {
                if (instance == null) {
                    instance = new MyCouponModuleEventHelper();
                }
            }
        }
        return instance;
    }

    private MyCouponModuleEventHelper() {
    }

    public void openMyCouponList(String listType) {
        logEvent("open_my_coupon_list", listParams(listType));
    }

    public void myCouponClickCouponActivity(String listType) {
        logEvent("my_coupon_click_coupon_activity", listParams(listType));
    }

    public void openMyCouponDetail(MyCouponData coupon) {
        logEvent("open_my_coupon_detail", couponParams(coupon));
    }

    public void myCouponClickAvailableStore(MyCouponData coupon) {
        logEvent("my_coupon_click_available_store", couponParams(coupon));
    }

    public void myCouponClickTransfer(MyCouponData coupon) {
        logEvent("my_coupon_click_transfer", couponParams(coupon));
    }

    public void myCouponClickRedeem(MyCouponData coupon) {
        logEvent("my_coupon_click_redeem", couponParams(coupon));
    }

    private Bundle listParams(String listType) {
        Bundle params = new Bundle();
        params.putString("list_type", listType);
        return params;
    }

    /**
     * A null coupon still logs the event, with an empty bundle. The ids are turned into strings,
     * so a coupon id of 12 is sent as "12".
     */
    private Bundle couponParams(MyCouponData coupon) {
        Bundle params = new Bundle();
        if (coupon != null) {
            params.putString("item_id", String.valueOf(coupon.getCouponId()));
            params.putString("item_name", coupon.getTitle());
            params.putString("my_coupon_id", String.valueOf(coupon.getMyCouponId()));
        }
        return params;
    }

    /**
     * Looks up the FirebaseAnalytics instance on every call, so nothing is kept between events.
     */
    private void logEvent(String name, Bundle params) {
        Context context = BaseMyApplication.getContext();
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
