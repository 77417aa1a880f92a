/*
 * Declares named integer resource identifiers as constants so code can refer to them by name; the
 * class has no methods.
 */
package com.ixvovo.mmrmreward;

public final class ResourceIds {
    public static final int debugtool_http_transaction_copy_action = 0x7f030000;
    public static final int mmrmbase_image_resource = 0x7f030001;
    public static final int mmrmbase_string_resource = 0x7f030002;
    public static final int mmrmnetwork_string_resource = 0x7f030017;
    public static final int mmrmreward_image_resource = 0x7f03001e;
    public static final int mmrmreward_string_resource = 0x7f03001f;
}
