/*
 * Gives each listed dimension resource a constant of the same name in this package; the class has
 * no instances and no behaviour.
 */
package com.ixvovo.mmrmcouponactivity;

/**
 * Dimension resource ids of the coupon activity module.
 */
public final class DimenIds {
    public static final int common_padding_12 = R.dimen.common_padding_12;
    public static final int common_padding_8 = R.dimen.common_padding_8;
    public static final int coupon_detail_brand_image_size = R.dimen.coupon_detail_brand_image_size;
    public static final int s = R.dimen.s;

    private DimenIds() {
    }
}
