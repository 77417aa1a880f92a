package com.ixvovo.mmrmpointactivity;

/**
 * Layout resource ids of the point activity list items and the redeem result.
 */
public final class LayoutResourceIds {
    public static final int pointactivity_activity_point_redeem_result = R.layout.pointactivity_activity_point_redeem_result;
    public static final int pointactivity_view_point_activity_card_item = R.layout.pointactivity_view_point_activity_card_item;
    public static final int pointactivity_view_point_activity_list_item = R.layout.pointactivity_view_point_activity_list_item;

    private LayoutResourceIds() {
    }
}
