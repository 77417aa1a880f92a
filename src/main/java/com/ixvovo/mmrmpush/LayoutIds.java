package com.ixvovo.mmrmpush;

import com.knn.app.R;

/**
 * Layout resource ids of the push module.
 */
public final class LayoutIds {
    public static final int push_view_custom_big_content = R.layout.push_view_custom_big_content;
}
