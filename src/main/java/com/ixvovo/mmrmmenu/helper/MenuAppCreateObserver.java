/*
 * On app creation, registers a config listener that resets the MenuAPI instance each time
 * AppManager passes it a config.
 */
package com.ixvovo.mmrmmenu.helper;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmenu.network.MenuAPI;

public class MenuAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        AppManager.getInstance().addConfigListener(config -> MenuAPI.getInstance().resetInstance());
    }
}
