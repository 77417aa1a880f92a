package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of inbox/public_message_inbox: the messages sent to every user.
 */
public class PublicMessageInboxBody extends BaseParameterBody<PublicMessageInboxBody.Params> {

    public PublicMessageInboxBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
    }
}
