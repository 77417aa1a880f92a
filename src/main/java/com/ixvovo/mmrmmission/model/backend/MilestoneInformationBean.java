/*
 * Holds one milestone as the server sends it. Each getter swaps a null text for "" and a null list
 * for a new empty list, so callers need no null checks.
 */
package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One milestone: its tasks (ids) and the rewards reached by completing a number of them.
 */
public class MilestoneInformationBean {
    private int milestone_id;
    private String title;
    private String description;
    private List<Integer> tasks;
    private List<MilestoneRewardBean> milestone_rewards;

    public int getMilestone_id() {
        return milestone_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public List<Integer> getTasks() {
        // Holds task ids only. When the field is null, each call returns a fresh list, so anything
        // added to that list is lost.
        return tasks == null ? new ArrayList<>() : tasks;
    }

    public List<MilestoneRewardBean> getMilestone_rewards() {
        return milestone_rewards == null ? new ArrayList<>() : milestone_rewards;
    }
}
