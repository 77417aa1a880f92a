/*
 * Builds the bind request from caller-filled Params (source plus verify_data map) and the member
 * token read through MemberHelper from the application context. The token is read once, when the
 * body is constructed.
 */
package com.ixvovo.mmrmmember.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.Map;

/**
 * Request body of member/bind_third_party: binds a third-party account, proven by its verify data,
 * to the logged-in member.
 */
public class BindThirdPartyBody extends BaseParameterBody<BindThirdPartyBody.Params> {

    public BindThirdPartyBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    /**
     * Both fields stay null unless their setters are called, since Params has no constructor that
     * fills them.
     */
    public static class Params {
        private String source;
        private Map<String, Object> verify_data;

        public void setSource(String source) {
            this.source = source;
        }

        public void setVerify_data(Map<String, Object> verify_data) {
            this.verify_data = verify_data;
        }
    }
}
