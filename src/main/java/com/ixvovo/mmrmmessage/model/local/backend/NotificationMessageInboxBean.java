/*
 * Holds one inbox notification as the response delivers it. Nothing in the class assigns the
 * fields, and unlike the mission beans its getters pass a null string or a null link_block through
 * unchanged.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

/**
 * One notification of the member's notification inbox, with whether the member has read it.
 */
public class NotificationMessageInboxBean {

    private int id;
    private String title;
    private String sub_title;
    private String datetime;
    private boolean is_read;
    private LinkBlockBean link_block;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getDatetime() {
        return datetime;
    }

    public boolean isIs_read() {
        return is_read;
    }

    public LinkBlockBean getLink_block() {
        return link_block;
    }
}
