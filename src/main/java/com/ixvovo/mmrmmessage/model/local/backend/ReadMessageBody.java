package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of inbox/read_message: marks one notification read for the signed-in member.
 */
public class ReadMessageBody extends BaseParameterBody<ReadMessageBody.Params> {

    public ReadMessageBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {
        private int message_id;

        public Params(int message_id) {
            this.message_id = message_id;
        }
    }
}
