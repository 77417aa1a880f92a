/*
 * Copies view ids out of the app's generated R.id class into static final int fields, which are
 * set at class initialization, for this package's view lookups.
 */
package app.debugtool.core;

import com.knn.app.R;

/**
 * The debug toolkit's view id resource ids that this package's callers use, each named as its
 * R.id entry in the app's resource table.
 */
public final class IdRes {
    public static final int empty_text = R.id.empty_text;
    /**
     * http_transaction_duration and http_transaction_request_time are separate R.id entries from
     * app.debug.toolkit.IdRes's http_transaction_request_duration and
     * http_transaction_request_time_at, so the two holders hold different values there.
     */
    public static final int http_transaction_duration = R.id.http_transaction_duration;
    public static final int http_transaction_method = R.id.http_transaction_method;
    public static final int http_transaction_request_host = R.id.http_transaction_request_host;
    public static final int http_transaction_request_path = R.id.http_transaction_request_path;
    public static final int http_transaction_request_time = R.id.http_transaction_request_time;
    public static final int http_transaction_response_code = R.id.http_transaction_response_code;
    public static final int notification_body = R.id.notification_body;
    public static final int notification_datetime = R.id.notification_datetime;
    public static final int notification_image = R.id.notification_image;
    public static final int notification_link = R.id.notification_link;
    public static final int notification_title = R.id.notification_title;
    public static final int root_layout = R.id.root_layout;

    /**
     * Private; the class is only read statically.
     */
    private IdRes() {
    }
}
