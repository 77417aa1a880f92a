package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/reset_password: the new password, sent with the temporary token of the
 * verified forgot-password request.
 */
public class ResetPasswordBody extends BaseParameterBody<ResetPasswordBody.Params> {

    public ResetPasswordBody(Params params, String tempAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(tempAccessToken);
    }

    public static class Params {
        private String password;

        public Params(String password) {
            this.password = password;
        }
    }
}
