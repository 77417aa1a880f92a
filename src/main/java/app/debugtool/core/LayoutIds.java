package app.debugtool.core;

import com.knn.app.R;

/**
 * The debug toolkit's layout resource ids that this package's callers use, each named as its
 * R.layout entry in the app's resource table.
 */
public final class LayoutIds {
    public static final int debugtool_view_notification_data_item = R.layout.debugtool_view_notification_data_item;
    public static final int debugtool_view_notification_empty = R.layout.debugtool_view_notification_empty;
    public static final int debugtool_view_overview_list_item = R.layout.debugtool_view_overview_list_item;
    public static final int debugtool_view_request_empty = R.layout.debugtool_view_request_empty;

    private LayoutIds() {
    }
}
