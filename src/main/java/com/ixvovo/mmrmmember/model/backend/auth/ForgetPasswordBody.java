/*
 * Wraps the account, security-question code and answer in Params, all fixed by its constructor
 * since Params has no setters. Unlike the bodies built for a logged-in member, it sets no access
 * token at all.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/v1.1/forget_password (security-question style): the account, the
 * question's code and the answer.
 */
public class ForgetPasswordBody extends BaseParameterBody<ForgetPasswordBody.Params> {

    public ForgetPasswordBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String account;
        private String security_question;
        private String security_answer;

        public Params(String account, String security_question, String security_answer) {
            this.account = account;
            this.security_question = security_question;
            this.security_answer = security_answer;
        }
    }
}
