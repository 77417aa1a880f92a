/*
 * Pairs the current and new password in Params and attaches the logged-in member's access token,
 * ready for MemberAPI.updateMemberPassword to encrypt and send.
 */
package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/update_member_password: the current password and the new one.
 */
public class UpdateMemberPasswordBody extends BaseParameterBody<UpdateMemberPasswordBody.Params> {

    public UpdateMemberPasswordBody(Params params) {
        setRequestParameter(params);
        // The token comes from MemberHelper when the body is built, not when it is sent.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String old_password;
        private String new_password;

        /**
         * The two passwords are stored as given; no check or comparison of them is made here.
         */
        public Params(String old_password, String new_password) {
            this.old_password = old_password;
            this.new_password = new_password;
        }
    }
}
