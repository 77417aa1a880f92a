/*
 * Sends the coupon activity requests. Each public method encrypts its body, passes it to the
 * Retrofit query built in the constructor, and hands the resulting call with the caller's observer
 * to toSubscribe. resetInstance drops the shared instance, so the next getInstance builds a new
 * query against whatever server URL is current then.
 */
package com.ixvovo.mmrmcouponactivity.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityBody;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityBody;

import net.rentarex.RequestObserver;

/**
 * Process-wide singleton for the coupon activity endpoints. Every request body goes through
 * encrypt() before it is sent.
 */
public class CouponActivityAPI extends MMRMBase_API {
    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * built instance.
     */
    private static volatile CouponActivityAPI instance;
    private CouponActivityQuery mCouponActivityQuery;

    /**
     * mCouponActivityQuery is built only when the server URL is non-empty at construction time, so
     * a URL must be set before the first getInstance() after a reset.
     */
    private CouponActivityAPI() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            // The query is created once for each instance, and all four request methods reuse it.
            mCouponActivityQuery = retrofitBuilder().build().create(CouponActivityQuery.class);
        }
    }

    public static CouponActivityAPI getInstance() {
        if (instance == null) {
            synchronized (CouponActivityAPI.class) {
                // Checked again inside the lock, so two threads that both saw null create only one
                // instance.
                if (instance == null) {
                    instance = new CouponActivityAPI();
                }
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        // Only the static reference is cleared. Callers still holding the old instance keep its
        // old query, and the next getInstance builds a new one.
        instance = null;
    }

    public void briefCouponActivityType(BriefCouponActivityBody briefCouponActivityBody, RequestObserver requestObserver) {
        toSubscribe(mCouponActivityQuery.briefCouponActivityType(encrypt(briefCouponActivityBody)), requestObserver);
    }

    public void couponActivityInformation(CouponActivityInformationBody couponActivityInformationBody, RequestObserver requestObserver) {
        toSubscribe(mCouponActivityQuery.couponActivityInformation(encrypt(couponActivityInformationBody)), requestObserver);
    }

    public void redeemCouponActivity(RedeemCouponActivityBody redeemCouponActivityBody, RequestObserver requestObserver) {
        // Unlike the other three calls, redemption passes two extra flags, both true, to
        // toSubscribe.
        toSubscribe(mCouponActivityQuery.redeemCouponActivity(encrypt(redeemCouponActivityBody)), requestObserver, true, true);
    }

    public void searchCouponActivity(SearchCouponActivityBody searchCouponActivityBody, RequestObserver requestObserver) {
        toSubscribe(mCouponActivityQuery.searchCouponActivity(encrypt(searchCouponActivityBody)), requestObserver);
    }
}
