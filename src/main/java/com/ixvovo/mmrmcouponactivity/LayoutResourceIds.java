/*
 * Maps seven layout resource names to their R.layout ids as constants. With LayoutIds it covers
 * two separate sets of names that share no entry.
 */
package com.ixvovo.mmrmcouponactivity;

/**
 * Layout resource ids of the coupon activity list items and the activity detail.
 */
public final class LayoutResourceIds {
    public static final int couponactivity_activity_coupon_activity_detail = R.layout.couponactivity_activity_coupon_activity_detail;
    public static final int couponactivity_view_coupon_activity_card_item = R.layout.couponactivity_view_coupon_activity_card_item;
    public static final int couponactivity_view_coupon_activity_detail_content = R.layout.couponactivity_view_coupon_activity_detail_content;
    public static final int couponactivity_view_coupon_activity_detail_coupon = R.layout.couponactivity_view_coupon_activity_detail_coupon;
    public static final int couponactivity_view_coupon_activity_detail_redeem_point = R.layout.couponactivity_view_coupon_activity_detail_redeem_point;
    public static final int couponactivity_view_coupon_activity_detail_title = R.layout.couponactivity_view_coupon_activity_detail_title;
    public static final int couponactivity_view_coupon_activity_list_item = R.layout.couponactivity_view_coupon_activity_list_item;

    /**
     * No instances are made; only the constants are read.
     */
    private LayoutResourceIds() {
    }
}
