/*
 * A button-router callback that calls startFacebookLogin on the MemberPortalActivity given at
 * construction once the routed action completes.
 */
package com.ixvovo.mmrmmember;

import com.ixvovo.mmrmmember.buttonaction.MemberButtonRouter;

class MemberPortalActionListener implements MemberButtonRouter.ActionCallback {

    final MemberPortalActivity memberPortalActivity;

    MemberPortalActionListener(MemberPortalActivity memberPortalActivity) {
        this.memberPortalActivity = memberPortalActivity;
    }

    @Override
    public void onComplete() {
        memberPortalActivity.startFacebookLogin();
    }
}
