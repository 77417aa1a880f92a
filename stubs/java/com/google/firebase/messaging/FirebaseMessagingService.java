package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service base class: the device service that delivers
 * messages and new tokens. Nothing here talks to FCM; a message or token handed to the subclass's
 * {@link #onMessageReceived} / {@link #onNewToken} is processed by the app's own code.
 */
public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
