/*
 * Supplies the "Home" tag, the public fields of ResourceIds and two resource-type array ids to the
 * checks in BaseResourceChecker.
 */
package com.ixvovo.mmrmhome.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmhome.ResourceIds;
import com.ixvovo.mmrmhome.ResourceTypeIds;

import java.lang.reflect.Field;

public class HomeResourceChecker extends BaseResourceChecker {


    @Override
    protected String getTag() {
        return "Home";
    }

    @Override
    protected Field[] getStringResourceFields() {
        // getFields returns only public fields, including inherited ones.
        return ResourceIds.class.getFields();
    }

    @Override
    protected int getStringResourceArrayId() {
        return ResourceTypeIds.mmrmhome_string_resource;
    }

    @Override
    protected int getImageResourceArrayId() {
        return ResourceTypeIds.mmrmhome_image_resource;
    }

    @Override
    protected boolean stringResourceCheckRule(String fieldName) {
        // Returns false for every field name, whatever its value.
        return false;
    }
}
