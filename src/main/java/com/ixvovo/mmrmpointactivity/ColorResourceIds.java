package com.ixvovo.mmrmpointactivity;

/**
 * Colour resource ids of the point activity module.
 */
public final class ColorResourceIds {
    public static final int mask_text = R.color.mask_text;
    public static final int ticket_mask_color = R.color.ticket_mask_color;

    private ColorResourceIds() {
    }
}
