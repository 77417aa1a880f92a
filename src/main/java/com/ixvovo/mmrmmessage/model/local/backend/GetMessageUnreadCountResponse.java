package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of inbox/message_unread_count: how many notifications the member has not read.
 */
public class GetMessageUnreadCountResponse extends BaseResponse<GetMessageUnreadCountResponse.Results> {

    @Override
    public Integer getData() {
        return results != null ? results.unread_count : 0;
    }

    public class Results {
        private int unread_count;
    }
}
