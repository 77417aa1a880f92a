package com.ixvovo.mmrmbase.model;

import com.google.firebase.messaging.RemoteMessage;

/**
 * A module's handler of incoming push messages, listed by the push module reflect handler.
 */
public abstract class BasePushMessageHandler {

    /**
     * @return true when this handler has taken care of the message, so no default notification
     * is shown and later handlers are not asked
     */
    public abstract boolean handlePushMessage(RemoteMessage remoteMessage);
}
