/*
 * Holds fixed integer resource ids for the level module; the level string array id, set in the
 * static block, is the one the level resource checker reads.
 */
package com.ixvovo.mmrmlevel;

public final class LevelResourceIds {

  public static final int debugtool_http_transaction_copy_action = 2130903040;

  public static final int mmrmbase_image_resource = 2130903041;

  public static final int mmrmbase_string_resource = 2130903042;

  public static final int mmrmnetwork_string_resource = 2130903063;

  public static final int mmrmlevel_string_resource;

  static {
    mmrmlevel_string_resource = 2130903053;
  }
}
