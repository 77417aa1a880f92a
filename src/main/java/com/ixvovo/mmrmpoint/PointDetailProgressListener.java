/*
 * Connects page-load start and finish events to a MyPointDetailActivity, showing its progress
 * dialog on start and dismissing it on finish.
 */
package com.ixvovo.mmrmpoint;

import app.helper.PageLoadListener;

class PointDetailProgressListener implements PageLoadListener {

    final MyPointDetailActivity activity;

    PointDetailProgressListener(MyPointDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.showProgressDialog();
    }

    @Override
    public void onFinish() {
        activity.dismissProgressDialog();
    }
}
