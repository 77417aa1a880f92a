/*
 * On app creation, registers a listener with AppManager so that every config notification resets
 * the shared CouponActivityAPI instance; the ConfigSource passed in is not read.
 */
package com.ixvovo.mmrmcouponactivity.helper;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.theme.ConfigSource;
import com.ixvovo.mmrmbase.helper.BaseAppCreateObserver;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;

public class CouponActivityAppCreateObserver extends BaseAppCreateObserver {

    @Override
    public void onAppCreate() {
        AppManager.getInstance().addConfigListener((ConfigSource config) -> {
            CouponActivityAPI.getInstance().resetInstance();
        });
    }
}
