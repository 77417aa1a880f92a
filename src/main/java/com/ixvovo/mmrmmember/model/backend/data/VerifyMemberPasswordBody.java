/*
 * Sends the password the logged-in member typed again, with their access token, through
 * MemberAPI.verifyMemberPassword.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/verify_member_password: the logged-in member's password, checked again.
 */
public class VerifyMemberPasswordBody extends BaseParameterBody<VerifyMemberPasswordBody.Params> {

    public VerifyMemberPasswordBody(Params params) {
        setRequestParameter(params);
        // The token is taken from MemberHelper when the body is built, not when MemberAPI sends
        // it.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String password;

        public Params(String password) {
            this.password = password;
        }
    }
}
