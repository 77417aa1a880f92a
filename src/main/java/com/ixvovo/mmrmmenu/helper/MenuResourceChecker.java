/*
 * Gives the shared resource checker the menu module's string resource array, the public fields of
 * StringIds read by reflection, and the "Menu" tag, with 0 as the image array id. Only names
 * starting with "menulist_" or "discretemenu" pass the check rule. Two style-specific lists name
 * the strings to leave out.
 */
package com.ixvovo.mmrmmenu.helper;

import com.ixvovo.mmrmbase.helper.BaseResourceChecker;
import com.ixvovo.mmrmmenu.ResourceIds;
import com.ixvovo.mmrmmenu.StringIds;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Menu檢查字串圖片資源
 */

public class MenuResourceChecker extends BaseResourceChecker {

    @Override
    protected int getStringResourceArrayId() {
        return ResourceIds.mmrmmenu_string_resource;
    }

    @Override
    protected Field[] getStringResourceFields() {
        return StringIds.class.getFields();
    }

    @Override
    protected int getImageResourceArrayId() {
        return 0;
    }

    @Override
    protected String getTag() {
        return "Menu";
    }

    @Override
    protected boolean stringResourceCheckRule(String stringResourceName) {
        // The "discretemenu" prefix has no underscore, so "discretemenuitemlist_title" passes as
        // well as "discretemenu_title".
        return stringResourceName.startsWith("menulist_") || stringResourceName.startsWith("discretemenu");
    }

    /**
     * Discrete 樣式, 不檢查的 string resource
     *
     * @return string resource name list
     */
    public List<String> getDiscreteStyleDefaultExcludeList() {
        // Each call builds a new list, so a caller can change it without affecting later calls.
        // This list leaves out the menulist_ strings.
        return new ArrayList<String>() {{
            add("menulist_title");
            add("menulist_b_brandmenu");
            add("menulist_brandmenutitle");
            add("menulist_categoryjoinformat");
            add("menulist_categoryall");
            add("menulist_header");
            add("menulist_categorypickertitle");
        }};
    }

    /**
     * Fusion 樣式, 不檢查的 string resource
     *
     * @return string resource name list
     */
    public List<String> getFusionStyleDefaultExcludeList() {
        // Leaves out the discrete-style strings, including the discretemenuitemlist_ ones.
        return new ArrayList<String>() {{
            add("discretemenu_title");
            add("discretemenu_b_brandmenu");
            add("discretemenu_brandmenutitle");
            add("discretemenu_header");
            add("discretemenuitemlist_title");
            add("discretemenuitemlist_categoryjoinformat");
        }};
    }
}
