/*
 * Declares six fixed int constants named after debug-tool, base, network and news resources; the
 * class has no other members or behaviour.
 */
package com.ixvovo.mmrmnews;

public final class ResourceIds {
    public static final int debugtool_http_transaction_copy_action = 2130903040;

    public static final int mmrmbase_string_resource = 2130903042;
    public static final int mmrmbase_image_resource = 2130903041;
    public static final int mmrmnetwork_string_resource = 2130903063;

    public static final int mmrmnews_image_resource = 2130903064;
    public static final int mmrmnews_string_resource = 2130903065;
}
