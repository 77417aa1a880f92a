/*
 * Passes HomeButtonIdManager's main-button callbacks on to MainActivity: member card goes to
 * openMemberCard, point detail to openPointDetail, which bottom button id 9 raises.
 */
package com.ixvovo.mmrmhome;

import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

class MainActivityButtonClickListener implements HomeButtonIdManager.MainButtonItemClickListener {
    final MainActivity activity;

    MainActivityButtonClickListener(MainActivity activity) {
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
}
