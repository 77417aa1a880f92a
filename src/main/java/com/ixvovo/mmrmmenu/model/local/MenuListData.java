/*
 * Turns either a category name or a MenuItemInformationBean into one list row, tagged with a view
 * type the adapter switches on; getters replace a null string with an empty one and a null image
 * with a new FeatureImage.
 */
package com.ixvovo.mmrmmenu.model.local;

import com.ixvovo.mmrmmenu.model.backend.MenuItemInformationBean;
import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * A row of the fusion menu list: a category header (view type 10) or a menu item.
 */
public class MenuListData {

    public static final int VIEW_TYPE_HEADER = 10;
    public static final int VIEW_TYPE_ITEM = 12;

    private int viewType;
    private int menuItemId;
    private String title;
    private String summary;
    private String price;
    private FeatureImage featureImage;

    /**
     * A header row titled with the category path.
     */
    public MenuListData(String categoryName) {
        // Header rows keep menuItemId at 0 and leave summary, price and image null, which the
        // getters read back as empty values.
        viewType = VIEW_TYPE_HEADER;
        title = categoryName;
    }

    /**
     * Takes the id, title, summary, price and image from the bean once, at construction.
     */
    public MenuListData(MenuItemInformationBean bean) {
        viewType = VIEW_TYPE_ITEM;
        menuItemId = bean.getMenu_item_id();
        title = bean.getTitle();
        summary = bean.getSummary();
        price = bean.getPrice();
        featureImage = bean.getFeature_image();
    }

    public int getViewType() {
        return viewType;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public FeatureImage getFeatureImage() {
        return featureImage == null ? new FeatureImage() : featureImage;
    }
}
