/*
 * Pairs a one-field Params naming the source to unbind with the member token read through
 * MemberHelper at construction. Params has only a setter, so source stays null unless setSource is
 * called.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/unbind_third_party: removes the logged-in member's binding to one source.
 */
public class UnbindThirdPartyBody extends BaseParameterBody<UnbindThirdPartyBody.Params> {

    public UnbindThirdPartyBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String source;

        public void setSource(String source) {
            this.source = source;
        }
    }
}
