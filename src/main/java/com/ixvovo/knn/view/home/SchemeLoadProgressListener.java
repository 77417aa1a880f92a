/*
 * Scheme load listener that shows the home activity's progress dialog while a scheme loads and
 * dismisses it when loading finishes.
 */
package com.ixvovo.knn.view.home;

import com.ixvovo.mmrmbase.helper.SchemeHelper;

class SchemeLoadProgressListener implements SchemeHelper.SchemeLoadListener {

    final CustomMainActivity activity;

    SchemeLoadProgressListener(CustomMainActivity activity) {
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
