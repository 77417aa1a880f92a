/*
 * Holds one reward's state on the mission detail, set field by field, and derives its icon from
 * those fields. MissionDetailData counts the entries whose complete flag is true. getCompleteCount
 * gives empty text in place of null.
 */
package com.ixvovo.mmrmmission.model.local;

import com.ixvovo.mmrmbase.theme.AppManager;

/**
 * One reward of the current milestone on the mission detail: the tasks it needs, whether the
 * member reached it, and its redeem status.
 */
public class MissionDetailMilestoneProgressData {
    private int milestoneRewardId;
    /**
     * Kept as text, not a number, and returned unchanged except that null becomes empty text.
     */
    private String completeCount;
    private boolean rewardStock;
    private boolean hasRewardLimit;
    private boolean complete;
    private String redeemStatus;

    public int getMilestoneRewardId() {
        return milestoneRewardId;
    }

    public void setMilestoneRewardId(int milestoneRewardId) {
        this.milestoneRewardId = milestoneRewardId;
    }

    public String getCompleteCount() {
        return completeCount == null ? "" : completeCount;
    }

    public void setCompleteCount(String completeCount) {
        this.completeCount = completeCount;
    }

    public String getRedeemStatus() {
        return redeemStatus;
    }

    public void setRedeemStatus(String redeemStatus) {
        this.redeemStatus = redeemStatus;
    }

    public boolean isRewardStock() {
        return rewardStock;
    }

    public void setRewardStock(boolean rewardStock) {
        this.rewardStock = rewardStock;
    }

    public boolean isHasRewardLimit() {
        return hasRewardLimit;
    }

    public void setHasRewardLimit(boolean hasRewardLimit) {
        this.hasRewardLimit = hasRewardLimit;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    /**
     * The icon of the reward's state: redeemed, reached, out of stock, or not yet reached.
     */
    public int getMilestoneRewardStatusImage() {
        // The checks run in order, so redeemed wins over sold out, and sold out wins over reached.
        // For example, complete true with hasRewardLimit true and rewardStock false shows the
        // sold-out icon.
        if ("redeemed".equals(redeemStatus)) {
            return AppManager.getInstance().getMipmapId("img_mission_reward_redeemed_n");
        }
        if (hasRewardLimit && !rewardStock) {
            return AppManager.getInstance().getMipmapId("img_mission_reward_soldout_n");
        }
        if (complete) {
            return AppManager.getInstance().getMipmapId("img_mission_reward_completed_n");
        }
        // Fallback for an unreached, unredeemed reward that has stock or no limit. Unlike
        // MilestoneRewardListData, a reached reward here gets its own completed icon instead of no
        // overlay.
        return AppManager.getInstance().getMipmapId("img_mission_reward_locked_n");
    }
}
