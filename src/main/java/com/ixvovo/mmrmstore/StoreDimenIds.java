package com.ixvovo.mmrmstore;

/**
 * Holds the id of each dimen resource that the store module names, under a field with the same
 * name as its R.dimen entry.
 */
public final class StoreDimenIds {
    public static final int brand_button_text_size = R.dimen.brand_button_text_size;
    public static final int common_margin_size_10 = R.dimen.common_margin_size_10;
    public static final int common_margin_size_20 = R.dimen.common_margin_size_20;
    public static final int common_padding_12 = R.dimen.common_padding_12;
    public static final int m = R.dimen.m;
    public static final int store_detail_brand_image_size = R.dimen.store_detail_brand_image_size;
    public static final int store_list_image_height = R.dimen.store_list_image_height;
    public static final int store_list_image_width = R.dimen.store_list_image_width;

    private StoreDimenIds() {
    }
}
