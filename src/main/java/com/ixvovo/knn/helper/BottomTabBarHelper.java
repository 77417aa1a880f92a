/*
 * Wires the shared bottom tab bar of an activity. selectTabBarButton looks up the bar and attaches
 * a navigation click handler to each of the five tab buttons. It then marks the button whose
 * BottomTabButtonIdEnum constant was passed as selected. getBottomTabBarButton turns a constant
 * into the matching TextView, and setBottomTabBarButtonClickEvent chooses the route for it. Four
 * tabs navigate through ARouter with NEW_TASK and CLEAR_TOP, and the member home tab goes through
 * LoginChecker with the same flags.
 */
package com.ixvovo.knn.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.knn.app.R;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.knn.model.local.BottomTabButtonIdEnum;

public class BottomTabBarHelper {
    /**
     * Maps a BottomTabButtonIdEnum constant to its TextView inside layout. It returns null for a
     * constant with no case, and findViewById also gives null if the layout lacks that view.
     */
    private static TextView getBottomTabBarButton(View layout, int bottomTabBarButtonId) {
        int viewId = 0;
        switch (bottomTabBarButtonId) {
            case BottomTabButtonIdEnum.STORE:
                viewId = R.id.bottom_tab_store_button;
                break;
            case BottomTabButtonIdEnum.EDM:
                viewId = R.id.bottom_tab_edm_button;
                break;
            case BottomTabButtonIdEnum.HOME:
                viewId = R.id.bottom_tab_home_button;
                break;
            case BottomTabButtonIdEnum.COUPON_ACTIVITY:
                viewId = R.id.bottom_tab_coupon_activity_button;
                break;
            case BottomTabButtonIdEnum.MEMBER_HOME:
                viewId = R.id.bottom_tab_member_home_button;
                break;
            default:
                // Returns early because viewId 0 would not name a real view.
                return null;
        }

        return (TextView) layout.findViewById(viewId);
    }

    /**
     * index is a BottomTabButtonIdEnum constant, not a position. An activity whose layout has no
     * bottom_tab_bar is left untouched.
     */
    static public void selectTabBarButton(Activity activity, int index, boolean isSelectClickable) {
        ConstraintLayout layout = activity.findViewById(R.id.bottom_tab_bar);
        if (layout != null) {
            setBottomTabBarButtonClickEvent(activity, layout, BottomTabButtonIdEnum.STORE);
            setBottomTabBarButtonClickEvent(activity, layout, BottomTabButtonIdEnum.EDM);
            setBottomTabBarButtonClickEvent(activity, layout, BottomTabButtonIdEnum.HOME);
            setBottomTabBarButtonClickEvent(activity, layout, BottomTabButtonIdEnum.COUPON_ACTIVITY);
            setBottomTabBarButtonClickEvent(activity, layout, BottomTabButtonIdEnum.MEMBER_HOME);

            // setOnClickListener makes a view clickable, so setClickable must run after the
            // handlers above. Otherwise passing false for isSelectClickable would be undone.
            TextView textView = getBottomTabBarButton(layout, index);
            if (textView != null) {
                textView.setSelected(true);
                textView.setClickable(isSelectClickable);
            }
        }
    }

    /**
     * Attaches the navigation for one tab. The route string is read from resources when the tap
     * happens, not when the handler is attached.
     */
    static private void setBottomTabBarButtonClickEvent(Activity activity, View layout, int bottomTabBarButtonId) {
        TextView textView = getBottomTabBarButton(layout, bottomTabBarButtonId);
        switch (bottomTabBarButtonId) {
            case BottomTabButtonIdEnum.STORE:
                textView.setOnClickListener(view ->
                {
                    Postcard routeBuilder = ARouter.getInstance().build(activity.getString(R.string.router_store_store));
                    // CLEAR_TOP reuses an existing instance of the target screen by removing the
                    // activities above it, rather than stacking another copy on each tab tap.
                    routeBuilder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    routeBuilder.navigation(activity);
                });
                break;
            case BottomTabButtonIdEnum.EDM:
                textView.setOnClickListener(view ->
                {
                    Postcard routeBuilder = ARouter.getInstance().build(activity.getString(R.string.router_edm_edmlist));
                    routeBuilder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    routeBuilder.navigation(activity);
                });
                break;
            case BottomTabButtonIdEnum.HOME:
                textView.setOnClickListener(view ->
                {
                    Postcard routeBuilder = ARouter.getInstance().build(activity.getString(R.string.router_home_home));
                    routeBuilder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    routeBuilder.navigation(activity);
                });
                break;
            case BottomTabButtonIdEnum.COUPON_ACTIVITY:
                textView.setOnClickListener(view ->
                {
                    Postcard routeBuilder = ARouter.getInstance().build(activity.getString(R.string.router_couponactivity_couponactivity));
                    routeBuilder.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    routeBuilder.navigation(activity);
                });
                break;
            case BottomTabButtonIdEnum.MEMBER_HOME:
                textView.setOnClickListener(view ->
                {
                    // The member home tab goes through LoginChecker with its route and the same
                    // flags, not straight through ARouter.
                    LoginChecker.loginCheck(activity,
                            activity.getString(R.string.router_member_home),
                            null,
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    );
                });
                break;
        }
    }
}
