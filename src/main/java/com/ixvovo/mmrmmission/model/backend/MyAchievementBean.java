/*
 * Holds one earned achievement. Its getters turn a missing title or completion datetime into ""
 * and a missing image into a new FeatureImage.
 */
package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * An achievement the member earned by completing a mission.
 */
public class MyAchievementBean {
    private int mission_id;
    private String title;
    private String complete_datetime;
    private FeatureImage image;
    private FeatureImage detail_image;

    public int getMission_id() {
        return mission_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getComplete_datetime() {
        return complete_datetime == null ? "" : complete_datetime;
    }

    public FeatureImage getImage() {
        return image == null ? new FeatureImage() : image;
    }

    /**
     * Falls back independently of getImage, so one image can be empty while the other is set.
     */
    public FeatureImage getDetail_image() {
        return detail_image == null ? new FeatureImage() : detail_image;
    }
}
