/*
 * Link-block load callback that shows the host fragment's progress dialog when loading starts and
 * dismisses it when loading finishes, so the dialog spans the load.
 */
package com.ixvovo.mmrmcms;

import com.ixvovo.mmrmbase.helper.LinkBlockHelper;

class LoadProgressListener implements LinkBlockHelper.LinkBlockLoadListener {

    final StandardStyleCMSPageFragment host;

    LoadProgressListener(StandardStyleCMSPageFragment host) {
        this.host = host;
    }

    @Override
    public void onStartLoad() {
        host.showProgressDialog();
    }

    @Override
    public void onFinishLoad() {
        host.dismissProgressDialog();
    }

}
