/*
 * Gathers the home module's dimension resource ids from the app's R class into constants, so the
 * module's code can refer to them through this class.
 */
package com.ixvovo.mmrmhome;

import com.knn.app.R;

/**
 * Dimension resource ids of the home module.
 */
public final class HomeDimenResources {
    public static final int common_padding_6 = R.dimen.common_padding_6;
    public static final int common_padding_10 = R.dimen.common_padding_10;
    public static final int common_padding_12 = R.dimen.common_padding_12;
    public static final int s = R.dimen.s;
    public static final int m = R.dimen.m;
    public static final int home_drawer_item_size = R.dimen.home_drawer_item_size;
    public static final int home_drawer_sub_item_size = R.dimen.home_drawer_sub_item_size;
}
