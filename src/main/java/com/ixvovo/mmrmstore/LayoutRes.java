/*
 * Copies ten store-module R.layout ids into constants, one per field and each named as its
 * resource, so screens can reference store layouts through one class.
 */
package com.ixvovo.mmrmstore;

/**
 * Holds the id of each layout resource that the store module names, under a field with the same
 * name as its R.layout entry.
 */
public final class LayoutRes {
    /**
     * Each field equals its R.layout counterpart, so renaming a layout resource means renaming the
     * reference here too.
     */
    public static final int store_activity_recommend_store = R.layout.store_activity_recommend_store;
    public static final int store_activity_simple_style_store_detail = R.layout.store_activity_simple_style_store_detail;
    public static final int store_activity_std_style_store_detail = R.layout.store_activity_std_style_store_detail;
    public static final int store_activity_store = R.layout.store_activity_store;
    public static final int store_view_recommend_store_item = R.layout.store_view_recommend_store_item;
    public static final int store_view_recommend_store_view_content = R.layout.store_view_recommend_store_view_content;
    public static final int store_view_store_detail_contact_info = R.layout.store_view_store_detail_contact_info;
    public static final int store_view_store_detail_content = R.layout.store_view_store_detail_content;
    public static final int store_view_store_detail_title = R.layout.store_view_store_detail_title;
    public static final int store_view_store_view_content = R.layout.store_view_store_view_content;

    /**
     * Private, so no outside code can create an instance.
     */
    private LayoutRes() {
    }
}
