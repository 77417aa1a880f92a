/*
 * Re-exports the menu module's layout resource ids as constants, so other code can use LayoutIds
 * instead of the module's R class.
 */
package com.ixvovo.mmrmmenu;

/**
 * Layout resource ids of the menu module.
 */
public final class LayoutIds {
    /**
     * Each constant copies an R value, so a layout renamed or removed from the resources makes its
     * line here fail to compile.
     */
    public static final int menu_activity_menu_category_list = R.layout.menu_activity_menu_category_list;
    public static final int menu_activity_menu_list = R.layout.menu_activity_menu_list;
    public static final int menu_activity_menu_product_list = R.layout.menu_activity_menu_product_list;
    public static final int menu_view_menu_list_card = R.layout.menu_view_menu_list_card;
    public static final int menu_view_menu_list_header = R.layout.menu_view_menu_list_header;
    public static final int menu_view_product_item = R.layout.menu_view_product_item;
    public static final int view_section_header = R.layout.view_section_header;
}
