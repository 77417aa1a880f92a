package com.ixvovo.wmaformview;

import com.knn.app.R;

/**
 * Dimensions the form items read, each under the same name as its R.dimen entry.
 */
public final class ResDimen {
    public static final int common_corner_radius = R.dimen.common_corner_radius;
    public static final int common_extralsmall_text = R.dimen.common_extralsmall_text;
    public static final int common_normal_text = R.dimen.common_normal_text;
    public static final int common_small_text = R.dimen.common_small_text;

    private ResDimen() {
    }
}
