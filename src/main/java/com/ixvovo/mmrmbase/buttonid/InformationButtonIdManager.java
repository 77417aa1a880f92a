/*
 * Dispatches a tap on an information item by its button id. Member home and level-up go through
 * LoginChecker with a router path from string resources, my point and my subscription go through
 * reflection-based helpers, and my coupon and point detail are handed back to the caller's
 * listener. Any other id, including the base class's web-view, browser and sub-list ids, routes to
 * the home screen with extras that carry the id.
 */
package com.ixvovo.mmrmbase.buttonid;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.SubscriptionReflectHelper;
import com.ixvovo.mmrmbase.model.local.InformationModel;

public class InformationButtonIdManager extends BaseButtonIdManager {

    public static final int INFORMATION_BUTTON_ID_MY_POINT_DETAIL = 1;
    public static final int INFORMATION_BUTTON_ID_MY_COUPON = 2;
    public static final int INFORMATION_BUTTON_ID_MEMBER_HOME = 3;
    public static final int INFORMATION_BUTTON_ID_MY_POINT = 4;
    public static final int INFORMATION_BUTTON_ID_MY_SUBSCRIPTION = 5;
    public static final int INFORMATION_BUTTON_ID_LEVEL_UP = 6;


    /**
     * Receives the two ids that the caller handles itself. It may be null, in which case those two
     * taps do nothing.
     */
    public interface InformationClickListener {
        void onPointDetailClick();
        void onMyCouponClick();
    }

    public static void informationItemClick(Context context, InformationModel model,
                                            InformationClickListener listener) {
        switch (model.getButton().getButton_id()) {
            case InformationButtonIdManager.INFORMATION_BUTTON_ID_MEMBER_HOME:
                LoginChecker.loginCheck(context, context.getString(
                        StringResourceIds.router_member_home));
                break;
            case InformationButtonIdManager.INFORMATION_BUTTON_ID_MY_POINT:
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case InformationButtonIdManager.INFORMATION_BUTTON_ID_LEVEL_UP:
                LoginChecker.loginCheck(context, context.getString(
                        StringResourceIds.router_level_levelinformation));
                break;
            case InformationButtonIdManager.INFORMATION_BUTTON_ID_MY_SUBSCRIPTION:
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                break;
            case InformationButtonIdManager.INFORMATION_BUTTON_ID_MY_COUPON:
                if (listener != null) {
                    listener.onMyCouponClick();
                }
                break;
            case InformationButtonIdManager.INFORMATION_BUTTON_ID_MY_POINT_DETAIL:
                if (listener != null) {
                    listener.onPointDetailClick();
                }
                break;
            // Example: id 97 is not matched by any case, so the home route is built with
            // is_intercept true, intercept_route_code 14 and information_bar_button_id 97. As the
            // last branch, it needs no break.
            default:
                Postcard routeBuilder = ARouter.getInstance().build(context.getString(
                        StringResourceIds.router_home_home));
                routeBuilder.withBoolean("is_intercept", true);
                routeBuilder.withInt("intercept_route_code", 14);
                routeBuilder.withInt("information_bar_button_id",
                        model.getButton().getButton_id());
                routeBuilder.navigation();
        }
    }
}
