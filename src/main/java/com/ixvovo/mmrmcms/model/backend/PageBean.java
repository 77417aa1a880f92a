/*
 * Holds one CMS page as parsed from the server. The title, feature image, lists and bottom link
 * block each fall back to an empty value when the field is missing, so callers can read or iterate
 * without null checks.
 */
package com.ixvovo.mmrmcms.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One CMS page. A book's page list carries the summary fields; cms_book_page adds the content,
 * meta, images and link blocks.
 */
public class PageBean {

    private int page_id;
    private int brand_id;
    private String title;
    private FeatureImage feature_image;
    private boolean page_has_detail;
    private String content;
    private List<KeyValueBean> meta;
    private List<FeatureImage> images;
    private List<LinkBlockBean> link_blocks;
    private LinkBlockBean bottom_link_block;

    public int getPage_id() {
        return page_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public FeatureImage getFeature_image() {
        // A new empty FeatureImage comes back on each call when the field is missing, so changes
        // made to it are not kept in the page.
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public boolean isPage_has_detail() {
        return page_has_detail;
    }

    /**
     * Unlike the other object getters, this one has no fallback and returns null when the content
     * is missing, as in a book's page list.
     */
    public String getContent() {
        return content;
    }

    public List<KeyValueBean> getMeta() {
        // A missing list yields a new empty list on every call, so items added to it are not
        // stored in the page.
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<FeatureImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public List<LinkBlockBean> getLink_blocks() {
        return link_blocks == null ? new ArrayList<>() : link_blocks;
    }

    public LinkBlockBean getBottom_link_block() {
        return bottom_link_block == null ? new LinkBlockBean() : bottom_link_block;
    }
}
