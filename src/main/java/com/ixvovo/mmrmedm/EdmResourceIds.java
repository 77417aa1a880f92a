/*
 * Groups named int constants as fixed compile-time values for other code to reference, with no
 * state or behavior of its own.
 */
package com.ixvovo.mmrmedm;

public final class EdmResourceIds {
	public static final int debugtool_http_transaction_copy_action = 0x7f030000;
	public static final int mmrmbase_image_resource = 0x7f030001;
	public static final int mmrmbase_string_resource = 0x7f030002;
	public static final int mmrmedm_image_resource = 0x7f030009;
	public static final int mmrmedm_string_resource = 0x7f03000a;
	public static final int mmrmnetwork_string_resource = 0x7f030017;
}
