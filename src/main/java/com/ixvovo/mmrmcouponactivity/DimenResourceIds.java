/*
 * A second table of dimension resource ids, each constant set to the R.dimen field of the same
 * name. It shares s with DimenIds, and both point to the same resource; every other name here
 * appears only in this table.
 */
package com.ixvovo.mmrmcouponactivity;

/**
 * Dimension resource ids of the coupon activity list items and the activity detail.
 */
public final class DimenResourceIds {
    public static final int common_margin_size_16 = R.dimen.common_margin_size_16;
    public static final int common_padding_10 = R.dimen.common_padding_10;
    public static final int common_padding_14 = R.dimen.common_padding_14;
    public static final int common_padding_5 = R.dimen.common_padding_5;
    public static final int couponactivity_coupon_activity_list_card_brand_image_size = R.dimen.couponactivity_coupon_activity_list_card_brand_image_size;
    public static final int couponactivity_detail_brand_image_size = R.dimen.couponactivity_detail_brand_image_size;
    public static final int couponactivity_detail_coupon_image_height = R.dimen.couponactivity_detail_coupon_image_height;
    public static final int couponactivity_detail_coupon_image_width = R.dimen.couponactivity_detail_coupon_image_width;
    public static final int l = R.dimen.l;
    public static final int m = R.dimen.m;
    public static final int s = R.dimen.s;
    public static final int xs = R.dimen.xs;
    public static final int xxs = R.dimen.xxs;

    /**
     * Private, so only the static constants are ever used.
     */
    private DimenResourceIds() {
    }
}
