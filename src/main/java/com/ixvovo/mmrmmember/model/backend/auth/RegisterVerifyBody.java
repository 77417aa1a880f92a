package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/register_verify: the SMS code, sent with the temporary token it was issued for.
 */
public class RegisterVerifyBody extends BaseParameterBody<RegisterVerifyBody.Params> {

    public RegisterVerifyBody(Params params, String tempAccessToken) {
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
