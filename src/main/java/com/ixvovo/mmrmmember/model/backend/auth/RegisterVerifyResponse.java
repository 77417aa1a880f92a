package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/register_verify: the new member's access token once the SMS code matched.
 */
public class RegisterVerifyResponse extends BaseResponse<RegisterVerifyResponse.Results> {

    /**
     * The member_access_token of the answer, or null when it carries none.
     */
    @Override
    public String getData() {
        return results == null ? null : results.member_access_token;
    }

    public static class Results {
        private String member_access_token;
    }
}
