package com.ixvovo.mmrmmember.model.backend.auth;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of member/logout: the access token to end.
 */
public class LogoutBody extends BaseParameterBody<Object> {

    public LogoutBody(String accessToken) {
        setMemberAccessToken(accessToken);
    }
}
