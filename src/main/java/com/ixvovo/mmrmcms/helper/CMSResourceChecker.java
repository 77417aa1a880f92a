/*
 * Supplies the CMS module's tag, its image and string resource array ids, a string key rule and
 * the public fields of StringResourceIds to the base resource checker.
 */
package com.ixvovo.mmrmcms.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmcms.ModuleResourceIds;
import com.ixvovo.mmrmcms.StringResourceIds;

import java.lang.reflect.Field;

public class CMSResourceChecker extends BaseResourceChecker {

    @Override
    protected String getTag() {
        return "CMS";
    }

    @Override
    protected int getImageResourceArrayId() {
        return ModuleResourceIds.mmrmcms_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return ModuleResourceIds.mmrmcms_string_resource;
    }

    @Override
    protected boolean stringResourceCheckRule(String key) {
        // Returns true only for keys starting with one of these three prefixes:
        // "stdstylecms_title" gives true, "g_ok" gives false.
        return key.startsWith("cmspagetoolbar_")
                || key.startsWith("stdstylecms")
                || key.startsWith("picstylecms");
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringResourceIds.class.getFields();
    }
}
