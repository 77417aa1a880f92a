/*
 * Implements BaseMissionProvider by passing each clear request to the matching helper singleton.
 * Each call empties one cache and leaves the other two as they are.
 */
package com.ixvovo.mmrmmission.provider;

import android.content.Context;

import com.ixvovo.mmrmbase.provider.BaseMissionProvider;
import com.ixvovo.mmrmmission.helper.MilestoneInformationHelper;
import com.ixvovo.mmrmmission.helper.MissionInformationHelper;
import com.ixvovo.mmrmmission.helper.TaskInformationHelper;

/**
 * The mission module's provider (provider_mission): clears the mission, milestone and task caches.
 */
public class MissionProvider implements BaseMissionProvider {

    /**
     * Nothing is set up here, so the clear methods below do not depend on init having been called
     * first.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void clearMissionInfoCache() {
        MissionInformationHelper.getInstance().clearCache();
    }

    @Override
    public void clearMilestoneInfoCache() {
        MilestoneInformationHelper.getInstance().clearCache();
    }

    @Override
    public void clearTaskInfoCache() {
        TaskInformationHelper.getInstance().clearCache();
    }
}
