package com.ixvovo.mmrmmember.model.backend.data;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/resend_member_verify: only the logged-in member's token; the code goes to
 * the mobile that member/update_member_mobile asked for.
 */
public class ResendMemberVerifyBody extends BaseParameterBody<Object> {

    public ResendMemberVerifyBody() {
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }
}
