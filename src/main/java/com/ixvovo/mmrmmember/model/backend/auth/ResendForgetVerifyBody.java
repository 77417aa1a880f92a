package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/resend_forget_verify: only the temporary token that the forgot-password request handed out.
 */
public class ResendForgetVerifyBody extends BaseParameterBody<Object> {

    public ResendForgetVerifyBody(String tempAccessToken) {
        setMemberAccessToken(tempAccessToken);
    }
}
