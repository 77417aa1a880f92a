package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/resend_register_verify: only the temporary token that member/register handed out.
 */
public class ResendRegisterVerifyBody extends BaseParameterBody<Object> {

    public ResendRegisterVerifyBody(String tempAccessToken) {
        setMemberAccessToken(tempAccessToken);
    }
}
