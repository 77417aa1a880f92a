package com.ixvovo.mmrmcouponactivity;

/**
 * Colour resource ids of the coupon activity list items and the activity detail.
 */
public final class ColorResourceIds {
    public static final int common_transparent = R.color.common_transparent;
    public static final int mask_text = R.color.mask_text;
    public static final int ticket_mask_color = R.color.ticket_mask_color;

    private ColorResourceIds() {
    }
}
