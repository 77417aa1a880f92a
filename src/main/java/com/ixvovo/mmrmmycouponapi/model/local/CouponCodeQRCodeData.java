package com.ixvovo.mmrmmycouponapi.model.local;

/**
 * The content of the coupon-use QR code, as JSON: the coupon number.
 */
public class CouponCodeQRCodeData {

    private String coupon_no;

    public void setCoupon_no(String coupon_no) {
        this.coupon_no = coupon_no;
    }
}
