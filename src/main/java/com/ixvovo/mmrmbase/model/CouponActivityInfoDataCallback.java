package com.ixvovo.mmrmbase.model;

import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationBean;

import java.util.List;

/**
 * Reports a coupon activity lookup of the coupon activity info provider.
 */
public interface CouponActivityInfoDataCallback {
    void onStartLoad();

    void onRequestSuccess(List<CouponActivityInformationBean> couponActivityList);

    void onRequestFailure(boolean isNetworkError, String errorMessage);

    void onFinishLoad();
}
