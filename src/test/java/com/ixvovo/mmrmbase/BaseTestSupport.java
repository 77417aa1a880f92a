package com.ixvovo.mmrmbase;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.knn.app.AppStart;

/**
 * Small helpers shared by the base's tests: opening a screen through its route.
 */
final class BaseTestSupport {

    private BaseTestSupport() {
    }

    /** Opens a screen through its route from a running activity and starts it. */
    static Activity openRoute(Activity from, int routeStringId) {
        ARouter.getInstance().build(from.getString(routeStringId)).navigation(from);
        return AppStart.followNext(5);
    }
}
