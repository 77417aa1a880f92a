/*
 * Mirrors selected dimension resource ids from the app's R class as constants in the CMS package,
 * so CMS code can name them without importing com.knn.app.R. Each field copies its R.dimen entry
 * under the same name, including the short names m, s and xl as they stand. Renaming or deleting
 * one of those resources breaks compilation here.
 */
package com.ixvovo.mmrmcms;

import com.knn.app.R;

/**
 * Dimension resource ids of the CMS module.
 */
public final class AppDimens {
    public static final int cms_page_link_item_image_size = R.dimen.cms_page_link_item_image_size;
    public static final int cms_standard_style_page_brand_image_size = R.dimen.cms_standard_style_page_brand_image_size;
    public static final int common_corner_radius = R.dimen.common_corner_radius;
    public static final int common_margin_size_10 = R.dimen.common_margin_size_10;
    public static final int common_padding_10 = R.dimen.common_padding_10;
    public static final int common_padding_14 = R.dimen.common_padding_14;
    public static final int common_padding_16 = R.dimen.common_padding_16;
    public static final int common_padding_24 = R.dimen.common_padding_24;
    public static final int m = R.dimen.m;
    public static final int s = R.dimen.s;
    public static final int toolbar_center_text_size = R.dimen.toolbar_center_text_size;
    public static final int xl = R.dimen.xl;
}
