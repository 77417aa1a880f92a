package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/login_verify: the SMS code, sent with the temporary token that
 * member/login handed out.
 */
public class LoginVerifyBody extends BaseParameterBody<LoginVerifyBody.Params> {

    public LoginVerifyBody(Params params, String tempAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(tempAccessToken);
    }

    public static class Params {
        private String verify_code;

        public Params(String verify_code) {
            this.verify_code = verify_code;
        }
    }
}
