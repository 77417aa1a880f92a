/*
 * Holds one store as parsed from the store information answer. Each getter of a String field
 * returns "" when the value is missing, location and feature image fall back to new empty objects,
 * and images to a new empty list. brand_id, store_book_id and store_menu_id are nullable Integers
 * with no default, so callers must check them for null. store_id is a primitive and reads 0 when
 * absent.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LocationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One store: its brand, texts, contact data and position; the full information ("all") adds the
 * content, photos, book and menu.
 */
public class StoreInformationBean {

    private int store_id;

    private String code;

    private Integer brand_id;

    private String title;

    private String address;

    private String tel;

    private String email;

    private String content;

    private LocationBean location;

    private FeatureImage feature_image;

    private List<FeatureImage> images;

    /**
     * Returned as a plain Integer, like store_menu_id, so null tells an absent book apart from a
     * real id.
     */
    private Integer store_book_id;

    private Integer store_menu_id;

    public int getStore_id() {
        return store_id;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public Integer getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public LocationBean getLocation() {
        return location == null ? new LocationBean() : location;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<FeatureImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public Integer getStore_book_id() {
        return store_book_id;
    }

    public Integer getStore_menu_id() {
        return store_menu_id;
    }
}
