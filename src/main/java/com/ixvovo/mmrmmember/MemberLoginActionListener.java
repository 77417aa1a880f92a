/*
 * A button-router callback that starts the Facebook login flow on the held MemberLoginActivity
 * once the routed action completes.
 */
package com.ixvovo.mmrmmember;

import com.ixvovo.mmrmmember.buttonaction.MemberButtonRouter;

class MemberLoginActionListener implements MemberButtonRouter.ActionCallback {

    final MemberLoginActivity memberLoginActivity;

    MemberLoginActionListener(MemberLoginActivity memberLoginActivity) {
        this.memberLoginActivity = memberLoginActivity;
    }

    @Override
    public void onComplete() {
        memberLoginActivity.loginWithFacebook();
    }
}
