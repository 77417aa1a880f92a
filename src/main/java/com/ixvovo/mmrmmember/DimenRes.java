/*
 * Mirrors this module's R.dimen ids as constants. A dimension id yields a size only through
 * Resources, for example getDimensionPixelSize, which returns whole pixels.
 */
package com.ixvovo.mmrmmember;

/**
 * Dimension resource ids of the member module.
 */
public final class DimenRes {
    /**
     * Each value is the plain resource id, so it is the same int as the R.dimen entry it copies.
     */
    public static final int button_title_text_size = R.dimen.button_title_text_size;
    public static final int common_margin_size_10 = R.dimen.common_margin_size_10;
    public static final int common_margin_size_20 = R.dimen.common_margin_size_20;
    public static final int common_padding_10 = R.dimen.common_padding_10;
    public static final int common_padding_12 = R.dimen.common_padding_12;
    public static final int common_padding_14 = R.dimen.common_padding_14;
    public static final int common_padding_20 = R.dimen.common_padding_20;
    public static final int common_padding_24 = R.dimen.common_padding_24;
    public static final int common_padding_32 = R.dimen.common_padding_32;
    public static final int common_padding_4 = R.dimen.common_padding_4;
    public static final int common_padding_5 = R.dimen.common_padding_5;
    public static final int m = R.dimen.m;
    public static final int progress_bar_corner = R.dimen.progress_bar_corner;
    public static final int s = R.dimen.s;
    public static final int xl = R.dimen.xl;
    public static final int xxxs = R.dimen.xxxs;
}
