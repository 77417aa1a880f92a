/*
 * Integer resource identifiers for this module, assigned once in the static block below;
 * TransactionResourceChecker reads the transaction image and string array ids from here.
 */
package com.ixvovo.mmrmtransaction;

public final class ResourceIds {
    public static final int debugtool_http_transaction_copy_action;
    public static final int mmrmbase_image_resource;
    public static final int mmrmbase_string_resource;
    public static final int mmrmnetwork_string_resource;
    public static final int mmrmtransaction_image_resource;
    public static final int mmrmtransaction_string_resource;

    static {
        // These finals get their values here, not where they are declared, so they are not
        // compile-time constants and cannot be used as switch case labels.
        mmrmbase_image_resource = 2130903041;
        mmrmbase_string_resource = 2130903042;
        debugtool_http_transaction_copy_action = 2130903040;
        mmrmnetwork_string_resource = 2130903063;
        mmrmtransaction_image_resource = 2130903077;
        mmrmtransaction_string_resource = 2130903078;
    }
}
