/*
 * Handles main button clicks on the home screen. A member-card click asks the home view model to
 * show the member card, and a point-detail click takes no action.
 */
package com.ixvovo.knn.view.home;

import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

class MainButtonClickHandler implements HomeButtonIdManager.MainButtonItemClickListener {

    final CustomMainActivity activity;

    MainButtonClickHandler(CustomMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberCardClick() {
        activity.homeViewModel.showMemberCard();
    }

    @Override
    public void onPointDetailClick() {
    }
}
