package com.ixvovo.mmrmnews;

import com.knn.app.R;

/**
 * Dimension resource ids of the news module.
 */
public final class NewsDimenIds {
    public static final int brand_name_text_size = R.dimen.brand_name_text_size;
}
