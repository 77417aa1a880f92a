/*
 * Holds one lazily created walkthrough handler, built by reflection from a class name in a string
 * resource. It asks that handler for the pager adapter that supplies the walkthrough pages. The
 * walkthrough screen itself is opened through the router and does not depend on the handler.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.Context;

import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.StringResourceIds;

import timber.log.Timber;

public class WalkthroughHelper {
    private static volatile WalkthroughHelper sInstance;

    private BaseWalkthroughHandler walkthroughHandler;

    private WalkthroughHelper() {
        try {
            String clazz = BaseMyApplication.getContext().getString(StringResourceIds.walkthrough_reflect);
            walkthroughHandler = (BaseWalkthroughHandler) Class.forName(clazz).newInstance();
        } catch (Exception e) {
            // A failed creation is logged and leaves the handler null, which getPagerAdapter
            // reports as a null adapter.
            Timber.e(e, "Cannot create walkthrough handler");
        }
    }

    public static WalkthroughHelper getInstance() {
        if (sInstance == null) {
            synchronized (WalkthroughHelper.class) {
                if (sInstance == null) {
                    sInstance = new WalkthroughHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns null when the handler could not be created, so callers must cope with a missing
     * adapter.
     */
    public PagerAdapter getPagerAdapter(Context context) {
        if (walkthroughHandler != null) {
            return walkthroughHandler.getPagerAdapter(context);
        } else {
            return null;
        }
    }

    public void openWalkthroughPage(Activity activity) {
        // Uses ARouter's navigation overload that takes a request code, so the result comes back
        // to this activity's onActivityResult under code 15.
        ARouter.getInstance().build(activity.getString(StringResourceIds.router_walkthrough)).navigation(activity, 15);
    }
}
