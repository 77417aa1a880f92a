/*
 * Holds a fixed set of integer resource identifiers as public static final constants, letting
 * other code refer to them by name; it has no behavior.
 */
package com.ixvovo.mmrmpointactivity;

public final class PointActivityResourceIds {

    public static final int mmrmbase_image_resource = 2130903041;
    public static final int mmrmbase_string_resource = 2130903042;

    public static final int mmrmpointactivity_image_resource = 2130903068;
    public static final int mmrmpointactivity_string_resource = 2130903069;

    public static final int debugtool_http_transaction_copy_action = 2130903040;
    public static final int mmrmnetwork_string_resource = 2130903063;
}
