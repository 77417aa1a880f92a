/*
 * Holds one item of a CMS search answer. Missing strings come back as empty strings, and a missing
 * image or link block comes back as a new empty object, so callers can read nested values without
 * null checks. The two int fields are 0 when absent.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * One CMS list item (an ad, a news item, an EDM or a FAQ entry) with the links it opens.
 */
public class CMSSearchListItemBean {
    private int id;
    private int brand_id;
    private String title;
    private String sub_title;
    private FeatureImage feature_image;
    private LinkBlockBean link_block;
    private String release_start_datetime;

    public int getId() {
        return id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getSub_title() {
        return sub_title == null ? "" : sub_title;
    }

    /**
     * When no image was sent, each call builds a new FeatureImage, so changes made to the returned
     * object are not kept.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    /**
     * Like the image getter, this returns a new LinkBlockBean on each call when none was sent.
     */
    public LinkBlockBean getLink_block() {
        return link_block == null ? new LinkBlockBean() : link_block;
    }

    public String getRelease_start_datetime() {
        return release_start_datetime == null ? "" : release_start_datetime;
    }
}
