package com.ixvovo.mmrmcouponactivity;

/**
 * Styleable resource ids of the coupon activity module.
 */
public final class StyleableIds {
    public static final int[] CouponListToolbar = R.styleable.CouponListToolbar;
    public static final int CouponListToolbar_repeatCount = R.styleable.CouponListToolbar_repeatCount;

    private StyleableIds() {
    }
}
