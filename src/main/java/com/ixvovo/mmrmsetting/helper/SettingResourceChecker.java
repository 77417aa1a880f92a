/*
 * Configures the base resource checker for the setting module: no image array, the module's string
 * array, and StringResources' public fields as the string list. It logs under the tag "Setting"
 * and checks only output keys that start with "setting".
 */
package com.ixvovo.mmrmsetting.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmsetting.ResourceIds;
import com.ixvovo.mmrmsetting.StringResources;

import java.lang.reflect.Field;

public class SettingResourceChecker extends BaseResourceChecker {
    @Override
    protected int getImageResourceArrayId() {
        return 0;
    }

    @Override
    protected int getStringResourceArrayId() {
        return ResourceIds.mmrmsetting_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringResources.class.getFields();
    }

    @Override
    protected String getTag() {
        return "Setting";
    }

    @Override
    protected boolean stringResourceCheckRule(String outputKey) {
        return outputKey.startsWith("setting");
    }
}
