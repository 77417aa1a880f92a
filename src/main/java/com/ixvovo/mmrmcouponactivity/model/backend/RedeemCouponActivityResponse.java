/*
 * Unwraps the redemption result. A missing result becomes a new RedeemCouponActivityBean whose
 * lists all read as empty, so callers never get null.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of coupon_activity/redeem_coupon_activity.
 */
public class RedeemCouponActivityResponse extends BaseResponse<RedeemCouponActivityResponse.Results> {

    @Override
    public RedeemCouponActivityBean getData() {
        return results != null && results.redeem_coupon_activity != null ? results.redeem_coupon_activity : new RedeemCouponActivityBean();
    }

    public static class Results {
        private RedeemCouponActivityBean redeem_coupon_activity;
    }
}
