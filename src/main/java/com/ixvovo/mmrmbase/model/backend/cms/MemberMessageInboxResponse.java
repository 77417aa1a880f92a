/*
 * Gives the member inbox messages held in results.member_message as a list of MessageInboxBean.
 */
package com.ixvovo.mmrmbase.model.backend.cms;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of inbox/member_message_inbox.
 */
public class MemberMessageInboxResponse extends BaseResponse<MemberMessageInboxResponse.Results> {

    @Override
    public List<MessageInboxBean> getData() {
        // A missing results object or a missing list both give a new empty list, never null.
        return results != null && results.member_message != null ? results.member_message : new ArrayList<>();
    }

    public static class Results {
        private List<MessageInboxBean> member_message;
    }
}
