package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.Map;

/**
 * Request body of member/register_with_third_party_crm_data: the new member's profile and the
 * third-party account (source and verify data) to bind to it.
 */
public class RegisterWithThirdPartyCrmDataBody extends BaseParameterBody<RegisterWithThirdPartyCrmDataBody.Params> {

    public RegisterWithThirdPartyCrmDataBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private Map<String, Object> member_profile;
        private String source;
        private Map<String, Object> verify_data;

        public Params(MemberProfileDataBean member_profile, String source, Map<String, Object> verify_data) {
            this.member_profile = member_profile.getMemberProfileMap();
            this.source = source;
            this.verify_data = verify_data;
        }
    }
}
