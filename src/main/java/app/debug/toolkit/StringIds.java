/*
 * Copies string ids out of the app's generated R.string class into static final int fields, which
 * are set when this class is first initialized, for this package to pass to resource lookups.
 */
package app.debug.toolkit;

import com.knn.app.R;

/**
 * The debug toolkit's string resource ids that this package's callers use, each named as its
 * R.string entry in the app's resource table.
 */
public final class StringIds {
    /**
     * debugtool_http_transaction_cancel, debugtool_http_transaction_error and
     * debugtool_local_notification_channel_id read the same R.string entries as
     * app.debugtool.core.StringIds. debugtool_http_transaction_duration_unit reads the same entry
     * as app.debugtool.StringIds, so these holders agree in value.
     */
    public static final int debugtool_http_transaction_cancel = R.string.debugtool_http_transaction_cancel;
    public static final int debugtool_http_transaction_detail_overview = R.string.debugtool_http_transaction_detail_overview;
    public static final int debugtool_http_transaction_detail_request = R.string.debugtool_http_transaction_detail_request;
    public static final int debugtool_http_transaction_detail_response = R.string.debugtool_http_transaction_detail_response;
    public static final int debugtool_http_transaction_duration_unit = R.string.debugtool_http_transaction_duration_unit;
    public static final int debugtool_http_transaction_error = R.string.debugtool_http_transaction_error;
    public static final int debugtool_http_transaction_response_error = R.string.debugtool_http_transaction_response_error;
    public static final int debugtool_local_notification_channel_id = R.string.debugtool_local_notification_channel_id;
    public static final int debugtool_local_notification_title = R.string.debugtool_local_notification_title;
    /**
     * The debugtool_notification_debug_info_* ids appear only in this holder and have no copy in
     * the other string holders.
     */
    public static final int debugtool_notification_debug_info_activity_not_found = R.string.debugtool_notification_debug_info_activity_not_found;
    public static final int debugtool_notification_debug_info_copied_label = R.string.debugtool_notification_debug_info_copied_label;
    public static final int debugtool_notification_debug_info_copy = R.string.debugtool_notification_debug_info_copy;
    public static final int debugtool_notification_debug_info_no_action = R.string.debugtool_notification_debug_info_no_action;
    public static final int debugtool_notification_debug_info_process = R.string.debugtool_notification_debug_info_process;
    public static final int debugtool_notification_debug_info_show_image = R.string.debugtool_notification_debug_info_show_image;

    /**
     * Private, so no instance is made outside this class.
     */
    private StringIds() {
    }
}
