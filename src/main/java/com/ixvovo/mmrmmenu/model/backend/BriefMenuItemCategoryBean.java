package com.ixvovo.mmrmmenu.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One category of a menu. previous_id names the parent category; the root's names none of the
 * menu's categories. menu_item_ids are the items filed directly under this category.
 */
public class BriefMenuItemCategoryBean {

    private int category_id;
    private int previous_id;
    private String title;
    private List<Integer> menu_item_ids;

    public int getCategory_id() {
        return category_id;
    }

    public int getPrevious_id() {
        return previous_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<Integer> getMenu_item_ids() {
        return menu_item_ids == null ? new ArrayList<>() : menu_item_ids;
    }
}
