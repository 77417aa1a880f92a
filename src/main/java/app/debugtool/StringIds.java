package app.debugtool;

import com.knn.app.R;

/**
 * The debug toolkit's string resource ids that this package's callers use, each named as its
 * R.string entry in the app's resource table.
 */
public final class StringIds {
    public static final int debugtool_http_transaction_content_type = R.string.debugtool_http_transaction_content_type;
    public static final int debugtool_http_transaction_duration_unit = R.string.debugtool_http_transaction_duration_unit;
    public static final int debugtool_http_transaction_method = R.string.debugtool_http_transaction_method;
    public static final int debugtool_http_transaction_request_duration = R.string.debugtool_http_transaction_request_duration;
    public static final int debugtool_http_transaction_request_time = R.string.debugtool_http_transaction_request_time;
    public static final int debugtool_http_transaction_request_url = R.string.debugtool_http_transaction_request_url;
    public static final int debugtool_http_transaction_response_code = R.string.debugtool_http_transaction_response_code;
    public static final int debugtool_http_transaction_share_title = R.string.debugtool_http_transaction_share_title;

    private StringIds() {
    }
}
