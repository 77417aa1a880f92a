package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/login: either the member's access token, or (when the account must confirm
 * an SMS code first) need_verify with a temporary token for member/login_verify.
 */
public class LoginResponse extends BaseResponse<LoginResponse.Results> {

    @Override
    public Results getData() {
        return results;
    }

    public static class Results {
        private String member_access_token;
        private boolean need_verify;
        private String temp_access_token;

        public String getMember_access_token() {
            return member_access_token;
        }

        public boolean isNeed_verify() {
            return need_verify;
        }

        public String getTemp_access_token() {
            return temp_access_token;
        }
    }
}
