/*
 * Builds the get_member_profile body from a token supplied by the caller rather than read from
 * MemberHelper, with an empty Params as the request parameter.
 */
package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/get_member_profile: the member's token only.
 */
public class GetMemberProfileBody extends BaseParameterBody<GetMemberProfileBody.Params> {

    public GetMemberProfileBody(String memberAccessToken) {
        setRequestParameter(new Params());
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
    }
}
