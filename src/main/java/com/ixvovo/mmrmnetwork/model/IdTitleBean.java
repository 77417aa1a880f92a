package com.ixvovo.mmrmnetwork.model;

/**
 * An id with its title (a category, an option).
 */
public class IdTitleBean {

    private int id;

    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }
}
