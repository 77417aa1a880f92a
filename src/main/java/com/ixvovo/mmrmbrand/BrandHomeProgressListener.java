/*
 * Bridges button-action load events to the owning BrandHomeActivity, showing its progress dialog
 * when an action starts loading and dismissing it when loading finishes.
 */
package com.ixvovo.mmrmbrand;

import com.ixvovo.mmrmbrand.buttonid.BrandHomeButtonIdManager;

/*
 *  按鈕動作載入時顯示/關閉 BrandHomeActivity 的進度對話框
 * */
class BrandHomeProgressListener implements BrandHomeButtonIdManager.BrandButtonIdLoadListener {

    final BrandHomeActivity activity;

    BrandHomeProgressListener(BrandHomeActivity activity) {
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
