/*
 * Bridges page-load events to MemberHomeActivity: its progress dialog is shown when loading starts
 * and dismissed when loading finishes.
 */
package com.ixvovo.mmrmmember;

import app.helper.PageLoadListener;

class MemberHomeProgressListener implements PageLoadListener {

    final MemberHomeActivity memberHomeActivity;

    MemberHomeProgressListener(MemberHomeActivity memberHomeActivity) {
        this.memberHomeActivity = memberHomeActivity;
    }

    @Override
    public void onStart() {
        memberHomeActivity.showProgressDialog();
    }

    @Override
    public void onFinish() {
        memberHomeActivity.dismissProgressDialog();
    }
}
