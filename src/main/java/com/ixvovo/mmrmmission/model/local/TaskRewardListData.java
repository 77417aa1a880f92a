/*
 * Holds one row of the task-reward list. The view type, fixed at construction, sets its kind, and
 * the ticket fields are set afterwards. Like the milestone reward row, it derives ticket text rows
 * and brand visibility, but it carries no redeem state and no status overlay. toString returns the
 * title, which is empty when unset.
 */
package com.ixvovo.mmrmmission.model.local;

import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the task rewards: 1 the title of a task type, 2 a task's description, 3 a coupon
 * (ticket type 1) or point (ticket type 2) ticket, 4 the line between two task types.
 */
public class TaskRewardListData {
    /**
     * Final and set only by the constructor, so a row cannot change kind.
     */
    private final int viewType;
    private String title;
    private String description;
    private String usageDuration;
    private String imageUrl;
    private int ticketType;
    private String brandName;
    private String brandImageUrl;

    public int getViewType() {
        return viewType;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUsageDuration(String usageDuration) {
        this.usageDuration = usageDuration;
    }

    public String getImageUrl() {
        return imageUrl == null ? "" : imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getTicketType() {
        return ticketType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public boolean isBrandVisibility() {
        // A null or empty brand name hides the brand.
        return !TextUtils.isEmpty(brandName);
    }

    /**
     * The ticket's rows: the usage period, then the usage description.
     */
    public List<KeyValueBean> getMeta() {
        List<KeyValueBean> meta = new ArrayList<>();
        // The period comes first, then the description. Null or empty values are left out, so when
        // both are empty the list is empty. Each text goes into the row's key.
        for (String value : new String[]{usageDuration, description}) {
            if (!TextUtils.isEmpty(value)) {
                KeyValueBean row = new KeyValueBean();
                row.setKey(value);
                meta.add(row);
            }
        }
        return meta;
    }

    public TaskRewardListData(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Returns getTitle, so an untitled row prints as empty text instead of "null".
        return getTitle();
    }
}
