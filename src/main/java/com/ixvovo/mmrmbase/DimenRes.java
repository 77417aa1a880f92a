/*
 * Gives the base one place to name each dimen resource id. Every field copies the R.dimen entry of
 * the same name, so callers read a DimenRes field instead of R.dimen. The values are resource ids,
 * not sizes: a caller turns one into pixels through the Resources of a Context, for example
 * getDimensionPixelSize(DimenRes.qrcode_size). The class has only these ids and no methods, so no
 * call order matters.
 */
package com.ixvovo.mmrmbase;

/**
 * Holds the id of each dimen resource that the base names, under a field with the same name as its
 * R.dimen entry.
 */
public final class DimenRes {
    /**
     * The three barcode entries are separate resources from the full_screen_ pair further down, so
     * changing one of these leaves the full-screen sizes as they are.
     */
    public static final int barcode_expect_width = R.dimen.barcode_expect_width;
    public static final int barcode_height = R.dimen.barcode_height;
    public static final int barcode_width = R.dimen.barcode_width;
    /**
     * The numbers in the common_ names are part of the resource names. Field and resource names
     * must match exactly, since each line compiles only while R.dimen still holds that entry.
     */
    public static final int common_corner_radius = R.dimen.common_corner_radius;
    public static final int common_margin_size_10 = R.dimen.common_margin_size_10;
    public static final int common_margin_size_24 = R.dimen.common_margin_size_24;
    public static final int common_margin_size_8 = R.dimen.common_margin_size_8;
    public static final int common_padding_1 = R.dimen.common_padding_1;
    public static final int common_padding_10 = R.dimen.common_padding_10;
    public static final int common_padding_12 = R.dimen.common_padding_12;
    public static final int common_padding_14 = R.dimen.common_padding_14;
    public static final int common_padding_16 = R.dimen.common_padding_16;
    public static final int common_padding_24 = R.dimen.common_padding_24;
    public static final int common_padding_4 = R.dimen.common_padding_4;
    public static final int common_padding_5 = R.dimen.common_padding_5;
    public static final int common_padding_8 = R.dimen.common_padding_8;
    public static final int defaultTextSize = R.dimen.defaultTextSize;
    public static final int default_image_corner_radius = R.dimen.default_image_corner_radius;
    public static final int filter_button_text_size = R.dimen.filter_button_text_size;
    public static final int filter_title_text_size = R.dimen.filter_title_text_size;
    public static final int full_screen_barcode_expect_width = R.dimen.full_screen_barcode_expect_width;
    public static final int full_screen_barcode_width = R.dimen.full_screen_barcode_width;
    /**
     * Short-named entries such as this one and m, s, xl, xs and xxs keep the same names as in
     * R.dimen.
     */
    public static final int l = R.dimen.l;
    public static final int link_popup_menu_image_height = R.dimen.link_popup_menu_image_height;
    public static final int link_popup_menu_image_width = R.dimen.link_popup_menu_image_width;
    public static final int listSecondTextSize = R.dimen.listSecondTextSize;
    public static final int m = R.dimen.m;
    public static final int popup_menu_text_size = R.dimen.popup_menu_text_size;
    public static final int progress_bar_corner = R.dimen.progress_bar_corner;
    public static final int qrcode_size = R.dimen.qrcode_size;
    public static final int related_link_item_image_height = R.dimen.related_link_item_image_height;
    public static final int related_link_item_image_width = R.dimen.related_link_item_image_width;
    public static final int s = R.dimen.s;
    public static final int textSizeLarge = R.dimen.textSizeLarge;
    public static final int textSizeSmall = R.dimen.textSizeSmall;
    public static final int view_mode_image_size = R.dimen.view_mode_image_size;
    public static final int xl = R.dimen.xl;
    public static final int xs = R.dimen.xs;
    public static final int xxs = R.dimen.xxs;
}
