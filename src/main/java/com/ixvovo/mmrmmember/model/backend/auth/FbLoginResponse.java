package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/fb_login: the access token of the member bound to the Facebook account.
 */
public class FbLoginResponse extends BaseResponse<FbLoginResponse.Results> {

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
