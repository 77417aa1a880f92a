/*
 * Gives the shared resource checker the news module's settings: two resource-array ids, the public
 * fields of StringResourceIds to inspect, a name rule and the tag "News".
 */
package com.ixvovo.mmrmnews.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmnews.StringResourceIds;
import com.ixvovo.mmrmnews.ResourceIds;

import java.lang.reflect.Field;

public class NewsResourceChecker extends BaseResourceChecker {

    @Override
    protected int getImageResourceArrayId() {
        return ResourceIds.mmrmnews_image_resource;
    }

    @Override
    protected int getStringResourceArrayId() {
        return ResourceIds.mmrmnews_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringResourceIds.class.getFields();
    }

    @Override
    protected boolean stringResourceCheckRule(String resourceName) {
        // Only string names starting with "newslist_" pass this rule.
        return resourceName.startsWith("newslist_");
    }

    @Override
    protected String getTag() {
        return "News";
    }
}
