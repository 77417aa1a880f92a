/*
 * Links a PageLoadListener to MainActivity's progress dialog, showing it in onStart and dismissing
 * it in onFinish, so page loads display progress.
 */
package com.ixvovo.mmrmhome;

import app.helper.PageLoadListener;

class MainActivityLoadingListener implements PageLoadListener {
    final MainActivity activity;

    MainActivityLoadingListener(MainActivity activity) {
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
