/*
 * Sends no parameters, only the member token, read through MemberHelper from the application
 * context once, when the object is constructed.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/get_third_party_bind_information: only the logged-in member's token.
 */
public class GetThirdPartyBindInformationBody extends BaseParameterBody<Object> {

    public GetThirdPartyBindInformationBody() {
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }
}
