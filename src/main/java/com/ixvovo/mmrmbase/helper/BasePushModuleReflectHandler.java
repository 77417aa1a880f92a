/*
 * Contract for a push module: register or deregister the push token, register the notification
 * channel, build the intent for a received Firebase message, and supply the push message handlers.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;

import java.util.List;

public abstract class BasePushModuleReflectHandler {
  public abstract void deregisterPushToken(Context context);
  
  public abstract Intent getMMRMNotificationIntent(Context context, RemoteMessage message);
  
  public abstract List<BasePushMessageHandler> getPushMessageHandler();
  
  public abstract void registerChannel(Context context);
  
  public abstract void registerPushToken(Context context);
}
