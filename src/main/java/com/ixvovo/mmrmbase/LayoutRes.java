/*
 * Collects the R.layout id of each layout the base names, one field per entry under the same name,
 * so code refers to LayoutRes rather than R.layout. An id is handed to a layout inflater or to
 * setContentView, which resolves it to a view tree from the resource table at run time. Each field
 * is set once when the class loads and nothing here changes it, so reads need no order.
 */
package com.ixvovo.mmrmbase;

/**
 * Holds the id of each layout resource that the base names, under a field with the same name as
 * its R.layout entry.
 */
public final class LayoutRes {
    /**
     * Each line compiles only while the matching layout resource exists. Renaming a layout file
     * therefore means renaming the field too, or every caller of the old field breaks.
     */
    public static final int activity_splash = R.layout.activity_splash;
    public static final int activity_term = R.layout.activity_term;
    public static final int activity_term_read_list = R.layout.activity_term_read_list;
    public static final int activity_walkthrough = R.layout.activity_walkthrough;
    public static final int activity_web = R.layout.activity_web;
    public static final int activity_web_content = R.layout.activity_web_content;
    public static final int empty_view = R.layout.empty_view;
    /**
     * The formview_ entries form the largest group. formview_item_search_option_drawer_item is a
     * separate resource from formview_item_search_option_drawer, so the two ids differ even though
     * one name extends the other.
     */
    public static final int formview_drawer = R.layout.formview_drawer;
    public static final int formview_item_barcode_view = R.layout.formview_item_barcode_view;
    public static final int formview_item_bottom_buttons_bar = R.layout.formview_item_bottom_buttons_bar;
    public static final int formview_item_detail_item = R.layout.formview_item_detail_item;
    public static final int formview_item_function_button = R.layout.formview_item_function_button;
    public static final int formview_item_image_content_view = R.layout.formview_item_image_content_view;
    public static final int formview_item_information_bar = R.layout.formview_item_information_bar;
    public static final int formview_item_information_item = R.layout.formview_item_information_item;
    public static final int formview_item_key_value = R.layout.formview_item_key_value;
    public static final int formview_item_key_value_item = R.layout.formview_item_key_value_item;
    public static final int formview_item_point_view = R.layout.formview_item_point_view;
    public static final int formview_item_popup_menu_button = R.layout.formview_item_popup_menu_button;
    public static final int formview_item_progress_view = R.layout.formview_item_progress_view;
    public static final int formview_item_record_view = R.layout.formview_item_record_view;
    public static final int formview_item_search_drawer = R.layout.formview_item_search_drawer;
    public static final int formview_item_search_option_drawer = R.layout.formview_item_search_option_drawer;
    public static final int formview_item_search_option_drawer_item = R.layout.formview_item_search_option_drawer_item;
    public static final int formview_item_sub_text_view = R.layout.formview_item_sub_text_view;
    public static final int formview_item_ticket_view_content = R.layout.formview_item_ticket_view_content;
    public static final int formview_item_ticket_view_image = R.layout.formview_item_ticket_view_image;
    /**
     * progress_dialog and the view_ entries that follow are plain layout ids like the rest, not
     * dialog or view objects.
     */
    public static final int progress_dialog = R.layout.progress_dialog;
    public static final int view_brand_related_link_content = R.layout.view_brand_related_link_content;
    public static final int view_common_dialog = R.layout.view_common_dialog;
    public static final int view_content_view_divider = R.layout.view_content_view_divider;
    public static final int view_edittext_dialog = R.layout.view_edittext_dialog;
    public static final int view_footer = R.layout.view_footer;
    public static final int view_form_dialog = R.layout.view_form_dialog;
    public static final int view_full_barcode = R.layout.view_full_barcode;
    public static final int view_full_screen_popup = R.layout.view_full_screen_popup;
    public static final int view_point_popup_root = R.layout.view_point_popup_root;
    public static final int view_popup_menu = R.layout.view_popup_menu;
    public static final int view_two_btn_dialog = R.layout.view_two_btn_dialog;
}
