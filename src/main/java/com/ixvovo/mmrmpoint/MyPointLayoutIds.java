/*
 * Maps the point module's layout names onto R.layout ids for its screens, form rows and list
 * items. The class holds only constants, and its private constructor keeps it from being
 * instantiated.
 */
package com.ixvovo.mmrmpoint;

/**
 * Layout resource ids of the point module.
 */
public final class MyPointLayoutIds {
    /**
     * formview_item_record_view and view_section_header carry no point_ prefix, yet are reached
     * through this class like the others.
     */
    public static final int formview_item_record_view = R.layout.formview_item_record_view;
    public static final int point_activity_my_point = R.layout.point_activity_my_point;
    public static final int point_activity_my_point_detail = R.layout.point_activity_my_point_detail;
    public static final int point_formview_item_expiring_point = R.layout.point_formview_item_expiring_point;
    public static final int point_formview_item_other_expiring_point = R.layout.point_formview_item_other_expiring_point;
    public static final int point_view_my_point_item = R.layout.point_view_my_point_item;
    public static final int point_view_point_record_content = R.layout.point_view_point_record_content;
    public static final int point_view_point_record_header = R.layout.point_view_point_record_header;
    public static final int view_section_header = R.layout.view_section_header;

    private MyPointLayoutIds() {
    }
}
