/*
 * Holds one brand id together with the brief menus shown under it, through plain getters and
 * setters with no checks.
 */
package com.ixvovo.mmrmmenu.model.local;

import com.ixvovo.mmrmmenu.model.backend.BriefMenuListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A brand of the menu picker with the menus it has.
 */
public class MenuBrandData {

    private int brandId;
    /**
     * Starts empty, so getMenuBeanList is non-null unless a caller sets null.
     */
    private List<BriefMenuListBean> menuBeanList = new ArrayList<>();

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public List<BriefMenuListBean> getMenuBeanList() {
        return menuBeanList;
    }

    public void setMenuBeanList(List<BriefMenuListBean> menuBeanList) {
        this.menuBeanList = menuBeanList;
    }
}
