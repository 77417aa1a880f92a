/*
 * Turns the member_profile map of the answer into a MemberProfileDataBean, building a new bean on
 * every getData call.
 */
package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;
import com.ixvovo.mmrmnetwork.model.member.MemberProfileDataBean;

import java.util.Map;

/**
 * Answer of member/get_member_profile.
 */
public class GetMemberProfileResponse extends BaseResponse<GetMemberProfileResponse.Results> {

    @Override
    public MemberProfileDataBean getData() {
        // Without results the bean is given null, and MemberProfileDataBean decides how that
        // reads.
        return new MemberProfileDataBean(results != null ? results.member_profile : null);
    }

    public static class Results {
        private Map<String, Object> member_profile;
    }
}
