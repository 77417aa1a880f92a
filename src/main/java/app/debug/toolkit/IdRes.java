/*
 * Copies view ids out of the app's generated R.id class into static final int fields, which are
 * set when this class is first initialized, so code in this package can name them through one
 * holder. The class has no logic or state beyond these values.
 */
package app.debug.toolkit;

import com.knn.app.R;

/**
 * The debug toolkit's view id resource ids that this package's callers use, each named as its
 * R.id entry in the app's resource table.
 */
public final class IdRes {
    public static final int copy = R.id.copy;
    public static final int create_file = R.id.create_file;
    public static final int fragment_container = R.id.fragment_container;
    public static final int http_transaction_data_list = R.id.http_transaction_data_list;
    /**
     * http_transaction_method, http_transaction_request_host, http_transaction_request_path and
     * http_transaction_response_code read the same R.id entries as the like-named fields of
     * app.debugtool.core.IdRes, so both holders carry equal values for them.
     */
    public static final int http_transaction_method = R.id.http_transaction_method;
    public static final int http_transaction_request_body = R.id.http_transaction_request_body;
    /**
     * Each *_title field pairs with the field of the same stem as its label view. Content type,
     * duration, request headers, response code, response body and response headers have one;
     * method, host, path, time and request body do not.
     */
    public static final int http_transaction_request_content_type = R.id.http_transaction_request_content_type;
    public static final int http_transaction_request_content_type_title = R.id.http_transaction_request_content_type_title;
    public static final int http_transaction_request_duration = R.id.http_transaction_request_duration;
    public static final int http_transaction_request_duration_title = R.id.http_transaction_request_duration_title;
    public static final int http_transaction_request_headers = R.id.http_transaction_request_headers;
    public static final int http_transaction_request_headers_title = R.id.http_transaction_request_headers_title;
    public static final int http_transaction_request_host = R.id.http_transaction_request_host;
    public static final int http_transaction_request_path = R.id.http_transaction_request_path;
    public static final int http_transaction_request_time_at = R.id.http_transaction_request_time_at;
    public static final int http_transaction_response_body = R.id.http_transaction_response_body;
    public static final int http_transaction_response_body_title = R.id.http_transaction_response_body_title;
    public static final int http_transaction_response_code = R.id.http_transaction_response_code;
    public static final int http_transaction_response_code_title = R.id.http_transaction_response_code_title;
    public static final int http_transaction_response_headers = R.id.http_transaction_response_headers;
    public static final int http_transaction_response_headers_title = R.id.http_transaction_response_headers_title;
    public static final int notification_data_list = R.id.notification_data_list;
    public static final int progress_bar = R.id.progress_bar;
    public static final int transaction_tab = R.id.transaction_tab;

    /**
     * Private, so no instance is made outside this class and the fields are only read statically.
     */
    private IdRes() {
    }
}
