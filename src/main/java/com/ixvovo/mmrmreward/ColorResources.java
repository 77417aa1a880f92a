package com.ixvovo.mmrmreward;

/**
 * Colour resource ids of the reward module.
 */
public final class ColorResources {
    public static final int mask_text = R.color.mask_text;
    public static final int ticket_mask_color = R.color.ticket_mask_color;

    private ColorResources() {
    }
}
