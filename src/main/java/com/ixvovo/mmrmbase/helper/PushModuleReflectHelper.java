/*
 * Forwards push-notification work to a handler loaded by reflection from a class name in
 * resources. That work covers building a notification intent from a Firebase RemoteMessage,
 * listing message handlers, registering a notification channel, and registering or removing the
 * push token. The singleton makes one load attempt, and when it fails the handler stays null and
 * the methods fall back as described below.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.model.BasePushMessageHandler;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class PushModuleReflectHelper {
    private static volatile PushModuleReflectHelper sInstance;
    private BasePushModuleReflectHandler mBaseReflectHandler;

    private PushModuleReflectHelper() {
        try {
            mBaseReflectHandler = (BasePushModuleReflectHandler) Class.forName(BaseMyApplication.getContext().getString(StringResourceIds.push_module_reflect)).newInstance();
        } catch (Exception e) {
        }
    }

    public static PushModuleReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (PushModuleReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new PushModuleReflectHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null when no handler is loaded, so callers must check before using the intent.
     */
    public Intent getMMRMNotificationIntent(Context context, RemoteMessage message) {
        if (mBaseReflectHandler != null) {
            return mBaseReflectHandler.getMMRMNotificationIntent(context, message);
        } else {
            return null;
        }
    }

    /**
     * Three outcomes: null when no handler is loaded, an empty immutable list when the handler
     * reports null, and otherwise the handler's list, which is queried twice on that path.
     */
    public List<BasePushMessageHandler> getPushMessageHandler() {
        if (mBaseReflectHandler != null) {
            return mBaseReflectHandler.getPushMessageHandler() != null
                    ? mBaseReflectHandler.getPushMessageHandler()
                    : Collections.emptyList();
        } else {
            return null;
        }
    }

    public void registerChannel(Context context) {
        if (mBaseReflectHandler != null) {
            mBaseReflectHandler.registerChannel(context);
        }
    }

    public void registerPushToken(Context context) {
        if (mBaseReflectHandler != null) {
            mBaseReflectHandler.registerPushToken(context);
        }
    }

    public void deregisterPushToken(Context context) {
        if (mBaseReflectHandler != null) {
            mBaseReflectHandler.deregisterPushToken(context);
        }
    }
}
