package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/update_member_mobile: the new mobile, with the password; a code goes to that mobile and member/member_verify confirms it.
 */
public class UpdateMemberMobileBody extends BaseParameterBody<UpdateMemberMobileBody.Params> {

    public UpdateMemberMobileBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String mobile;
        private String password;

        public Params(String mobile, String password) {
            this.mobile = mobile;
            this.password = password;
        }
    }
}
