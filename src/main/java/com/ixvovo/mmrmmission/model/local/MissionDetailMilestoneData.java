/*
 * Plain holder for the current milestone on the mission detail, filled through setters.
 * MissionDetailData creates one lazily and keeps it. The task list getter returns a fresh empty
 * list when unset, so tasks must be attached with setMilestoneTasks rather than added to that
 * list.
 */
package com.ixvovo.mmrmmission.model.local;

import java.util.ArrayList;
import java.util.List;

/**
 * The milestone the member is working on, as shown on the mission detail: its tasks done of its
 * tasks, and the tasks themselves.
 */
public class MissionDetailMilestoneData {
    private int milestoneId;
    private String milestoneTitle;
    private String milestoneDescription;
    /**
     * A count set by the caller; nothing here compares it with the complete amount or with the
     * size of the task list.
     */
    private int milestoneTaskProgressCount;
    private int milestoneTaskCompleteAmount;
    private List<MissionDetailMilestoneTaskData> milestoneTasks;

    public int getMilestoneId() {
        return milestoneId;
    }

    public void setMilestoneId(int milestoneId) {
        this.milestoneId = milestoneId;
    }

    public String getMilestoneTitle() {
        return milestoneTitle;
    }

    public void setMilestoneTitle(String milestoneTitle) {
        this.milestoneTitle = milestoneTitle;
    }

    public String getMilestoneDescription() {
        return milestoneDescription;
    }

    public void setMilestoneDescription(String milestoneDescription) {
        this.milestoneDescription = milestoneDescription;
    }

    public int getMilestoneTaskProgressCount() {
        return milestoneTaskProgressCount;
    }

    public void setMilestoneTaskProgressCount(int milestoneTaskProgressCount) {
        this.milestoneTaskProgressCount = milestoneTaskProgressCount;
    }

    public int getMilestoneTaskCompleteAmount() {
        return milestoneTaskCompleteAmount;
    }

    public void setMilestoneTaskCompleteAmount(int milestoneTaskCompleteAmount) {
        this.milestoneTaskCompleteAmount = milestoneTaskCompleteAmount;
    }

    public List<MissionDetailMilestoneTaskData> getMilestoneTasks() {
        // The fallback is a new list on each call and is not kept, so adding to it changes nothing
        // here.
        return milestoneTasks == null ? new ArrayList<>() : milestoneTasks;
    }

    public void setMilestoneTasks(List<MissionDetailMilestoneTaskData> milestoneTasks) {
        this.milestoneTasks = milestoneTasks;
    }
}
