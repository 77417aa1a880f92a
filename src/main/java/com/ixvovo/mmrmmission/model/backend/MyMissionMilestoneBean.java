/*
 * Holds one milestone's progress. A missing task block reads as a new MyMissionTaskBean, whose
 * complete count then parses to 0.
 */
package com.ixvovo.mmrmmission.model.backend;

/**
 * The member's progress in one milestone.
 */
public class MyMissionMilestoneBean {
    private int milestone_id;
    private MyMissionTaskBean task;

    public int getMilestone_id() {
        return milestone_id;
    }

    public MyMissionTaskBean getTask() {
        return task == null ? new MyMissionTaskBean() : task;
    }
}
