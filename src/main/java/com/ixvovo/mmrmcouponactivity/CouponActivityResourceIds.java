/*
 * Fixed integer constants for resources of this module and the modules it depends on, given as
 * literal values instead of generated references.
 */
package com.ixvovo.mmrmcouponactivity;

public final class CouponActivityResourceIds {

    public static final int mmrmbase_image_resource = 2130903041;
    public static final int mmrmbase_string_resource = 2130903042;
    public static final int mmrmnetwork_string_resource = 2130903063;
    public static final int mmrmcouponactivity_image_resource = 2130903047;
    public static final int mmrmcouponactivity_string_resource = 2130903048;
    public static final int debugtool_http_transaction_copy_action = 2130903040;
}
