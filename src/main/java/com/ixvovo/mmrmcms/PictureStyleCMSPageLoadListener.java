/*
 * Bridges link block loading to the page activity's progress dialog: onStartLoad shows it and
 * onFinishLoad dismisses it, on the activity given to the constructor.
 */
package com.ixvovo.mmrmcms;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

class PictureStyleCMSPageLoadListener implements LinkBlockHelper.LinkBlockLoadListener {

    final PictureStyleCMSPageActivity activity;

    PictureStyleCMSPageLoadListener(PictureStyleCMSPageActivity activity) {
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
