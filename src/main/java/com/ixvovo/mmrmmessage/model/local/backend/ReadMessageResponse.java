package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Response of inbox/read_message: the member's unread count after the read.
 */
public class ReadMessageResponse extends BaseResponse<ReadMessageResponse.Results> {

    @Override
    public Integer getData() {
        return results != null ? results.unread_count : 0;
    }

    public class Results {
        private int unread_count;
    }
}
