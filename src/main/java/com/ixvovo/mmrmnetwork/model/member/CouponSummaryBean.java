package com.ixvovo.mmrmnetwork.model.member;

/**
 * How many usable coupons the member holds.
 */
public class CouponSummaryBean {

    private int valid_coupon_amount;

    public int getValid_coupon_amount() {
        return valid_coupon_amount;
    }
}
