/*
 * At app start, registers a config listener with AppManager. On each callback it looks up the
 * mission provider through ARouter, using a route path read from a string resource, clears its
 * mission, milestone and task caches, and then resets the MissionAPI instance.
 */
package com.ixvovo.mmrmmission.helper;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.provider.BaseMissionProvider;
import com.ixvovo.mmrmmission.AppResourceIds;
import com.ixvovo.mmrmmission.network.MissionAPI;

import com.alibaba.android.arouter.launcher.ARouter;

public class MissionAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        // Clears the mission caches and resets the API whenever the callback fires
        AppManager.getInstance().addConfigListener(token -> {
            BaseMissionProvider baseMissionProvider = (BaseMissionProvider) ARouter.getInstance()
                    .build(AppManager.getInstance().getContext().getString(AppResourceIds.provider_mission))
                    .navigation();
            // When the lookup yields no provider, the cache clearing is skipped but the API reset
            // below still runs.
            if (baseMissionProvider != null) {
                baseMissionProvider.clearMissionInfoCache();
                baseMissionProvider.clearMilestoneInfoCache();
                baseMissionProvider.clearTaskInfoCache();
            }

            MissionAPI.getInstance().resetInstance();
        });
    }
}
