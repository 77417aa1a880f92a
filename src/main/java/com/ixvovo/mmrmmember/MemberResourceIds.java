/*
 * Holds fixed integer resource identifiers as public static final constants. They cover the base,
 * member, level, coupon, network and point modules, plus one debug-tool action. The class is final
 * and adds no behaviour of its own.
 */
package com.ixvovo.mmrmmember;

public final class MemberResourceIds {
    public static final int debugtool_http_transaction_copy_action = 2130903040;
    public static final int mmrmbase_image_resource = 2130903041;
    public static final int mmrmbase_string_resource = 2130903042;
    public static final int mmrmlevel_string_resource = 2130903053;
    public static final int mmrmmember_image_resource = 2130903054;
    public static final int mmrmmember_string_resource = 2130903055;
    public static final int mmrmmycoupon_image_resource = 2130903061;
    public static final int mmrmmycoupon_string_resource = 2130903062;
    public static final int mmrmnetwork_string_resource = 2130903063;
    public static final int mmrmpoint_image_resource = 2130903066;
    public static final int mmrmpoint_string_resource = 2130903067;
}
