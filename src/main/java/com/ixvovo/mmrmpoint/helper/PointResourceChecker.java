/*
 * Supplies the point module's settings to the shared resource checker: its tag, the resource array
 * ids, the public fields of StringResourceIds read by reflection, and the rule for which string
 * names belong to this module.
 */
package com.ixvovo.mmrmpoint.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmpoint.PointResourceIds;
import com.ixvovo.mmrmpoint.StringResourceIds;

import java.lang.reflect.Field;

public class PointResourceChecker extends BaseResourceChecker {
    @Override
    protected String getTag() {
        return "Point";
    }

    @Override
    protected int getStringResourceArrayId() {
        return PointResourceIds.mmrmpoint_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringResourceIds.class.getFields();
    }

    @Override
    protected int getImageResourceArrayId() {
        return PointResourceIds.mmrmpoint_image_resource;
    }

    @Override
    protected boolean stringResourceCheckRule(String stringResourceName) {
        // A name qualifies if it starts with any of the five prefixes, so "mypoint_title" passes
        // while "coupon_title" does not.
        return stringResourceName.startsWith("point_")
                || stringResourceName.startsWith("mypoint_")
                || stringResourceName.startsWith("expiringpoint_")
                || stringResourceName.startsWith("pointsearchresult_")
                || stringResourceName.startsWith("pointinformation_");
    }
}
