package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/v1.2/forget_password: the temporary token that the verify step sends back.
 */
public class ForgetPasswordSMSResponse extends BaseResponse<ForgetPasswordSMSResponse.Results> {

    @Override
    public String getData() {
        return results != null && results.temp_token != null ? results.temp_token : "";
    }

    public static class Results {
        private String temp_token;
    }
}
