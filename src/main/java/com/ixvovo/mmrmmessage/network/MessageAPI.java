/*
 * Lazily creates a single MessageAPI whose Retrofit proxy for MessageQuery posts each request body
 * after passing it through encrypt, then hands the resulting stream to toSubscribe with the
 * caller's observer. resetInstance drops the singleton, so the next getInstance builds a new one
 * with the server URL current at that time.
 */
package com.ixvovo.mmrmmessage.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmmessage.model.local.backend.GetMessageUnreadCountBody;
import com.ixvovo.mmrmmessage.model.local.backend.NotificationMessageInboxBody;
import com.ixvovo.mmrmmessage.model.local.backend.ReadMessageBody;
import com.ixvovo.mmrmmessage.model.local.backend.SendNotificationBody;

import net.rentarex.RequestObserver;

public class MessageAPI extends MMRMBase_API {

    private MessageQuery mMessageQuery;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static MessageAPI instance = null;

    public static MessageAPI getInstance() {
        if (instance == null) {
            synchronized (MessageAPI.class) {
                if (instance == null) {
                    instance = new MessageAPI();
                }
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    private MessageAPI() {
        // The query proxy is built only when a server URL is set; otherwise mMessageQuery stays
        // null.
        if (!TextUtils.isEmpty(getServerUrl())) {
            mMessageQuery = retrofitBuilder().build().create(MessageQuery.class);
        }
    }

    public void getMessageUnreadCount(GetMessageUnreadCountBody getMessageUnreadCountBody, RequestObserver requestObserver) {
        // The body is encrypted before it reaches the proxy, and the server's reply goes to
        // requestObserver.
        toSubscribe(mMessageQuery.getMessageUnreadCount(encrypt(getMessageUnreadCountBody)), requestObserver);
    }

    public void notificationMessageInbox(NotificationMessageInboxBody notificationMessageInboxBody, RequestObserver requestObserver) {
        toSubscribe(mMessageQuery.notificationMessageInbox(encrypt(notificationMessageInboxBody)), requestObserver);
    }

    public void readMessage(ReadMessageBody readMessageBody, RequestObserver requestObserver) {
        toSubscribe(mMessageQuery.readMessage(encrypt(readMessageBody)), requestObserver);
    }

    public void sendNotification(SendNotificationBody sendNotificationBody, RequestObserver requestObserver) {
        toSubscribe(mMessageQuery.sendNotification(encrypt(sendNotificationBody)), requestObserver);
    }
}
