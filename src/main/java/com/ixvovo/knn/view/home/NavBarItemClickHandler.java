/*
 * Handles home navigation bar clicks. The drawer button toggles the home drawer, opening it when
 * closed and closing it when open. The member-card button asks the home view model to show the
 * member card.
 */
package com.ixvovo.knn.view.home;

import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;

class NavBarItemClickHandler implements HomeButtonIdManager.NavBarItemClickListener {

    final CustomMainActivity activity;

    NavBarItemClickHandler(CustomMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerClick() {
        if (!activity.homeDrawer.isDrawerOpen()) {
            activity.homeDrawer.openDrawer();
        } else {
            activity.homeDrawer.closeDrawer();
        }
    }

    @Override
    public void onMemberCardClick() {
        activity.homeViewModel.showMemberCard();
    }
}
