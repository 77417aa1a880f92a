/*
 * Copies three of the reward module's R.layout ids into constants named as their resources.
 */
package com.ixvovo.mmrmreward;

/**
 * Layout resource ids of the reward module.
 */
public final class RewardLayoutResources {
    public static final int reward_activity_my_reward_detail = R.layout.reward_activity_my_reward_detail;
    public static final int reward_view_reward_detail_point_content = R.layout.reward_view_reward_detail_point_content;
    public static final int reward_view_reward_detail_point_image = R.layout.reward_view_reward_detail_point_image;

    /**
     * Private, so no outside code can create an instance.
     */
    private RewardLayoutResources() {
    }
}
