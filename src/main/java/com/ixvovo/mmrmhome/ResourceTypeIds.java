/*
 * Holds int ids for array resources as public static constants, with image and string entries for
 * each module prefix. Most values are set in their declarations; the two home-module ids are set
 * in a static block.
 */
package com.ixvovo.mmrmhome;

/**
 * Array resource ids.
 */
public final class ResourceTypeIds {
    public static final int debugtool_http_transaction_copy_action = 2130903040;
    public static final int mmrmbase_image_resource = 2130903041;
    public static final int mmrmbase_string_resource = 2130903042;
    public static final int mmrmcms_image_resource = 2130903045;
    public static final int mmrmcms_string_resource = 2130903046;
    /**
     * These two are blank finals assigned in the static block, so they are not compile-time
     * constants. Readers get them when this class initializes rather than as inlined values, and
     * they cannot be switch case labels.
     */
    public static final int mmrmhome_image_resource;
    public static final int mmrmhome_string_resource;
    public static final int mmrmlevel_string_resource = 2130903053;
    public static final int mmrmmember_image_resource = 2130903054;
    public static final int mmrmmember_string_resource = 2130903055;
    public static final int mmrmmycoupon_image_resource = 2130903061;
    public static final int mmrmmycoupon_string_resource = 2130903062;
    public static final int mmrmnetwork_string_resource = 2130903063;
    public static final int mmrmpoint_image_resource = 2130903066;
    public static final int mmrmpoint_string_resource = 2130903067;

    static {
        // Runs once when the class initializes. Each blank final must be assigned exactly once
        // here, or the class does not compile.
        mmrmhome_image_resource = 2130903051;
        mmrmhome_string_resource = 2130903052;
    }
}
