/*
 * Supplies BaseResourceChecker with this module's image and string resource array ids, the public
 * fields of AppResourceIds as the string keys to check, and the tag "Mission". Its string rule
 * returns false for every key.
 */
package com.ixvovo.mmrmmission.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmission.MissionResourceIds;
import com.ixvovo.mmrmmission.AppResourceIds;

import java.lang.reflect.Field;

public class MissionResourceChecker extends BaseResourceChecker {
    @Override
    protected int getImageResourceArrayId() {
        return MissionResourceIds.mmrmmission_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return MissionResourceIds.mmrmmission_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return AppResourceIds.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String key) {
        // Returns false whatever key it is given.
        return false;
    }

    @Override
    protected String getTag() {
        return "Mission";
    }
}
