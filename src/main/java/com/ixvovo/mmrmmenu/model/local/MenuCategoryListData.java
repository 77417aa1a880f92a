package com.ixvovo.mmrmmenu.model.local;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * A row of the discrete menu's category list: a title-only header (view type 10) for a category
 * with sub-categories, or a category shown with the image of one of its menu items.
 */
public class MenuCategoryListData {

    public static final int VIEW_TYPE_HEADER = 10;
    public static final int VIEW_TYPE_CATEGORY = 12;

    private int viewType;
    private String title;
    private int categoryId;
    private int menuItemId;
    private FeatureImage featureImage;

    public MenuCategoryListData(String title) {
        viewType = VIEW_TYPE_HEADER;
        this.title = title;
    }

    public MenuCategoryListData(String title, int categoryId, int menuItemId) {
        viewType = VIEW_TYPE_CATEGORY;
        this.title = title;
        this.categoryId = categoryId;
        this.menuItemId = menuItemId;
    }

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getMenuItemId() {
        return menuItemId;
    }

    public FeatureImage getFeatureImage() {
        return featureImage == null ? new FeatureImage() : featureImage;
    }

    public void setFeatureImage(FeatureImage featureImage) {
        this.featureImage = featureImage;
    }
}
