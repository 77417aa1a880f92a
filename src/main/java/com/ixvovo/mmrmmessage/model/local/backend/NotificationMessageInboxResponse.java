/*
 * Reads the inbox list out of the response results, never returning null.
 */
package com.ixvovo.mmrmmessage.model.local.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of notification/member_notification_inbox, newest first; a missing list reads as empty.
 */
public class NotificationMessageInboxResponse extends BaseResponse<NotificationMessageInboxResponse.Results> {

    @Override
    public List<NotificationMessageInboxBean> getData() {
        // Returns a new empty list when results or its notification list is null, so callers can
        // iterate without checks; each such call builds a separate list.
        return results != null && results.notification != null ? results.notification : new ArrayList<>();
    }

    public class Results {
        private List<NotificationMessageInboxBean> notification;
    }
}
