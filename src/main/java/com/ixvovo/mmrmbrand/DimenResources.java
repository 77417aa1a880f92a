package com.ixvovo.mmrmbrand;

/**
 * Holds the id of each dimen resource that the brand module names, under a field with the same
 * name as its R.dimen entry.
 */
public final class DimenResources {
    public static final int brand_popup_menu_image_height = R.dimen.brand_popup_menu_image_height;
    public static final int brand_popup_menu_image_width = R.dimen.brand_popup_menu_image_width;
    public static final int common_padding_10 = R.dimen.common_padding_10;
    public static final int common_padding_20 = R.dimen.common_padding_20;
    public static final int mask_text_size = R.dimen.mask_text_size;
    public static final int xxs = R.dimen.xxs;

    private DimenResources() {
    }
}
