/*
 * Lazily creates one process-wide wrapper around a subscription implementation whose class name
 * comes from a string resource, and forwards page-opening calls to it. If that class can't be
 * loaded, every call does nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;

import timber.log.Timber;

public class SubscriptionReflectHelper {
    private static volatile SubscriptionReflectHelper sInstance;
    private BaseSubscriptionReflectHelper mBaseSubscriptionReflectHelper;

    /**
     * Loads the class named by subscription_reflect through reflection, using its no-arg
     * constructor. Any failure, including a class of the wrong type, is logged and leaves the
     * delegate null.
     */
    private SubscriptionReflectHelper() {
        try {
            mBaseSubscriptionReflectHelper = (BaseSubscriptionReflectHelper) Class.forName
                    (BaseMyApplication.getContext().getString(StringResourceIds
                            .subscription_reflect)).newInstance();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first read see a fully
     * built instance, and the lock ensures only one instance is created.
     */
    public static SubscriptionReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (SubscriptionReflectHelper.class) {
                if (sInstance == null)
                    sInstance = new SubscriptionReflectHelper();
            }
        }
        return sInstance;
    }

    /**
     * Passes an empty string as the program type.
     */
    public void openMySubscriptionPage(Context context) {
        if (mBaseSubscriptionReflectHelper != null)
            mBaseSubscriptionReflectHelper.openMySubscriptionPage(context, "");
    }

    public void openMySubscriptionPage(Context context, String program_type) {
        if (mBaseSubscriptionReflectHelper != null)
            mBaseSubscriptionReflectHelper.openMySubscriptionPage(context, program_type);
    }

    public void openSubscriptionPage(Context context) {
        if (mBaseSubscriptionReflectHelper != null)
            mBaseSubscriptionReflectHelper.openSubscriptionPage(context);
    }
}
