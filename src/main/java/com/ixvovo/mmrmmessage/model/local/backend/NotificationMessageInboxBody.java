/*
 * Packs the empty Params and a caller-supplied member access token into a request body, using the
 * setters of BaseParameterBody.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of notification/member_notification_inbox: the signed-in member's notifications.
 */
public class NotificationMessageInboxBody extends BaseParameterBody<NotificationMessageInboxBody.Params> {

    public NotificationMessageInboxBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    /**
     * Has no fields, so the member access token is the only thing the request carries.
     */
    public static class Params {
    }
}
