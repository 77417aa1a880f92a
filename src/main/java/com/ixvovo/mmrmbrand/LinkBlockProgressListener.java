/*
 * Forwards link-block load callbacks to the owning BrandHomeActivity, so its progress dialog
 * appears while a link block loads and closes once loading ends.
 */
package com.ixvovo.mmrmbrand;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

/*
 *  連結區塊載入時顯示/關閉 BrandHomeActivity 的進度對話框
 * */
class LinkBlockProgressListener implements LinkBlockHelper.LinkBlockLoadListener {

    final BrandHomeActivity activity;

    LinkBlockProgressListener(BrandHomeActivity activity) {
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
