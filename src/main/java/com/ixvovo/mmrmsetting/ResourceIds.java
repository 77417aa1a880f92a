/*
 * Holds integer resource identifiers for this and related modules' string, image and debug tool
 * resources. One of them is assigned in a static initializer rather than inline.
 */
package com.ixvovo.mmrmsetting;

public final class ResourceIds {
    public static final int mmrmsetting_string_resource;

    public static final int mmrmbase_string_resource = 2130903042;

    public static final int mmrmnetwork_string_resource = 2130903063;

    public static final int mmrmbase_image_resource = 2130903041;

    public static final int debugtool_http_transaction_copy_action = 2130903040;

    static {
        mmrmsetting_string_resource = 2130903074;
    }
}
