/*
 * Holds integer resource identifiers as compile-time constants that other code can reference
 * directly.
 */
package com.ixvovo.mmrmbase;

public final class ResourceIds {
  public static final int mmrmbase_image_resource = 2130903041;

  public static final int mmrmbase_string_resource = 2130903042;

  public static final int debugtool_http_transaction_copy_action = 2130903040;

  public static final int mmrmnetwork_string_resource = 2130903063;
}
