/*
 * Unwraps coupon/coupon_information to its list of coupon beans, or a new empty list when results
 * or the list is missing. isEmpty relies on that, so it is true for both an empty list and an
 * absent one.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of coupon/coupon_information.
 */
public class CouponInformationResponse extends BaseResponse<CouponInformationResponse.Results> {

    @Override
    public List<CouponInformationBean> getData() {
        return results != null && results.coupon_information != null ? results.coupon_information : new ArrayList<>();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<CouponInformationBean> coupon_information;
    }
}
