/*
 * Plain holder for one task row of a milestone. Setters fill in its id, its texts, its progress
 * and target pair, and its feature image.
 */
package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

/**
 * One task of a milestone as listed on the mission detail: its progress and the target it counts
 * towards (completions or accumulated amount, by the task's progress mode).
 */
public class MissionDetailMilestoneTaskData {
    private int taskId;
    private String taskTitle;
    private String taskDescription;
    /**
     * Progress and target are whole numbers set by the caller. Nothing here bounds progress by the
     * target, so a value above it is kept as given.
     */
    private int taskProgress;
    private int taskComplete;
    private FeatureImage taskFeatureImage;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskDescription() {
        return taskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        this.taskDescription = taskDescription;
    }

    public int getTaskProgress() {
        return taskProgress;
    }

    public void setTaskProgress(int taskProgress) {
        this.taskProgress = taskProgress;
    }

    public int getTaskComplete() {
        return taskComplete;
    }

    public void setTaskComplete(int taskComplete) {
        this.taskComplete = taskComplete;
    }

    public FeatureImage getTaskFeatureImage() {
        // A null image yields a new empty FeatureImage on each call. Callers can read its fields
        // without a null check, but changes made to it are not kept.
        return taskFeatureImage == null ? new FeatureImage() : taskFeatureImage;
    }

    public void setTaskFeatureImage(FeatureImage taskFeatureImage) {
        this.taskFeatureImage = taskFeatureImage;
    }
}
