package com.ixvovo.mmrmbrand;

/**
 * Holds the id of each layout resource that the brand module names, under a field with the same
 * name as its R.layout entry.
 */
public final class LayoutResources {
    public static final int brand_activity_brand_home = R.layout.brand_activity_brand_home;
    public static final int brand_view_brand_contact_information = R.layout.brand_view_brand_contact_information;
    public static final int brand_view_brand_item = R.layout.brand_view_brand_item;
    public static final int brand_view_brand_more_information = R.layout.brand_view_brand_more_information;
    public static final int brand_view_brand_more_information_item = R.layout.brand_view_brand_more_information_item;
    public static final int brand_view_brand_nearest_store = R.layout.brand_view_brand_nearest_store;
    public static final int brand_view_brand_slide_menu = R.layout.brand_view_brand_slide_menu;
    public static final int brand_view_brand_title_summary = R.layout.brand_view_brand_title_summary;
    public static final int brand_view_brand_webview = R.layout.brand_view_brand_webview;

    private LayoutResources() {
    }
}
