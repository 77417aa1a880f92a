package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.model.backend.mission.MissionRewardInfoBean;

import java.math.BigDecimal;

/**
 * A reward of a milestone: reached once complete_count tasks of the milestone are done. A reward
 * with has_reward_limit can run out; reward_stock says whether any is left.
 */
public class MilestoneRewardBean {
    private int milestone_reward_id;
    private String complete_count;
    private boolean has_reward_limit;
    private boolean reward_stock;
    private MissionRewardInfoBean reward_info;

    public int getMilestone_reward_id() {
        return milestone_reward_id;
    }

    public String getComplete_count() {
        return complete_count == null ? "" : complete_count;
    }

    public int getCompleteCountNumeric() {
        try {
            return new BigDecimal(complete_count).intValue();
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isHas_reward_limit() {
        return has_reward_limit;
    }

    public boolean isReward_stock() {
        return reward_stock;
    }

    public MissionRewardInfoBean getReward_info() {
        return reward_info == null ? new MissionRewardInfoBean() : reward_info;
    }
}
