package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/login_with_third_party_crm_data: the access token of the member bound to the
 * account.
 */
public class LoginWithThirdPartyCrmDataResponse extends BaseResponse<LoginWithThirdPartyCrmDataResponse.Results> {

    @Override
    public String getData() {
        return results == null ? null : results.member_access_token;
    }

    public static class Results {
        private String member_access_token;
    }
}
