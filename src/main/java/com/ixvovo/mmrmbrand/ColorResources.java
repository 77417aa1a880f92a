package com.ixvovo.mmrmbrand;

/**
 * Holds the id of each colour resource that the brand module names, under a field with the same
 * name as its R.color entry.
 */
public final class ColorResources {
    public static final int mask_text = R.color.mask_text;
    public static final int ticket_mask_color = R.color.ticket_mask_color;

    private ColorResources() {
    }
}
