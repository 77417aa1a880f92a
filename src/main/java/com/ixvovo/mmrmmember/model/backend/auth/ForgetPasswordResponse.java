package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/v1.1/forget_password: the temporary token that the SMS code and the password reset go with.
 */
public class ForgetPasswordResponse extends BaseResponse<ForgetPasswordResponse.Results> {

    /**
     * The temp_access_token of the answer, or null when it carries none.
     */
    @Override
    public String getData() {
        return results == null ? null : results.temp_access_token;
    }

    public static class Results {
        private String temp_access_token;
    }
}
