/*
 * Forwards drawer item clicks to MainActivity's login-gated openers, and runs config features
 * through ConfigHandler while its load start and finish show and dismiss the activity's progress
 * dialog.
 */
package com.ixvovo.mmrmhome;

import com.ixvovo.mmrmbase.helper.ConfigHandler;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

class MainActivityDrawerListener implements HomeButtonIdManager.DrawerItemClickListener {
    final MainActivity activity;

    MainActivityDrawerListener(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onMemberCardClick() {
        activity.openMemberCard();
    }

    @Override
    public void onPointDetailClick() {
        activity.openPointDetail();
    }

    @Override
    public void onFAQClick() {
        activity.openFaq();
    }

    /**
     * The configFeature number goes to ConfigHandler unchanged and is not interpreted here.
     */
    @Override
    public void onConfigFeatureClick(int configFeature) {
        ConfigHandler.handleConfig(activity.mContext, configFeature, new ConfigHandler.ConfigHandlerLoadListener() {
            @Override
            public void onStartLoad() {
                activity.showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                activity.dismissProgressDialog();
            }
        });
    }
}
