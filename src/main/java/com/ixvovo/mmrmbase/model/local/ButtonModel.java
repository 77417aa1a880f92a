package com.ixvovo.mmrmbase.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one screen in the Buttons config asset. A screen uses the groups it needs; the
 * others read as empty.
 */
public class ButtonModel {
    private List<ButtonBean> main_button;
    private List<ButtonBean> bottom_button;
    private List<ButtonBean> third_party_button;
    private List<ButtonBean> accessory_button;
    private NavigationBar navigation_bar;

    public List<ButtonBean> getMain_button() {
        return main_button == null ? new ArrayList<>() : main_button;
    }

    public List<ButtonBean> getBottom_button() {
        return bottom_button == null ? new ArrayList<>() : bottom_button;
    }

    public List<ButtonBean> getThird_party_button() {
        return third_party_button == null ? new ArrayList<>() : third_party_button;
    }

    public List<ButtonBean> getAccessory_button() {
        return accessory_button == null ? new ArrayList<>() : accessory_button;
    }

    public NavigationBar getNavigation_bar() {
        return navigation_bar == null ? new NavigationBar() : navigation_bar;
    }
}
