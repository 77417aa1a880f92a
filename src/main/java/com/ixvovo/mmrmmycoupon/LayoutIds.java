/*
 * Copies six layout ids from the module's R class into named constants, with no logic or state.
 */
package com.ixvovo.mmrmmycoupon;

/**
 * Layout resource ids of the my coupon module.
 */
public final class LayoutIds {
    /**
     * Each value is read from R.layout under the same name, so this constant and the R field hold
     * the same id.
     */
    public static final int mycoupon_activity_my_coupon = R.layout.mycoupon_activity_my_coupon;
    public static final int mycoupon_activity_my_coupon_detail = R.layout.mycoupon_activity_my_coupon_detail;
    public static final int mycoupon_view_coupon_detail_content = R.layout.mycoupon_view_coupon_detail_content;
    public static final int mycoupon_view_coupon_detail_info = R.layout.mycoupon_view_coupon_detail_info;
    public static final int mycoupon_view_coupon_detail_title = R.layout.mycoupon_view_coupon_detail_title;
    public static final int mycoupon_view_my_coupon_list_item = R.layout.mycoupon_view_my_coupon_list_item;

    /**
     * The private constructor means the class cannot be instantiated from outside, so it is used
     * only through its static fields.
     */
    private LayoutIds() {
    }
}
