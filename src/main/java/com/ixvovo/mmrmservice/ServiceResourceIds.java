/*
 * Integer ids of array resources for this module and its dependencies; ServiceResourceChecker
 * reads the two mmrmservice ids.
 */
package com.ixvovo.mmrmservice;

// Array resource ids of this module and its dependencies
public final class ServiceResourceIds {

    public static final int mmrmbase_string_resource = 2130903042;
    public static final int mmrmbase_image_resource = 2130903041;
    /**
     * Declared final without a value, so the static block below must assign it exactly once.
     */
    public static final int mmrmservice_string_resource;
    public static final int mmrmservice_image_resource;
    public static final int debugtool_http_transaction_copy_action = 2130903040;
    public static final int mmrmnetwork_string_resource = 2130903063;

    static {
        mmrmservice_image_resource = 2130903072;
        mmrmservice_string_resource = 2130903073;
    }

}
