package com.ixvovo.mmrmmission.model.backend;

/**
 * One milestone of a mission in brief: its title and how many tasks it holds.
 */
public class MilestoneSummaryInfoBean {
    private int milestone_id;
    private String title;
    private int task_amount;

    public int getMilestone_id() {
        return milestone_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getTask_amount() {
        return task_amount;
    }
}
