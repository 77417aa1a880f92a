/*
 * Gathers the module's dimension resource ids so other code can reach them through MissionDimens
 * instead of R. Each constant copies the R.dimen id of the same name, and the private constructor
 * prevents instances.
 */
package com.ixvovo.mmrmmission;

/**
 * Dimension resource ids of the mission module.
 */
public final class MissionDimens {
    /**
     * Each field must name an existing dimen resource, so renaming a resource means renaming it
     * here too or the class stops compiling.
     */
    public static final int common_margin_size_10 = R.dimen.common_margin_size_10;
    public static final int common_padding_10 = R.dimen.common_padding_10;
    public static final int common_padding_5 = R.dimen.common_padding_5;
    public static final int l = R.dimen.l;
    public static final int milestone_reward_item_image_size = R.dimen.milestone_reward_item_image_size;
    /**
     * The two progress view entries hold different resources, one for the circle width and one for
     * the line width, so they should not be swapped.
     */
    public static final int milestone_reward_progress_view_circle_width = R.dimen.milestone_reward_progress_view_circle_width;
    public static final int milestone_reward_progress_view_line_width = R.dimen.milestone_reward_progress_view_line_width;
    public static final int milestone_reward_ticket_image_height = R.dimen.milestone_reward_ticket_image_height;
    public static final int milestone_reward_ticket_image_width = R.dimen.milestone_reward_ticket_image_width;
    public static final int progress_bar_corner = R.dimen.progress_bar_corner;
    public static final int s = R.dimen.s;
    public static final int task_item_image_size = R.dimen.task_item_image_size;
    public static final int task_reward_ticket_image_height = R.dimen.task_reward_ticket_image_height;
    public static final int task_reward_ticket_image_width = R.dimen.task_reward_ticket_image_width;

    /**
     * Private, so the class is used only through its static fields.
     */
    private MissionDimens() {
    }
}
