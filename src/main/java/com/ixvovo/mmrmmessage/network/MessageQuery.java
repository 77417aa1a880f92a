/*
 * Declares the message service's Retrofit endpoints. Each one is a POST whose path is resolved
 * against the builder's base URL and whose body is a GeneralSignBody, the form that MessageAPI
 * produces with encrypt.
 */
package com.ixvovo.mmrmmessage.network;

import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountResponse;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxResponse;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MessageQuery {

    @POST("inbox/message_unread_count")
    Observable<GetMessageUnreadCountResponse> getMessageUnreadCount(@Body GeneralSignBody body);

    @POST("notification/member_notification_inbox")
    Observable<NotificationMessageInboxResponse> notificationMessageInbox(@Body GeneralSignBody body);

    @POST("inbox/read_message")
    Observable<ReadMessageResponse> readMessage(@Body GeneralSignBody body);

    /**
     * Sending a notification returns no data, so its reply is typed as EmptyResultResponse.
     */
    @POST("notification/send")
    Observable<EmptyResultResponse> sendNotification(@Body GeneralSignBody body);
}
