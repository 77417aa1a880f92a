package app.debug.toolkit;

import com.knn.app.R;

/**
 * The debug toolkit's layout resource ids that this package's callers use, each named as its
 * R.layout entry in the app's resource table.
 */
public final class LayoutIds {
    public static final int debugtool_activity_debug_http_transaction_detail = R.layout.debugtool_activity_debug_http_transaction_detail;
    public static final int debugtool_activity_debug_http_transaction_list = R.layout.debugtool_activity_debug_http_transaction_list;
    public static final int debugtool_activity_debug_notification_list = R.layout.debugtool_activity_debug_notification_list;
    public static final int debugtool_fragment_debug_http_transaction_overview = R.layout.debugtool_fragment_debug_http_transaction_overview;
    public static final int debugtool_fragment_debug_http_transaction_request = R.layout.debugtool_fragment_debug_http_transaction_request;
    public static final int debugtool_fragment_debug_http_transaction_response = R.layout.debugtool_fragment_debug_http_transaction_response;

    private LayoutIds() {
    }
}
