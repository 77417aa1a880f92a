/*
 * Gives the public inbox messages held in results.public_message as a list of MessageInboxBean.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of inbox/public_message_inbox.
 */
public class PublicMessageInboxResponse extends BaseResponse<PublicMessageInboxResponse.Results> {

    @Override
    public List<MessageInboxBean> getData() {
        // A missing results object or a missing list both give a new empty list, never null.
        return results != null && results.public_message != null ? results.public_message : new ArrayList<>();
    }

    public static class Results {
        private List<MessageInboxBean> public_message;
    }
}
