/*
 * Supplies the reward module's tag, resource-array ids and string-id fields to the base resource
 * checker, and turns off its string-name rule.
 */
package com.ixvovo.mmrmreward.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmreward.ResourceIds;
import com.ixvovo.mmrmreward.StringResourceIds;

import java.lang.reflect.Field;

public class RewardResourceChecker extends BaseResourceChecker {

    @Override
    protected String getTag() {
        return "Reward";
    }

    @Override
    protected boolean stringResourceCheckRule(String name) {
        // Returns false for every name, ignoring the argument.
        return false;
    }

    @Override
    protected Field[] getStringResourceFields() {
        // getFields() returns only public fields (including inherited public ones), so only public
        // constants of StringResourceIds are checked.
        return StringResourceIds.class.getFields();
    }

    @Override
    protected int getImageResourceArrayId() {
        return ResourceIds.mmrmreward_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return ResourceIds.mmrmreward_string_resource;
    }
}
