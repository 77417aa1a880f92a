/*
 * Declares six int constants named after module image and string resources and a debug tool copy
 * action; the values are not consecutive.
 */
package com.ixvovo.mmrmcms;

public final class ModuleResourceIds {

    public static final int debugtool_http_transaction_copy_action = 2130903040;
    public static final int mmrmbase_image_resource = 2130903041;
    public static final int mmrmbase_string_resource = 2130903042;
    public static final int mmrmcms_image_resource = 2130903045;
    public static final int mmrmcms_string_resource = 2130903046;
    public static final int mmrmnetwork_string_resource = 2130903063;
}
