/*
 * Connects link-block loading to the activity's progress dialog, showing it when loading starts
 * and dismissing it when loading finishes.
 */
package com.ixvovo.mmrmnews;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

class ProgressListener implements LinkBlockHelper.LinkBlockLoadListener {

    final NewsListActivity activity;

    ProgressListener(NewsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartLoad() {
        activity.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        activity.dismissProgressDialog();
    }
}
