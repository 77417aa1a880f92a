/*
 * Passes page load start and finish straight to the settings activity's progress dialog, showing
 * it on start and dismissing it on finish, with no counting of loads.
 */
package com.ixvovo.mmrmsetting;

import app.helper.PageLoadListener;

class SettingProgressListener implements PageLoadListener {
    final SettingHomeActivity activity;

    SettingProgressListener(SettingHomeActivity activity) {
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
