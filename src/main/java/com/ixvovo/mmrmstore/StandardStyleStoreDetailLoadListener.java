/*
 * Maps the start and finish of a StoreButtonHelper load onto showing and dismissing the detail
 * activity's progress dialog, so the dialog stays up for each load.
 */
package com.ixvovo.mmrmstore;

import com.ixvovo.mmrmstore.buttonid.StoreButtonHelper;

class StandardStyleStoreDetailLoadListener implements StoreButtonHelper.LoadStateListener {
    final StandardStyleStoreDetailActivity activity;

    StandardStyleStoreDetailLoadListener(StandardStyleStoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartLoad() {
        this.activity.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        this.activity.dismissProgressDialog();
    }
}
