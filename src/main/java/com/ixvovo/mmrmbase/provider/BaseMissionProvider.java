package com.ixvovo.mmrmbase.provider;

import e.a.a.a.b.e.d_2;

/**
 * Only clearing operations. Missions, milestones and tasks are cleared by separate calls.
 */
public interface BaseMissionProvider extends d_2 {
    void clearMissionInfoCache();
    void clearMilestoneInfoCache();
    void clearTaskInfoCache();
}
