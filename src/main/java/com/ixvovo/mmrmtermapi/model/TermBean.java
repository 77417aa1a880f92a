/*
 * Holds one term's id, title, content and version. Each string getter returns "" in place of null,
 * so callers need no null check.
 */
package com.ixvovo.mmrmtermapi.model;

/**
 * One term (terms of service, privacy, ...) in one version.
 */
public class TermBean {

    private int id;

    private String title;

    private String content;

    private String version;

    /**
     * No fallback is needed here: an id that was never set reads as the int default 0.
     */
    public int getId() {
        return id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }
}
