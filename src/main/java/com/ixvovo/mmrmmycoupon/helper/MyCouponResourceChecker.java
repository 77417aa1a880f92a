/*
 * Feeds the base resource checker the coupon module's image and string resource-array ids and the
 * StringIds fields to inspect. It also supplies a log tag and a prefix rule for which string keys
 * belong to this module.
 */
package com.ixvovo.mmrmmycoupon.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmycoupon.MyCouponResourceIds;
import com.ixvovo.mmrmmycoupon.StringIds;

import java.lang.reflect.Field;

public class MyCouponResourceChecker extends BaseResourceChecker {

    @Override
    protected int getImageResourceArrayId() {
        return MyCouponResourceIds.mmrmmycoupon_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return MyCouponResourceIds.mmrmmycoupon_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        // Only public fields of StringIds are returned, so only public string ids are checked.
        return StringIds.class.getFields();
    }

    @Override
    protected String getTag() {
        return "My Coupon";
    }

    @Override
    protected boolean stringResourceCheckRule(String keyName) {
        // For example, mycouponlist_footer and couponcode_ keys pass, while common_list_main_text
        // does not.
        return keyName.startsWith("mycoupon") || keyName.startsWith("couponcode_");
    }


}
