/*
 * Forwards ButtonHandler callbacks from bottom bar buttons to the owning ServiceHomeActivity,
 * turning load start and finish into its progress dialog and FAQ clicks into showFaq.
 */
package com.ixvovo.mmrmservice;

import com.ixvovo.mmrmservice.button.ButtonHandler;

class ServiceHomeBottomButtonListener implements ButtonHandler.ButtonActionListener {

    final ServiceHomeActivity activity;

    ServiceHomeBottomButtonListener(ServiceHomeActivity activity) {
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

    @Override
    public void onFAQClick() {
        activity.showFaq();
    }
}
