/*
 * Page-load listener for member home main buttons that shows the activity's progress dialog on
 * start and dismisses it on finish.
 */
package com.ixvovo.knn.view.member;

import app.helper.PageLoadListener;

class MemberHomeProgressListener implements PageLoadListener {

    final CustomMemberHomeActivity activity;

    MemberHomeProgressListener(CustomMemberHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }
}
