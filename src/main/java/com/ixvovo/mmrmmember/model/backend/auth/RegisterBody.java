/*
 * Sends the new member's profile as a map. The Params constructor calls getMemberProfileMap on the
 * bean once, so the bean must not be null, and no access token is set.
 */
package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.Map;

/**
 * Request body of member/register: the new member's profile, password included.
 */
public class RegisterBody extends BaseParameterBody<RegisterBody.Params> {

    public RegisterBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private Map<String, Object> member_profile;

        public Params(MemberProfileDataBean member_profile) {
            this.member_profile = member_profile.getMemberProfileMap();
        }
    }
}
