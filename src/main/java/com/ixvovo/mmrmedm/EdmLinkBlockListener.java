/*
 * Relays link-block load start and finish to the EdmListItemFragment passed in, showing its
 * progress dialog at start and dismissing it at finish.
 */
package com.ixvovo.mmrmedm;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

class EdmLinkBlockListener implements LinkBlockHelper.LinkBlockLoadListener {

    final EdmListItemFragment fragment;

    EdmLinkBlockListener(EdmListItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinishLoad() {
        fragment.dismissProgressDialog();
    }

    @Override
    public void onStartLoad() {
        fragment.showProgressDialog();
    }
}
