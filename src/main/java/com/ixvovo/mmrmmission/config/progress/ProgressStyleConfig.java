package com.ixvovo.mmrmmission.config.progress;

import android.graphics.drawable.Drawable;

import com.ixvovo.mmrmmission.drawable.MissionDrawables;

/**
 * The progress bar styles of the mission screens.
 */
public class ProgressStyleConfig {
    private static volatile ProgressStyleConfig instance;

    public static ProgressStyleConfig getInstance() {
        if (instance == null) {
            synchronized (ProgressStyleConfig.class) {
                if (instance == null) {
                    instance = new ProgressStyleConfig();
                }
            }
        }
        return instance;
    }

    private ProgressStyleConfig() {
    }

    /**
     * The bar of a task in a locked milestone, drawn in the locked tint.
     */
    public Drawable getLockedProgressDrawable() {
        return MissionDrawables.getInstance().getMilestoneProgressBarDrawable();
    }
}
