/*
 * Declares fixed integer resource id constants, each named after the module it belongs to; the
 * final class holds nothing but these values.
 */
package com.ixvovo.mmrmpoint;

public final class PointResourceIds {
    public static final int debugtool_http_transaction_copy_action = 2130903040;
    public static final int mmrmbase_image_resource = 2130903041;
    public static final int mmrmbase_string_resource = 2130903042;
    public static final int mmrmnetwork_string_resource = 2130903063;

    public static final int mmrmpoint_image_resource = 2130903066;
    public static final int mmrmpoint_string_resource = 2130903067;
}
