package app.debugtool.core;

import com.knn.app.R;

/**
 * The debug toolkit's string resource ids that this package's callers use, each named as its
 * R.string entry in the app's resource table.
 */
public final class StringIds {
    public static final int debugtool_http_transaction_cancel = R.string.debugtool_http_transaction_cancel;
    public static final int debugtool_http_transaction_error = R.string.debugtool_http_transaction_error;
    public static final int debugtool_local_notification_channel_id = R.string.debugtool_local_notification_channel_id;
    public static final int debugtool_local_notification_channel_name = R.string.debugtool_local_notification_channel_name;

    private StringIds() {
    }
}
