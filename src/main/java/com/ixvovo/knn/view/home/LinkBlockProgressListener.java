/*
 * Listens to link-block loading and mirrors it on the home activity: the progress dialog opens on
 * start and closes on finish.
 */
package com.ixvovo.knn.view.home;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

class LinkBlockProgressListener implements LinkBlockHelper.LinkBlockLoadListener {

    final CustomMainActivity activity;

    LinkBlockProgressListener(CustomMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinishLoad() {
        activity.dismissProgressDialog();
    }

    @Override
    public void onStartLoad() {
        activity.showProgressDialog();
    }
}
