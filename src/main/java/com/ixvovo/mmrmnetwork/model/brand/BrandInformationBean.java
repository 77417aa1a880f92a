/*
 * Carries one brand's data. Every text getter turns null into an empty string, and every object
 * getter turns null into a new empty bean. Callers can therefore chain calls such as
 * getLocation().isInvalidLocation() without null checks. Those fresh beans are not stored back, so
 * anything set on them is lost. getBrand_book_id is the one object getter that can still return
 * null. The int and boolean fields read 0 and false when absent.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.LocationBean;

/**
 * One brand: its texts, contact data, images and map pins; the full information adds the content,
 * links and book.
 */
public class BrandInformationBean {

    private int brand_id;

    private String brand_code;

    private String title;

    private String summary;

    private String content;

    private String tel;

    private String email;

    private String address;

    private LocationBean location;

    private FeatureImage feature_image;

    private FeatureImage feature_image_small;

    private FeatureImage map_pin_selected;

    private FeatureImage map_pin_unselect;

    /**
     * A missing block becomes a LinkBlockBean whose getters give an empty title and an empty list,
     * so a link section can render from it without checks.
     */
    private LinkBlockBean link_block;

    private Integer brand_book_id;

    private boolean brand_has_menu;

    private boolean is_head_quarter;

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_code() {
        return brand_code == null ? "" : brand_code;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getTel() {
        return tel == null ? "" : tel;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    /**
     * A missing location becomes a bean at (0, 0), which isInvalidLocation reports as invalid, so
     * such a brand reads as having no position.
     */
    public LocationBean getLocation() {
        return location == null ? new LocationBean() : location;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public FeatureImage getFeature_image_small() {
        return feature_image_small == null ? new FeatureImage() : feature_image_small;
    }

    public FeatureImage getMap_pin_selected() {
        return map_pin_selected == null ? new FeatureImage() : map_pin_selected;
    }

    public FeatureImage getMap_pin_unselect() {
        return map_pin_unselect == null ? new FeatureImage() : map_pin_unselect;
    }

    public LinkBlockBean getLink_block() {
        return link_block == null ? new LinkBlockBean() : link_block;
    }

    /**
     * Null when the answer carries no book id; unboxing it to int without a check throws
     * NullPointerException.
     */
    public Integer getBrand_book_id() {
        return brand_book_id;
    }

    public boolean isBrand_has_menu() {
        return brand_has_menu;
    }

    public boolean isIs_head_quarter() {
        return is_head_quarter;
    }
}
