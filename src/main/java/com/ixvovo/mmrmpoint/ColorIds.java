package com.ixvovo.mmrmpoint;

/**
 * Colour resource ids of the point module.
 */
public final class ColorIds {
    public static final int common_transparent = R.color.common_transparent;

    private ColorIds() {
    }
}
