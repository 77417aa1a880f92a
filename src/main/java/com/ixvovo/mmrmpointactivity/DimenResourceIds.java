/*
 * Maps the point activity module's dimension names onto R.dimen ids. Short names such as l, m, s,
 * xs and xxs are kept exactly as the resource names, and the private constructor blocks instances.
 */
package com.ixvovo.mmrmpointactivity;

/**
 * Dimension resource ids of the point activity module.
 */
public final class DimenResourceIds {
    public static final int common_margin_size_16 = R.dimen.common_margin_size_16;
    public static final int common_padding_10 = R.dimen.common_padding_10;
    public static final int common_padding_14 = R.dimen.common_padding_14;
    public static final int common_padding_5 = R.dimen.common_padding_5;
    public static final int l = R.dimen.l;
    public static final int m = R.dimen.m;
    public static final int pointactivity_point_activity_list_card_brand_image_size = R.dimen.pointactivity_point_activity_list_card_brand_image_size;
    public static final int s = R.dimen.s;
    public static final int xs = R.dimen.xs;
    public static final int xxs = R.dimen.xxs;

    private DimenResourceIds() {
    }
}
