package com.ixvovo.mmrmmission;

/**
 * Drawable resource ids of the mission module: the layer lists of its progress bars.
 */
public final class MissionDrawableIds {
    public static final int mission_bg_milestone_progress_bar = R.drawable.mission_bg_milestone_progress_bar;
    public static final int mission_bg_progress_view = R.drawable.mission_bg_progress_view;

    private MissionDrawableIds() {
    }
}
