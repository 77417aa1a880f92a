/*
 * Fixed integer resource identifiers for the mission module's image and string resources, plus one
 * for a debug tool copy action.
 */
package com.ixvovo.mmrmmission;

public final class MissionResourceIds {
    public static final int mmrmbase_image_resource = 2130903041;

    public static final int mmrmbase_string_resource = 2130903042;

    public static final int mmrmnetwork_string_resource = 2130903063;

    public static final int mmrmmission_image_resource = 2130903059;

    public static final int mmrmmission_string_resource = 2130903060;

    public static final int debugtool_http_transaction_copy_action = 2130903040;
}
