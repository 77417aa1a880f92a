/*
 * Carries the SMS code the member typed, together with the logged-in member's access token, as the
 * body that MemberAPI.memberVerify encrypts and sends.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/member_verify: the SMS code sent to the member's new mobile.
 */
public class MemberVerifyBody extends BaseParameterBody<MemberVerifyBody.Params> {

    public MemberVerifyBody(Params params) {
        setRequestParameter(params);
        // The token is read once, here, so a body built before a login or logout keeps the token
        // of that moment.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String verify_code;

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }
    }
}
