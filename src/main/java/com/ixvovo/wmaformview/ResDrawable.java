package com.ixvovo.wmaformview;

import com.knn.app.R;

/**
 * Drawables the form items read, each under the same name as its R.drawable entry.
 */
public final class ResDrawable {
    public static final int common_bg_corner = R.drawable.common_bg_corner;

    private ResDrawable() {
    }
}
