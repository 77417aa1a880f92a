/*
 * Holds integer resource identifiers as constants, one of which is assigned in a static
 * initializer instead of inline.
 */
package com.ixvovo.mmrmmenu;

public final class ResourceIds {

    public static final int mmrmmenu_string_resource;
    public static final int mmrmbase_string_resource = 2130903042;
    public static final int mmrmbase_image_resource = 2130903041;
    public static final int mmrmnetwork_string_resource = 2130903063;
    public static final int debugtool_http_transaction_copy_action = 2130903040;

    static {
        mmrmmenu_string_resource = 2130903056;
    }

}
