/*
 * Holds integer resource ids as constants. The last two are assigned in the static block, so they
 * are not compile-time constants. As a result they are not inlined into other classes and cannot
 * be used as switch case labels.
 */
package com.ixvovo.mmrmstore;

public final class StoreResourceIds
{
  public static final  int debugtool_http_transaction_copy_action             = 2130903040;
  public static final  int mmrmbase_image_resource                            = 2130903041;
  public static final  int mmrmbase_string_resource                           = 2130903042;
  public static final  int mmrmnetwork_string_resource                        = 2130903063;
  public static final  int mmrmstore_image_resource;
  public static final  int mmrmstore_string_resource;

  static
  {
    mmrmstore_image_resource = 2130903075;
    mmrmstore_string_resource = 2130903076;
  }
}
