/*
 * ARouter service contract that only clears the mission, milestone and task caches.
 */
package com.ixvovo.mmrmbase.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface BaseMissionProvider extends IProvider {
    void clearMissionInfoCache();
    void clearMilestoneInfoCache();
    void clearTaskInfoCache();
}
