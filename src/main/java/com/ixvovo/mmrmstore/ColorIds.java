package com.ixvovo.mmrmstore;

/**
 * Holds the id of each colour resource that the store module names, under a field with the same
 * name as its R.color entry.
 */
public final class ColorIds {
    public static final int form_dialog_option_text_color = R.color.form_dialog_option_text_color;

    private ColorIds() {
    }
}
