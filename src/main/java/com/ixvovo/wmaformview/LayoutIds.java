/*
 * Gives the form view classes constants for their item layouts by copying the ids from
 * com.knn.app's R class, so the form code uses these names rather than that R class directly.
 */
package com.ixvovo.wmaformview;

import com.knn.app.R;

/**
 * Layouts of the form items, each under the same name as its R.layout entry.
 */
public final class LayoutIds {
    public static final int formview_item_check = R.layout.formview_item_check;
    public static final int formview_item_drawer_title = R.layout.formview_item_drawer_title;
    public static final int formview_item_edit_text = R.layout.formview_item_edit_text;
    public static final int formview_item_header = R.layout.formview_item_header;
    public static final int formview_item_image_button = R.layout.formview_item_image_button;
    public static final int formview_item_line = R.layout.formview_item_line;
    public static final int formview_item_simple_picker = R.layout.formview_item_simple_picker;
    public static final int formview_item_text = R.layout.formview_item_text;

    /**
     * The constructor is private because the class only holds constants and is never instantiated.
     */
    private LayoutIds() {
    }
}
