package com.ixvovo.mmrmmission.config.string;

import com.ixvovo.mmrmbase.theme.AppManager;

/**
 * The texts and formats of the milestone overview and the milestone progress detail, looked up by
 * name in the app's string resources.
 */
public class MissionConfigProvider {
    private static volatile MissionConfigProvider instance;

    public static MissionConfigProvider getInstance() {
        if (instance == null) {
            synchronized (MissionConfigProvider.class) {
                if (instance == null) {
                    instance = new MissionConfigProvider();
                }
            }
        }
        return instance;
    }

    private MissionConfigProvider() {
    }

    public Integer getOverviewButtonTextId() {
        return stringId("missiondetail_b_missionprogressoverview");
    }

    public int getOverviewTitleId() {
        return stringId("missionprogressoverview_title");
    }

    public int getInProgressTextId() {
        return stringId("missionprogressoverview_inporgress");
    }

    public int getFinishedTextId() {
        return stringId("missionprogressoverview_finished");
    }

    /**
     * Takes the title of the milestone before as its argument.
     */
    public int getLockedTextId() {
        return stringId("missionprogressoverview_locked");
    }

    public int getMilestoneDetailTitle() {
        return stringId("missionmilestonedetail_title");
    }

    /**
     * Takes the progress count text as its argument.
     */
    public int getInProgressFormat() {
        return stringId("missionmilestonedetail_inprogress");
    }

    public int getFinishedProgressFormat() {
        return stringId("missionmilestonedetail_finished");
    }

    /**
     * Takes the tasks done and the tasks of the milestone.
     */
    public int getProgressCountFormat() {
        return stringId("g_mission_progressformat");
    }

    /**
     * Takes the title of the milestone before as its argument.
     */
    public int getLockedHintFormat() {
        return stringId("missionmilestonedetail_locked");
    }

    public int getLockedTaskText() {
        return stringId("missionmilestonedetail_statuslocked");
    }

    private int stringId(String name) {
        return AppManager.getInstance().getStringId(name);
    }
}
