package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/register_with_third_party_crm_data: the temporary token that the SMS verification of the new member goes with.
 */
public class RegisterWithThirdPartyCrmDataResponse extends BaseResponse<RegisterWithThirdPartyCrmDataResponse.Results> {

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
