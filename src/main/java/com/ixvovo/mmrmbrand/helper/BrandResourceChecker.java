/*
 * Supplies the brand module's settings to BaseResourceChecker: the tag Brand, the brand image and
 * string array ids, the public fields of StringResources as candidates, and a rule picking which
 * string names to check.
 */
package com.ixvovo.mmrmbrand.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmbrand.BrandResourceIds;
import com.ixvovo.mmrmbrand.StringResources;

import java.lang.reflect.Field;

/**
 * 資源檢查輔助類別
 * LIBRARY 資源檢查實作
 */
public class BrandResourceChecker extends BaseResourceChecker {

    @Override
    protected String getTag() {
        return "Brand";
    }

    @Override
    protected int getImageResourceArrayId() {
        return BrandResourceIds.mmrmbrand_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return BrandResourceIds.mmrmbrand_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringResources.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String resourceName) {
        // Only names with the prefix brandhome_, couponactivitylist_ or pointactivitylist_ pass;
        // for example brandhome_a_nomenumsg is checked while router_store_store is not.
        return resourceName.startsWith("brandhome_") || resourceName.startsWith("couponactivitylist_") || resourceName.startsWith("pointactivitylist_");
    }

}
