/*
 * Builds the unread-count request from empty parameters plus the member access token, which is the
 * only data the body carries.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of inbox/message_unread_count: the signed-in member's unread notifications.
 */
public class GetMessageUnreadCountBody extends BaseParameterBody<GetMessageUnreadCountBody.Params> {

    public GetMessageUnreadCountBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
    }
}
