/*
 * Plain holder for one milestone row in the mission overview, filled by setters. It also carries
 * the previous milestone's title, which getPreviousTitle turns into empty text when unset. It
 * holds the member's per-task progress beans as well.
 */
package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmmission.model.backend.MyMissionTaskProgressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One milestone in the overview of a mission. A milestone is "locked" until the one before it is
 * finished; the mission detail then sets "in_progress" or "finished".
 */
public class MissionDetailMilestoneOverviewData {
    private int milestoneId;
    private String milestoneTitle;
    private String previousTitle;
    private int milestoneTaskProgressCount;
    private int milestoneTaskCompleteAmount;
    private List<MyMissionTaskProgressBean> milestoneTaskProgress;
    /**
     * Starts as "locked", so a row that is never given a status stays locked. setStatus accepts
     * any string and does not check it against the known values.
     */
    private String status = "locked";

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

    public String getPreviousTitle() {
        // Null becomes empty text, so callers can format it without a null check.
        return previousTitle == null ? "" : previousTitle;
    }

    public void setPreviousTitle(String previousTitle) {
        this.previousTitle = previousTitle;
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

    public List<MyMissionTaskProgressBean> getMilestoneTaskProgress() {
        // The fallback is a fresh empty list and is not kept, so progress must be attached with
        // setMilestoneTaskProgress.
        return milestoneTaskProgress == null ? new ArrayList<>() : milestoneTaskProgress;
    }

    public void setMilestoneTaskProgress(List<MyMissionTaskProgressBean> milestoneTaskProgress) {
        this.milestoneTaskProgress = milestoneTaskProgress;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Replaces the status as given; no order of transitions is enforced here.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
