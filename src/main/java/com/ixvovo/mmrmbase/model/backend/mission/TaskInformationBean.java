/*
 * Carries one mission task as parsed from the backend, with getters that give empty strings, lists
 * or new beans for missing values. The two limit amounts arrive as text and are read only as whole
 * numbers through toInt, so a screen picks the limit that fits progress_mode and reads it as an
 * int. The reward comes as a MissionRewardInfoBean whose lists are never null.
 */
package com.ixvovo.mmrmbase.model.backend.mission;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * One task of a mission. progress_mode "accumulatively" counts up to max_progress_amount,
 * other modes count completions up to max_complete_amount.
 */
public class TaskInformationBean {
    private int task_id;
    private String title;
    private String description;
    private String content;
    private FeatureImage feature_image;
    private LinkBlockBean link_block;
    private List<KeyValueBean> meta;
    private String progress_mode;
    /**
     * Kept as text; no getter returns the raw value, only the numeric ones below.
     */
    private String max_complete_amount;
    private String max_progress_amount;
    private MissionRewardInfoBean reward_info;

    public int getTask_id() {
        return task_id;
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

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public LinkBlockBean getLink_block() {
        return link_block == null ? new LinkBlockBean() : link_block;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getProgress_mode() {
        return progress_mode == null ? "" : progress_mode;
    }

    /**
     * Example: "3" gives 3, "2.9" gives 2, "-1.5" gives -1, while null or "abc" gives 0.
     */
    public int getMaxCompleteAmountNumeric() {
        return toInt(max_complete_amount);
    }

    public int getMaxProgressAmountNumeric() {
        return toInt(max_progress_amount);
    }

    public MissionRewardInfoBean getReward_info() {
        return reward_info == null ? new MissionRewardInfoBean() : reward_info;
    }

    /**
     * The amounts come as decimal text; a missing or unreadable one counts as 0, a fraction is
     * cut off.
     */
    private static int toInt(String amount) {
        // Catching Exception covers both the NullPointerException of a missing amount and the
        // NumberFormatException of text that is not a number.
        try {
            return new BigDecimal(amount).intValue();
        } catch (Exception e) {
            return 0;
        }
    }
}
