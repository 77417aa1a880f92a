package com.ixvovo.mmrmmycoupon;

/**
 * Colour resource ids of the my coupon module.
 */
public final class ColorIds {
    public static final int common_transparent = R.color.common_transparent;
    public static final int mask_text = R.color.mask_text;
    public static final int ticket_mask_color = R.color.ticket_mask_color;

    private ColorIds() {
    }
}
