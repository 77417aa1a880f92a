/*
 * Holds one mission as the server sends it. Each getter substitutes a default for a missing value:
 * "" for texts, a new FeatureImage for the feature image, and a new empty list for images, meta
 * and milestone summaries. The start and end datetimes stay strings and are not parsed here.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One mission: its texts, period, status ("unopened", "in_progress", "finished"), the images
 * shown as progress is made, and its milestones in brief.
 */
public class MissionInformationBean {
    private int mission_id;
    private String title;
    private String description;
    private String content;
    private String status;
    private String start_datetime;
    private String end_datetime;
    private FeatureImage feature_image;
    private List<FeatureImage> images;
    private List<KeyValueBean> meta;
    private List<MilestoneSummaryInfoBean> milestone_summary_info;

    public int getMission_id() {
        return mission_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    /**
     * A missing status comes back as "", which matches none of the three status values listed
     * above. Code that compares it against those values sees none of them.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getStart_datetime() {
        return start_datetime == null ? "" : start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime == null ? "" : end_datetime;
    }

    /**
     * Built fresh on each call when missing, so two calls return different, empty objects.
     */
    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    /**
     * When the server sent no list, each call builds a new one, so changes made to the returned
     * list are kept only when the list came from the server.
     */
    public List<FeatureImage> getImages() {
        return images == null ? new ArrayList<>() : images;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<MilestoneSummaryInfoBean> getMilestone_summary_info() {
        return milestone_summary_info == null ? new ArrayList<>() : milestone_summary_info;
    }
}
