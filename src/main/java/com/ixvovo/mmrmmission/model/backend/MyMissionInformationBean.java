package com.ixvovo.mmrmmission.model.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's progress in one mission: per milestone, the tasks done, and over the whole mission
 * the tasks done of all tasks (task_count of task_amount) and the progress made of all progress
 * needed (task_progress_count of task_progress_amount).
 */
public class MyMissionInformationBean {
    private int mission_id;
    private int current_milestone_id;
    private int task_amount;
    private int task_count;
    private int task_progress_amount;
    private int task_progress_count;
    private List<MyMissionMilestoneBean> milestones;

    public int getMission_id() {
        return mission_id;
    }

    public List<MyMissionMilestoneBean> getMilestones() {
        return milestones == null ? new ArrayList<>() : milestones;
    }

    /**
     * The milestone the member is working on; an empty one if the server named none.
     */
    public MyMissionMilestoneBean getCurrentMyMilestone() {
        for (MyMissionMilestoneBean milestone : getMilestones()) {
            if (milestone.getMilestone_id() == current_milestone_id) {
                return milestone;
            }
        }
        return new MyMissionMilestoneBean();
    }

    public int getMissionTaskAmount() {
        return task_amount;
    }

    public int getMissionTaskCount() {
        return task_count;
    }

    public int getMissionTaskProgressAmount() {
        return task_progress_amount;
    }

    public int getMissionTaskProgressCount() {
        return task_progress_count;
    }
}
