package com.ixvovo.mmrmmycoupon;

/**
 * Dimension resource ids of the my coupon module.
 */
public final class DimenIds {
    public static final int l = R.dimen.l;
    public static final int mycoupon_detail_brand_image_size = R.dimen.mycoupon_detail_brand_image_size;
    public static final int s = R.dimen.s;
    public static final int xxs = R.dimen.xxs;

    private DimenIds() {
    }
}
