package com.ixvovo.mmrmbase;

/**
 * Holds the id of each color resource that the base names, under a field with the same name as its
 * R.color entry.
 */
public final class ColorRes {
    public static final int common_transparent = R.color.common_transparent;
    public static final int form_dialog_option_text_color = R.color.form_dialog_option_text_color;
}
