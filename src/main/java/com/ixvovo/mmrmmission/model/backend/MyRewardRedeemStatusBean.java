package com.ixvovo.mmrmmission.model.backend;

/**
 * The redeem status of one reward: "redeemed" or "not_redeemed".
 */
public class MyRewardRedeemStatusBean {
    private int reward_id;
    private String reward_redeem_status;

    public int getReward_id() {
        return reward_id;
    }

    public String getReward_redeem_status() {
        return reward_redeem_status == null ? "" : reward_redeem_status;
    }
}
