package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/resend_login_verify: only the temporary token that member/login handed out.
 */
public class ResendLoginVerifyBody extends BaseParameterBody<Object> {

    public ResendLoginVerifyBody(String tempAccessToken) {
        setMemberAccessToken(tempAccessToken);
    }
}
