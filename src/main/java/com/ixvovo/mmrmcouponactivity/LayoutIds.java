/*
 * Maps layout resource names to their R.layout ids as constants in this package. None of these
 * names is repeated in LayoutResourceIds, so a layout must be looked up in the table that lists
 * it.
 */
package com.ixvovo.mmrmcouponactivity;

/**
 * Layout resource ids of the coupon activity module.
 */
public final class LayoutIds {
    public static final int couponactivity_activity_coupon_activity = R.layout.couponactivity_activity_coupon_activity;
    public static final int couponactivity_activity_coupon_detail = R.layout.couponactivity_activity_coupon_detail;
    public static final int couponactivity_formview_item_coupon_activity_detail_point = R.layout.couponactivity_formview_item_coupon_activity_detail_point;
    public static final int couponactivity_formview_item_current_point = R.layout.couponactivity_formview_item_current_point;
    public static final int couponactivity_view_coupon_detail_content = R.layout.couponactivity_view_coupon_detail_content;
    public static final int couponactivity_view_coupon_detail_info = R.layout.couponactivity_view_coupon_detail_info;
    public static final int couponactivity_view_coupon_detail_title = R.layout.couponactivity_view_coupon_detail_title;
    public static final int couponactivity_view_current_point_content = R.layout.couponactivity_view_current_point_content;
    public static final int couponactivity_view_current_point_header = R.layout.couponactivity_view_current_point_header;
    public static final int couponactivity_view_point = R.layout.couponactivity_view_point;

    /**
     * Private, so the class is never instantiated and only carries constants.
     */
    private LayoutIds() {
    }
}
