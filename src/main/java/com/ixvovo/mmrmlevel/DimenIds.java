package com.ixvovo.mmrmlevel;

/**
 * Dimension resource ids of the level module.
 */
public final class DimenIds {
    public static final int common_padding_16 = R.dimen.common_padding_16;
    public static final int common_padding_24 = R.dimen.common_padding_24;

    private DimenIds() {
    }
}
