/*
 * Shows MainActivity's progress dialog when a LinkBlockHelper load starts and dismisses it when
 * that load finishes, holding the activity in a final field.
 */
package com.ixvovo.mmrmhome;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

class MainActivityLinkBlockListener implements LinkBlockHelper.LinkBlockLoadListener {
    final MainActivity activity;

    MainActivityLinkBlockListener(MainActivity activity) {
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
