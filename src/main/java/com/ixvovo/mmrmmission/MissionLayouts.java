/*
 * Maps every layout resource id of the mission module onto a public static final field, so screens
 * can write MissionLayouts.mission_activity_mission where they would otherwise write
 * R.layout.mission_activity_mission. The class only copies ids and cannot be instantiated, and its
 * fields are sorted by resource name.
 */
package com.ixvovo.mmrmmission;

/**
 * Layout resource ids of the mission module.
 */
public final class MissionLayouts {
    /**
     * Each field is bound to the R.layout id of exactly the same name. Renaming a layout file
     * means editing the matching line here, or the class no longer compiles.
     */
    public static final int empty_view = R.layout.empty_view;
    /**
     * The two formview_item_ ids sort before the mission_ group.
     * mission_formview_item_milestone_reward further down is a separate layout despite the similar
     * name.
     */
    public static final int formview_item_milestone_progress = R.layout.formview_item_milestone_progress;
    public static final int formview_item_ticket_view_image = R.layout.formview_item_ticket_view_image;
    /**
     * The six mission_activity_ ids run in name order: milestone_progress_detail before
     * milestone_reward, because p sorts before r, and mission before mission_detail, because the
     * shorter name comes first.
     */
    public static final int mission_activity_milestone_progress_detail = R.layout.mission_activity_milestone_progress_detail;
    public static final int mission_activity_milestone_reward = R.layout.mission_activity_milestone_reward;
    public static final int mission_activity_mission = R.layout.mission_activity_mission;
    public static final int mission_activity_mission_detail = R.layout.mission_activity_mission_detail;
    public static final int mission_activity_task_detail = R.layout.mission_activity_task_detail;
    public static final int mission_activity_task_reward = R.layout.mission_activity_task_reward;
    public static final int mission_formview_item_milestone_reward = R.layout.mission_formview_item_milestone_reward;
    /**
     * Four fragment layouts, kept in name order like the rest. Adding one means inserting it
     * alphabetically so that missing or duplicate entries stay easy to spot.
     */
    public static final int mission_fragment_mission_detail = R.layout.mission_fragment_mission_detail;
    public static final int mission_fragment_mission_information = R.layout.mission_fragment_mission_information;
    public static final int mission_fragment_mission_list = R.layout.mission_fragment_mission_list;
    public static final int mission_fragment_my_achievement = R.layout.mission_fragment_my_achievement;
    /**
     * The fifteen mission_view_ ids form the largest group. Some share words with the fragment
     * ids, such as mission_detail, but each one names its own layout resource.
     */
    public static final int mission_view_achievement_content = R.layout.mission_view_achievement_content;
    public static final int mission_view_achievement_header = R.layout.mission_view_achievement_header;
    public static final int mission_view_milestone_reward_status = R.layout.mission_view_milestone_reward_status;
    public static final int mission_view_milestone_reward_title = R.layout.mission_view_milestone_reward_title;
    public static final int mission_view_mission_detail_key_value = R.layout.mission_view_mission_detail_key_value;
    public static final int mission_view_mission_detail_milestone = R.layout.mission_view_mission_detail_milestone;
    public static final int mission_view_mission_detail_task = R.layout.mission_view_mission_detail_task;
    public static final int mission_view_mission_detail_task_content = R.layout.mission_view_mission_detail_task_content;
    public static final int mission_view_mission_item = R.layout.mission_view_mission_item;
    public static final int mission_view_mission_progress = R.layout.mission_view_mission_progress;
    public static final int mission_view_my_achievement_item = R.layout.mission_view_my_achievement_item;
    public static final int mission_view_my_mission_item = R.layout.mission_view_my_mission_item;
    public static final int mission_view_task_reward_description = R.layout.mission_view_task_reward_description;
    public static final int mission_view_task_reward_line = R.layout.mission_view_task_reward_line;
    public static final int mission_view_task_reward_title = R.layout.mission_view_task_reward_title;
    /**
     * These two start with view_ rather than mission_, so they sort after every mission_ entry.
     */
    public static final int view_mission_progress_overview_content = R.layout.view_mission_progress_overview_content;
    public static final int view_mission_progress_overview_header = R.layout.view_mission_progress_overview_header;

    /**
     * Private, so the class serves only as a holder of constants.
     */
    private MissionLayouts() {
    }
}
