/*
 * A lazily created singleton that, on every call, looks up one of two fixed mipmap names through
 * AppManager and returns its id.
 */
package com.ixvovo.mmrmmission.theme.icon;

import com.ixvovo.mmrmbase.theme.AppManager;

/**
 * The status icons of a milestone in the milestone overview.
 */
public class MissionIcons {
    /**
     * volatile lets a thread that skips the lock in getInstance see only a fully built instance.
     */
    private static volatile MissionIcons instance;

    public static MissionIcons getInstance() {
        if (instance == null) {
            synchronized (MissionIcons.class) {
                if (instance == null) {
                    instance = new MissionIcons();
                }
            }
        }
        return instance;
    }

    private MissionIcons() {
    }

    public int getCompletedIcon() {
        return AppManager.getInstance().getMipmapId("img_mission_milestone_completed_n");
    }

    public int getIncompleteIcon() {
        return AppManager.getInstance().getMipmapId("img_mission_milestone_incomplete_n");
    }
}
