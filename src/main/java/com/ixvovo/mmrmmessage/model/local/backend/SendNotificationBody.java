/*
 * Builds the notification/send request from a title and subtitle plus a caller-supplied member
 * access token.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of notification/send: a notification to the signed-in member.
 */
public class SendNotificationBody extends BaseParameterBody<SendNotificationBody.Params> {

    public SendNotificationBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private String title;
        private String sub_title;

        /**
         * Stores both strings as given, without trimming or null checks, so a null subtitle
         * reaches the request unchanged.
         */
        public Params(String title, String sub_title) {
            this.title = title;
            this.sub_title = sub_title;
        }
    }
}
