/*
 * Mirrors layout resource ids from the app's R.layout as constants in the CMS package. Each field
 * is named exactly like its resource. Because each field is a direct copy of an R field, a layout
 * that is renamed or removed breaks compilation here rather than failing while the app runs.
 */
package com.ixvovo.mmrmcms;

import com.knn.app.R;

/**
 * Layout resource ids of the CMS module.
 */
public final class AppLayouts {
    /**
     * The activity layouts come in three page styles, picture, simple and standard. Each style has
     * a page and a list variant, and the picture style also has a cover.
     */
    public static final int cms_activity_picture_style_cms_page = R.layout.cms_activity_picture_style_cms_page;
    public static final int cms_activity_picture_style_cms_page_cover = R.layout.cms_activity_picture_style_cms_page_cover;
    public static final int cms_activity_picture_style_cms_page_list = R.layout.cms_activity_picture_style_cms_page_list;
    public static final int cms_activity_simple_style_cms_page = R.layout.cms_activity_simple_style_cms_page;
    public static final int cms_activity_simple_style_cms_page_list = R.layout.cms_activity_simple_style_cms_page_list;
    public static final int cms_activity_standard_style_cms_page = R.layout.cms_activity_standard_style_cms_page;
    public static final int cms_activity_standard_style_cms_page_list = R.layout.cms_activity_standard_style_cms_page_list;
    public static final int cms_formview_item_home_ad = R.layout.cms_formview_item_home_ad;
    public static final int cms_fragment_standard_style_cms_page = R.layout.cms_fragment_standard_style_cms_page;
    public static final int cms_view_cms_page_link_item_content = R.layout.cms_view_cms_page_link_item_content;
    public static final int cms_view_full_screen_ad_pager = R.layout.cms_view_full_screen_ad_pager;
    /**
     * HomeAdPage returns this id from getLayoutId. It then looks up root_layout, ad_image, the
     * brand image and its container, the description container and the text views in that view by
     * ViewIds, so these ids must exist in it.
     */
    public static final int cms_view_home_ad_page = R.layout.cms_view_home_ad_page;
    /**
     * ModalAd inflates this as the dialog's root and looks up ad_pager, indicator and btn_close in
     * it. Each ad is a separate cms_view_modal_ad_page holding ad_image.
     */
    public static final int cms_view_modal_ad = R.layout.cms_view_modal_ad;
    public static final int cms_view_modal_ad_page = R.layout.cms_view_modal_ad_page;
    public static final int cms_view_picture_style_cms_cover = R.layout.cms_view_picture_style_cms_cover;
    public static final int cms_view_picture_style_cms_page_content = R.layout.cms_view_picture_style_cms_page_content;
    public static final int cms_view_picture_style_cms_page_link_block = R.layout.cms_view_picture_style_cms_page_link_block;
    public static final int cms_view_picture_style_cms_page_list_item = R.layout.cms_view_picture_style_cms_page_list_item;
    public static final int cms_view_picture_style_cms_page_title = R.layout.cms_view_picture_style_cms_page_title;
    public static final int cms_view_scrollable_home_ad_pager = R.layout.cms_view_scrollable_home_ad_pager;
    public static final int cms_view_standard_style_cms_page_content = R.layout.cms_view_standard_style_cms_page_content;
    public static final int cms_view_standard_style_cms_page_link_block = R.layout.cms_view_standard_style_cms_page_link_block;
    public static final int cms_view_standard_style_cms_page_title = R.layout.cms_view_standard_style_cms_page_title;
    public static final int cms_view_standard_style_cms_page_youtube_thumbnail = R.layout.cms_view_standard_style_cms_page_youtube_thumbnail;
    public static final int cms_view_standard_style_page_list_item = R.layout.cms_view_standard_style_page_list_item;
    /**
     * Unlike the rest, these two carry no cms_ prefix, matching their names in R.layout.
     */
    public static final int formview_item_detail_item = R.layout.formview_item_detail_item;
    public static final int view_section_header = R.layout.view_section_header;
}
