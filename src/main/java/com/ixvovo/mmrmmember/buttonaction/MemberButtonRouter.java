/*
 * Turns a tapped ButtonBean into navigation by switching on its button id. Depending on which of
 * the five entry points is used, a known id opens an ARouter path resolved from a string resource,
 * calls a reflection or mission helper, or fires an ActionCallback. Ids a method does not handle
 * are not dropped: they open a member page as an intercepted route carrying is_intercept, a
 * per-method intercept_route_code and the original id. All methods are static and keep no state,
 * so each call depends only on the context, the bean and, for forgotten passwords, the local
 * config.
 */
package com.ixvovo.mmrmmember.buttonaction;

import android.content.Context;

import app.helper.PageLoadListener;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.RegularReflectHelper;
import com.ixvovo.mmrmbase.helper.SubscriptionReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.TapPayReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmember.AppStringIds;

/**
 * Route paths are looked up through context.getString on AppStringIds entries, so every method
 * needs a Context that can resolve those resources.
 */
public class MemberButtonRouter extends BaseButtonIdManager {

    /*
    1：註冊
    2：忘記密碼（依設定的忘記密碼樣式開啟對應頁面）
     */
    public static void routeMemberAccessory(Context context, ButtonBean buttonBean) {
        // Ids 1 and 2 navigate directly. Any other id, for example 5, is forwarded to the member
        // portal with intercept code 12, and the id goes under member_login_accessory_button_id.
        switch (buttonBean.getButton_id()) {
            case 1://註冊
                ARouter.getInstance().build(context.getString(AppStringIds.member_router_register_required))
                        .navigation();
                break;
            case 2://忘記密碼
                // The page opened for id 2 depends on the configured style: "sq" and "sms" each
                // open their own page, and any other value leaves the switch without navigating.
                switch (AppManager.getInstance().getLocalConfigHelper().getMemberForgetPasswordStyle()) {
                    case "sq":
                        ARouter.getInstance().build(context.getString(AppStringIds.member_router_member_forgetpassword))
                                .navigation();
                        break;
                    case "sms":
                        ARouter.getInstance().build(context.getString(AppStringIds.member_router_member_forget_password_sms))
                                .navigation();
                        break;
                }
                break;
            default:
                Postcard routeBuilder = ARouter.getInstance().build(context.getString(AppStringIds.router_member_portal));
                // These three extras are all the portal receives about the tap: the flag, the code
                // 12, which differs from the code each other router sends, and the raw id.
                routeBuilder.withBoolean("is_intercept", true);
                routeBuilder.withInt("intercept_route_code", 12);
                routeBuilder.withInt("member_login_accessory_button_id", buttonBean.getButton_id());
                routeBuilder.navigation();
                break;
        }
    }

    /*
    2：callback
     */
    public static void routeMemberThirdParty(Context context, ButtonBean buttonBean, ActionCallback callback) {
        // Only id 2 is handled locally, by calling back, so a null callback makes id 2 a no-op.
        // Every other id goes to the portal with code 13.
        switch (buttonBean.getButton_id()) {
            case 2:
                if (callback != null) {
                    callback.onComplete();
                }
                break;
            default:
                Postcard routeBuilder = ARouter.getInstance().build(context.getString(AppStringIds.router_member_portal));
                routeBuilder.withBoolean("is_intercept", true);
                routeBuilder.withInt("intercept_route_code", 13);
                routeBuilder.withInt("member_login_third_party_button_id", buttonBean.getButton_id());
                routeBuilder.navigation();
                break;
        }
    }

    /*
    1：登入
    2：註冊
    3：callback
     */
    public static void routeMemberPortal(Context context, ButtonBean buttonBean, ActionCallback callback) {
        // Ids 1 to 3 stay local, and id 2 opens the same register path as the accessory router's
        // id 1. Other ids go to the portal with code 5 under member_portal_button_id.
        switch (buttonBean.getButton_id()) {
            case 1://登入
                ARouter.getInstance().build(context.getString(AppStringIds.member_router_member_login))
                        .navigation();
                break;
            case 2://註冊
                ARouter.getInstance().build(context.getString(AppStringIds.member_router_register_required))
                        .navigation();
                break;
            case 3:
                if (callback != null) {
                    callback.onComplete();
                }
                break;
            default:
                Postcard routeBuilder = ARouter.getInstance().build(context.getString(AppStringIds.router_member_portal));
                routeBuilder.withBoolean("is_intercept", true);
                routeBuilder.withInt("intercept_route_code", 5);
                routeBuilder.withInt("member_portal_button_id", buttonBean.getButton_id());
                routeBuilder.navigation();
                break;
        }
    }

    /*
    1：callback
     */
    public static void routeMemberPortalThirdParty(Context context, ButtonBean buttonBean, ActionCallback callback) {
        // Here id 1, not 2, triggers the callback. The rest are forwarded with code 11 under
        // member_portal_third_party_button_id.
        switch (buttonBean.getButton_id()) {
            case 1:
                if (callback != null) {
                    callback.onComplete();
                }
                break;
            default:
                Postcard routeBuilder = ARouter.getInstance().build(context.getString(AppStringIds.router_member_portal));
                routeBuilder.withBoolean("is_intercept", true);
                routeBuilder.withInt("intercept_route_code", 11);
                routeBuilder.withInt("member_portal_third_party_button_id", buttonBean.getButton_id());
                routeBuilder.navigation();
                break;
        }
    }

    /*
      97：開啟網頁
      98：開啟外部瀏覽器
      其他未定義的按鈕交由攔截器處理
     */
    public static void routeMemberMain(Context context, ButtonBean buttonBean, PageLoadListener pageLoadListener) {
        // Only the cases that break out of the switch assign this: 1, 3, 4, 5 and default. It is
        // navigated once after the switch.
        Postcard routeBuilder;
        // Cases that end with return navigate on their own, either through a helper or via
        // navigation(context), and never reach the shared navigation call below.
        switch (buttonBean.getButton_id()) {
            case 1:
                routeBuilder = ARouter.getInstance().build(context.getString(AppStringIds.router_mycoupon_mycoupon));
                break;
            case 2:
                // The point, wallet, subscription, TapPay, member card, mission and regular order
                // pages are opened through helper singletons instead of a route path here.
                PointReflectHelper.getInstance().openMyPointPage(context);
                return;
            case 3:
                routeBuilder = ARouter.getInstance().build(context.getString(AppStringIds.router_tx_txhistory));
                break;
            case 4:
                routeBuilder = ARouter.getInstance().build(context.getString(AppStringIds.router_message_messagehome));
                break;
            case 5:
                routeBuilder = ARouter.getInstance().build(context.getString(AppStringIds.router_member_profile));
                break;
            case 6:
                TSWalletReflectHelper.getInstance().openWalletCardListPage(context);
                return;
            case 7:
                ARouter.getInstance().build(context.getString(AppStringIds.router_reward_myreward_list)).navigation(context);
                return;
            case 8:
                ARouter.getInstance().build(context.getString(AppStringIds.member_router_member_referral)).navigation(context);
                return;
            case 9:
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                return;
            case 10:
                ARouter.getInstance().build(context.getString(AppStringIds.router_my_shop_order_history)).navigation(context);
                return;
            case 11:
                ARouter.getInstance().build(context.getString(AppStringIds.router_einvoice_carrier)).navigation(context);
                return;
            case 12:
                TapPayReflectHelper.getInstance().openTapPayCardListPage(context);
                return;
            case 13:
                MemberReflectHelper.getInstance().showMemberCard(context);
                return;
            case 14:
                ARouter.getInstance().build(context.getString(AppStringIds.router_setting_home)).navigation(context);
                return;
            case 15:
                MissionHelper.getInstance().openMissionList(context);
                return;
            case 16:
                MissionHelper.getInstance().openMyMission(context);
                return;
            case 17:
                MissionHelper.getInstance().openMyAchievement(context);
                return;
            case 18:
                ARouter.getInstance().build(context.getString(AppStringIds.router_service_servicehome)).navigation(context);
                return;
            case 19:
                RegularReflectHelper.getInstance().openOrderHistoryPage(context);
                return;
            // Ids 97 and 98 are delegated to the base class together with pageLoadListener, which
            // no other case uses.
            case 97:
                BaseButtonIdManager.openWebView(context, buttonBean, pageLoadListener);
                return;
            case 98:
                BaseButtonIdManager.openBrowser(context, buttonBean, pageLoadListener);
                return;
            // Unlike the other routers, this fallback targets router_member_home with code 4. Id
            // 99, present in both id sets, has no case and lands here.
            default:
                routeBuilder = ARouter.getInstance().build(context.getString(AppStringIds.router_member_home));
                routeBuilder.withBoolean("is_intercept", true);
                routeBuilder.withInt("intercept_route_code", 4);
                routeBuilder.withInt("member_interceptor_main_button_id", buttonBean.getButton_id());
                break;
        }
        // This call passes no context, unlike the early-return cases, which hand one to
        // navigation.
        routeBuilder.navigation();
    }

    /**
     * Every call site checks for null, so passing a null callback turns the callback id of the
     * third-party and portal routers into a no-op.
     */
    public interface ActionCallback {
        void onComplete();
    }
}
