/*
 * Supplies BaseResourceChecker with this module's settings: the two array ids from
 * ServiceResourceIds, the tag "Service", the public fields of ResourceIds as the string resource
 * fields, and a rule that accepts only names starting with "serviceterms_".
 */
package com.ixvovo.mmrmservice.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmservice.ResourceIds;
import com.ixvovo.mmrmservice.ServiceResourceIds;

import java.lang.reflect.Field;

public class ServiceResourceChecker extends BaseResourceChecker {

    @Override
    protected int getStringResourceArrayId() {
        return ServiceResourceIds.mmrmservice_string_resource;
    }

    @Override
    protected int getImageResourceArrayId() {
        return ServiceResourceIds.mmrmservice_image_resource;
    }

    @Override
    protected String getTag() {
        return "Service";
    }

    @Override
    protected Field[] getStringResourceFields() {
        return ResourceIds.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String rule) {
        // For example "serviceterms_title", the title used by ServiceTermListActivity, returns
        // true, while any name without that prefix returns false.
        if (rule.startsWith("serviceterms_")) {
            return true;
        }
        return false;
    }
}
