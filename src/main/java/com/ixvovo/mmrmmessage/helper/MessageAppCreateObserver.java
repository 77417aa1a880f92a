package com.ixvovo.mmrmmessage.helper;

import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmessage.network.MessageAPI;

/**
 * Hooks the message module into app start: the MessageAPI singleton is reset on every config
 * change, so later requests go to the current server.
 */
public class MessageAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        AppManager.getInstance().addConfigListener(config -> MessageAPI.getInstance().resetInstance());
    }
}
