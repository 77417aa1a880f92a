/*
 * Unwraps coupon/my_coupon_detail to the coupon detail bean; a missing result becomes a new empty
 * bean whose ids read 0 and whose texts read empty.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of coupon/my_coupon_detail.
 */
public class MyCouponDetailResponse extends BaseResponse<MyCouponDetailResponse.Results> {

    @Override
    public MyCouponDetailBean getData() {
        return results != null && results.my_coupon_detail != null ? results.my_coupon_detail : new MyCouponDetailBean();
    }

    public static class Results {
        private MyCouponDetailBean my_coupon_detail;
    }
}
