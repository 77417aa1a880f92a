/*
 * Routes clicks on the home drawer items. Only the member-card item does anything: it asks the
 * activity's home view model to show the member card.
 */
package com.ixvovo.knn.view.home;

import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

class DrawerItemClickHandler implements HomeButtonIdManager.DrawerItemClickListener {

    final CustomMainActivity activity;

    DrawerItemClickHandler(CustomMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigFeatureClick(int itemConfig) {

    }

    @Override
    public void onFAQClick() {

    }

    @Override
    public void onMemberCardClick() {
        activity.homeViewModel.showMemberCard();
    }

    @Override
    public void onPointDetailClick() {

    }
}
