/*
 * Turns page-load start and finish into showing and dismissing MainActivity's progress dialog;
 * drawer item clicks use it while they load.
 */
package com.ixvovo.mmrmhome;

import app.helper.PageLoadListener;

class MainActivityProgressListener implements PageLoadListener {
    final MainActivity activity;

    MainActivityProgressListener(MainActivity activity) {
        super();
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
