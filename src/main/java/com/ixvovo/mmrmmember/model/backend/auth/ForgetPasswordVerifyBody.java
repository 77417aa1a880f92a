package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/forget_password_verify: the SMS code, sent with the temporary token it was issued for.
 */
public class ForgetPasswordVerifyBody extends BaseParameterBody<ForgetPasswordVerifyBody.Params> {

    public ForgetPasswordVerifyBody(Params params, String tempAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(tempAccessToken);
    }

    public static class Params {
        private String verify_code;

        public void setVerify_code(String verify_code) {
            this.verify_code = verify_code;
        }
    }
}
