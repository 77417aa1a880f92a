package com.ixvovo.mmrmbase.helper;

import android.content.Context;

/**
 * Regular-order module hook, named by "regular_reflect".
 */
public abstract class BaseRegularReflectHelper {
    public abstract void openBundleDetailPage(Context context, String bundleId);

    public abstract void openOrderHistoryPage(Context context);
}
