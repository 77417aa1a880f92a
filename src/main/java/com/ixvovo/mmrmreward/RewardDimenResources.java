/*
 * Copies the reward module's R.dimen ids into constants, each named as its resource, for code that
 * refers to them through this class.
 */
package com.ixvovo.mmrmreward;

/**
 * Dimension resource ids of the reward module.
 */
public final class RewardDimenResources {
    public static final int common_padding_10 = R.dimen.common_padding_10;
    public static final int common_padding_8 = R.dimen.common_padding_8;
    public static final int reward_detail_ticket_image_height = R.dimen.reward_detail_ticket_image_height;
    public static final int reward_detail_ticket_image_width = R.dimen.reward_detail_ticket_image_width;
    public static final int reward_point_view_icon_size = R.dimen.reward_point_view_icon_size;
    public static final int xs = R.dimen.xs;

    /**
     * Private, so no outside code can create an instance.
     */
    private RewardDimenResources() {
    }
}
