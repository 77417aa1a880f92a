/*
 * Copies four R.dimen ids of the setting module into constants, each named as its resource.
 */
package com.ixvovo.mmrmsetting;

import com.knn.app.R;

/**
 * Dimension resource ids of the setting module.
 */
public final class DimenIds {
    public static final int common_padding_10 = R.dimen.common_padding_10;
    public static final int common_padding_14 = R.dimen.common_padding_14;
    public static final int common_padding_20 = R.dimen.common_padding_20;
    public static final int m = R.dimen.m;
}
