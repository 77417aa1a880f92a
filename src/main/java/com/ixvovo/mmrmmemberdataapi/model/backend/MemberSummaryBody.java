/*
 * Builds the member_summary body from a token supplied by the caller and an empty Params, the same
 * shape as GetMemberProfileBody.
 */
package com.ixvovo.mmrmmemberdataapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/member_summary: the member's token only.
 */
public class MemberSummaryBody extends BaseParameterBody<MemberSummaryBody.Params> {

    public MemberSummaryBody(String memberAccessToken) {
        setRequestParameter(new Params());
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
    }
}
