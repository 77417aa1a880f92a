/*
 * Holds one product as the server sent it, and its getters replace missing values with empty ones
 * so screens can use the title, price or images without null checks. getContent is the only getter
 * that passes null through.
 */
package com.ixvovo.mmrmmenu.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One menu item (product). The brief form carries title, summary, price and feature image; the
 * full form adds the images, meta and HTML content.
 */
public class MenuItemInformationBean {

    private int menu_item_id;
    private String title;
    private String summary;
    private String price;
    private FeatureImage feature_image;
    private List<FeatureImage> images;
    private List<KeyValueBean> meta;
    private String content;

    public int getMenu_item_id() {
        return menu_item_id;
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

    public FeatureImage getFeature_image() {
        // When feature_image is missing, each call makes a new FeatureImage, so changes made to
        // that object are not kept.
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<FeatureImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    /**
     * Unlike the other getters, returns null when the answer had no content.
     */
    public String getContent() {
        return content;
    }
}
