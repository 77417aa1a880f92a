/*
 * Holds one inbox message as parsed from the backend, and no getter returns null: missing text
 * reads as an empty string, a missing image or link block as a new empty bean.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * One message of the public or the member inbox.
 */
public class MessageInboxBean {
    private int id;
    private int brand_id;
    private String title;
    private String sub_title;
    private String summary;
    /**
     * Kept as the text the backend sends; nothing here parses it.
     */
    private String datetime;
    private FeatureImage feature_image;
    private LinkBlockBean link_block;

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

    public String getSummary() {
        return summary == null ? "" : summary;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }

    /**
     * Without an image, each call builds a new empty FeatureImage, so changes made to it are not
     * kept.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public LinkBlockBean getLink_block() {
        return link_block == null ? new LinkBlockBean() : link_block;
    }
}
