/*
 * Connects LinkBlockHelper's load start and finish callbacks to the given MainActivity, showing
 * its progress dialog on start and dismissing it on finish.
 */
package com.ixvovo.mmrmhome;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

class MainActivityBlockLoadListener implements LinkBlockHelper.LinkBlockLoadListener {
    final MainActivity activity;

    MainActivityBlockLoadListener(MainActivity activity) {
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
