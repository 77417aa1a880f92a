/*
 * Plugs the coupon activity module into BaseResourceChecker by supplying a tag, the image and
 * string resource array ids, and the public fields of StringResourceIds.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmcouponactivity.StringResourceIds;
import com.ixvovo.mmrmcouponactivity.CouponActivityResourceIds;

import java.lang.reflect.Field;

public class CouponActivityResourceChecker extends BaseResourceChecker {


    @Override
    protected String getTag() {
        return "Coupon Activity";
    }

    @Override
    protected int getImageResourceArrayId() {
        return CouponActivityResourceIds.mmrmcouponactivity_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return CouponActivityResourceIds.mmrmcouponactivity_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringResourceIds.class.getFields();
    }

    /**
     * The prefix test is case-sensitive: couponactivitylist_sec passes, g_ok does not.
     */
    @Override
    protected boolean stringResourceCheckRule(String key) {
        return key.startsWith("coupon");
    }
}
