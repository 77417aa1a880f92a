/*
 * Opens bundle detail and order history pages through a helper class loaded by reflection, whose
 * name comes from a string resource. Unlike the other helpers here, it logs that class name before
 * loading and logs any load failure through Timber, after which both methods do nothing.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;

import timber.log.Timber;

@SuppressWarnings("unused")
public class RegularReflectHelper {
    private static volatile RegularReflectHelper sInstance;
    private BaseRegularReflectHelper mBaseRegularReflectHelper;

    private RegularReflectHelper() {
        // The same resource is read twice, once for this log line and once for the load, so a
        // failure logged below can be matched to the name that was tried.
        Timber.i(BaseMyApplication.getContext().getString(StringResourceIds.regular_reflect));
        try {
            mBaseRegularReflectHelper = (BaseRegularReflectHelper) Class.forName(BaseMyApplication.getContext().getString(StringResourceIds.regular_reflect)).newInstance();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    public static RegularReflectHelper getInstance() {
        if (sInstance == null) {
            synchronized (RegularReflectHelper.class) {
                if (sInstance == null) {
                    sInstance = new RegularReflectHelper();
                }
            }
        }
        return sInstance;
    }

    public void openBundleDetailPage(Context context, String bundleId) {
        if (mBaseRegularReflectHelper != null) {
            mBaseRegularReflectHelper.openBundleDetailPage(context, bundleId);
        }
    }

    public void openOrderHistoryPage(Context context){
        if (mBaseRegularReflectHelper != null) {
            mBaseRegularReflectHelper.openOrderHistoryPage(context);
        }
    }
}
