/*
 * On app creation, registers an AppManager init callback that calls resetInstance on the CMSAPI
 * singleton whenever those callbacks run.
 */
package com.ixvovo.mmrmcms.helper;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcms.network.CMSAPI;

public class CMSAppCreateObserver extends BaseAppCreateObserver {
    @Override
    public void onAppCreate() {
        AppManager.getInstance().addInitCallback(() -> {
            CMSAPI.getInstance().resetInstance();
        });
    }
}
