/*
 * Mirrors the R.id entries under identical names, so the form items look up their views through
 * one class. Each field copies its R value when the class initialises.
 */
package com.ixvovo.wmaformview;

import com.knn.app.R;

/**
 * Ids of the views that the form items look up in their layouts, each under the same name as its
 * R.id entry.
 */
public final class ResId {
    public static final int btn_left = R.id.btn_left;
    public static final int btn_right = R.id.btn_right;
    public static final int checkbox = R.id.checkbox;
    public static final int container = R.id.container;
    public static final int content_text = R.id.content_text;
    public static final int divider = R.id.divider;
    public static final int edit_next = R.id.edit_next;
    public static final int edit_text = R.id.edit_text;
    public static final int empty = R.id.empty;
    public static final int header_text = R.id.header_text;
    public static final int icon = R.id.icon;
    public static final int next = R.id.next;
    public static final int notification = R.id.notification;
    public static final int picker_content = R.id.picker_content;
    public static final int picker_next = R.id.picker_next;
    public static final int right_icon = R.id.right_icon;
    public static final int right_layout = R.id.right_layout;
    public static final int title = R.id.title;
    public static final int title_text = R.id.title_text;
    public static final int tv_title = R.id.tv_title;
    /**
     * wholeLayout and whole_layout are separate R.id entries, each with its own value, so one name
     * cannot stand in for the other.
     */
    public static final int wholeLayout = R.id.wholeLayout;
    public static final int whole_layout = R.id.whole_layout;

    /**
     * Private and empty, so the class is never instantiated and is only read through its static
     * fields.
     */
    private ResId() {
    }
}
