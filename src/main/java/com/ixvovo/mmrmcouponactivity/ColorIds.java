package com.ixvovo.mmrmcouponactivity;

/**
 * Colour resource ids of the coupon activity module.
 */
public final class ColorIds {
    public static final int common_transparent = R.color.common_transparent;

    private ColorIds() {
    }
}
