package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of inbox/member_message_inbox: the messages of the logged-in member, whose
 * access token the body carries.
 */
public class MemberMessageInboxBody extends BaseParameterBody<MemberMessageInboxBody.Params> {

    public MemberMessageInboxBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
    }
}
