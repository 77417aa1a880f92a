package com.ixvovo.mmrm3rdlogin.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Map;

/**
 * Request body of member/login_with_third_party_crm_data: the source, the account's verify data
 * and the prefix of the MMRM system that asks.
 */
public class LoginWithThirdPartyCrmDataBody extends BaseParameterBody<LoginWithThirdPartyCrmDataBody.Params> {

    public LoginWithThirdPartyCrmDataBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private String source;
        private Map<String, Object> verify_data;
        private String mmrm_system_prefix;

        public Params(String source, Map<String, Object> verify_data, String mmrm_system_prefix) {
            this.source = source;
            this.verify_data = verify_data;
            this.mmrm_system_prefix = mmrm_system_prefix;
        }
    }
}
