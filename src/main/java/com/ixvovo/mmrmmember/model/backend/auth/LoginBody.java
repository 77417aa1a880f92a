/*
 * Holds the account and password given to the Params constructor and sets no access token; the
 * LoginResponse answer then carries either a member token or need_verify with a temporary token.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/login: account (the mobile) and password.
 */
public class LoginBody extends BaseParameterBody<LoginBody.Params> {

    public LoginBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String account;
        private String password;

        public Params(String account, String password) {
            this.account = account;
            this.password = password;
        }
    }
}
