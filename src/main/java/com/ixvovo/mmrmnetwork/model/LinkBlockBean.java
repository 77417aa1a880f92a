/*
 * Holds a link block's title and links; null values read back as an empty string or a new empty
 * list, and that list is not stored, so adding to it leaves the bean unchanged.
 */
package com.ixvovo.mmrmnetwork.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled block of related links.
 */
public class LinkBlockBean {

    private String title;

    private List<LinkBean> links;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public List<LinkBean> getLinks() {
        return links == null ? new ArrayList<>() : links;
    }
}
