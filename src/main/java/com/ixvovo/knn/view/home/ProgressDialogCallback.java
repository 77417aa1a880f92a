/*
 * Page-load callback that shows the home activity's progress dialog in onStart and dismisses it in
 * onFinish.
 */
package com.ixvovo.knn.view.home;

import app.helper.PageLoadListener;

class ProgressDialogCallback implements PageLoadListener {

    final CustomMainActivity activity;

    ProgressDialogCallback(CustomMainActivity activity) {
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
