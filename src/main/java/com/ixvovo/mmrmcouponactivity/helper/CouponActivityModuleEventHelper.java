/*
 * Sends fixed-name events to Firebase Analytics from one lazily built instance. Each public method
 * builds a Bundle and hands it to logEvent. The Bundle is either empty, a single view_mode int, or
 * item_id and item_name taken from an activity or coupon. logEvent fetches the FirebaseAnalytics
 * instance for the application context on every call. A null activity or coupon still logs the
 * event, only with an empty Bundle.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

/**
 * Analytics events of the coupon activity module: the list's buttons, opening and redeeming an
 * activity, and the coupon detail.
 */
public class CouponActivityModuleEventHelper {
    /**
     * volatile, together with the synchronized double check, makes sure a second thread sees a
     * fully built instance.
     */
    private static volatile CouponActivityModuleEventHelper instance;

    public static CouponActivityModuleEventHelper getInstance() {
        if (instance == null) {
            synchronized (CouponActivityModuleEventHelper.class) {
                if (instance == null) {
                    instance = new CouponActivityModuleEventHelper();
                }
            }
        }
        return instance;
    }

    private CouponActivityModuleEventHelper() {
    }

    public void couponActivityListClickMyCoupon() {
        logEvent("coupon_activity_list_click_my_coupon", new Bundle());
    }

    public void couponActivityListClickPointMarquee() {
        logEvent("coupon_activity_list_click_point_marquee", new Bundle());
    }

    public void couponActivityListClickSearch() {
        logEvent("coupon_activity_list_click_search", new Bundle());
    }

    /**
     * The mode is logged as a raw int under view_mode, with no mapping to a name.
     */
    public void couponActivityListSwitchViewMode(int viewMode) {
        Bundle params = new Bundle();
        params.putInt("view_mode", viewMode);
        logEvent("coupon_activity_list_switch_view_mode", params);
    }

    public void couponActivityListClickActivity(CouponActivityData activity) {
        logEvent("coupon_activity_list_click_activity", activityParams(activity));
    }

    public void couponActivityListAddCalendar(CouponActivityData activity) {
        logEvent("coupon_activity_list_add_calendar", activityParams(activity));
    }

    /**
     * redeem_type is added to the same Bundle as item_id and item_name, and only when the activity
     * is non-null.
     */
    public void couponActivityRedeemCouponActivity(CouponActivityData activity) {
        Bundle params = activityParams(activity);
        if (activity != null) {
            params.putString("redeem_type", activity.getActivityRedeemType());
        }
        logEvent("coupon_activity_redeem_coupon_activity", params);
    }

    public void openCouponDetail(CouponInformationBean coupon) {
        logEvent("open_coupon_detail", couponParams(coupon));
    }

    public void couponClickAvailableStore(CouponInformationBean coupon) {
        logEvent("coupon_click_available_store", couponParams(coupon));
    }

    private Bundle activityParams(CouponActivityData activity) {
        Bundle params = new Bundle();
        if (activity != null) {
            // Ids are logged as strings: for example, activity id 42 becomes "42", so item_id has
            // the same type here and in couponParams.
            params.putString("item_id", String.valueOf(activity.getActivityId()));
            params.putString("item_name", activity.getActivityTitle());
        }
        return params;
    }

    private Bundle couponParams(CouponInformationBean coupon) {
        Bundle params = new Bundle();
        if (coupon != null) {
            params.putString("item_id", String.valueOf(coupon.getCoupon_id()));
            params.putString("item_name", coupon.getTitle());
        }
        return params;
    }

    /**
     * Uses the application context rather than a caller's, so any screen can log without passing
     * one in.
     */
    private void logEvent(String name, Bundle params) {
        Context context = BaseMyApplication.getContext();
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
