package com.ixvovo.mmrmsetting;

import com.knn.app.R;

/**
 * Style resource ids of the setting module.
 */
public final class StyleIds {
    public static final int CommonDialog = R.style.CommonDialog;
}
