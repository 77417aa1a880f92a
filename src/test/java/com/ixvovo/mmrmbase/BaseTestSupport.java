package com.ixvovo.mmrmbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.knn.app.AppStart;

/**
 * Small helpers shared by the base's tests: signing a seed member in on the backend stand-in and
 * finding which screen a route names.
 */
final class BaseTestSupport {

    private BaseTestSupport() {
    }

    /** Signs a seed member in on the backend and stores the token the way the login screens do. */
    static String signIn(String mobile, String password) {
        String token = com.ixvovo.mmrmnetwork.Answer.signIn(mobile, password);
        com.ixvovo.mmrmbase.helper.MemberHelper.setMemberAccessToken(AppStart.application(), token);
        return token;
    }

    /** The activity class that the route of a router_* string opens. */
    static String routeTarget(int routeStringId) {
        Postcard postcard = ARouter.getInstance().build(AppStart.application().getString(routeStringId));
        LogisticsCenter.completion(postcard);
        return postcard.getDestination().getName();
    }

    /** The next activity the app asked to start, waiting up to the given seconds; null if none. */
    static Intent nextStarted(int seconds) {
        Intent[] next = new Intent[1];
        AppStart.waitUntil(() -> (next[0] = shadowOf(AppStart.application()).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    /** Opens a screen through its route from a running activity and starts it. */
    static Activity openRoute(Activity from, int routeStringId) {
        ARouter.getInstance().build(from.getString(routeStringId)).navigation(from);
        return AppStart.start(nextStarted(5));
    }
}
