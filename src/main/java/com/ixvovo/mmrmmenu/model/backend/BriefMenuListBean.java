package com.ixvovo.mmrmmenu.model.backend;

/**
 * One menu of a brand, as menu/brief_menu_list lists it.
 */
public class BriefMenuListBean {

    private int menu_id;
    private int brand_id;
    private String title;

    public int getMenu_id() {
        return menu_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
