package com.ixvovo.mmrmmycoupon;

/**
 * resource ids used by mmrm lib
 */
public final class MyCouponResourceIds {

    /**
     * mmrm library resource array id
     */
    public static final int mmrmbase_image_resource = 0x7f030001;

    /**
     * mmrm library resource array id
     */
    public static final int mmrmbase_string_resource = 0x7f030002;


    /**
     * mmrm library resource array id
     */
    public static final int mmrmnetwork_string_resource = 0x7f030017;

    /**
     * mmrm library resource array id
     */
    public static final int mmrmmycoupon_image_resource = 0x7F030015;
    /**
     * mmrm library resource array id
     */
    public static final int mmrmmycoupon_string_resource = 0x7F030016;


    /**
     * MyCouponResourceChecker never returns this id; it uses only the mmrmmycoupon image and
     * string array ids.
     */
    public static final int debugtool_http_transaction_copy_action = 0x7f030000;
}
