/*
 * Turns a clicked ButtonBean's numeric button id into a destination for three home-screen
 * surfaces: the side drawer, the navigation bar and the main bottom buttons, each with its own id
 * table. Every entry point first reports the click to HomeModuleEventHelper and then switches on
 * getButton_id(). Depending on the id, it builds an ARouter route from a string resource, passes
 * that route string to LoginChecker.loginCheck, calls a reflect or mission helper, calls back a
 * caller-supplied listener, or, for 97 and 98, delegates to BaseButtonIdManager's web view and
 * browser openers. Ids a method does not know lead to the home route, with extras naming the
 * surface the click came from.
 */
package com.ixvovo.mmrmhome.buttonid;

import android.content.Context;

import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.BaseButtonIdManager;
import com.ixvovo.mmrmbase.helper.MissionHelper;
import com.ixvovo.mmrmbase.helper.PointReflectHelper;
import com.ixvovo.mmrmbase.helper.SubscriptionReflectHelper;
import com.ixvovo.mmrmbase.helper.TSWalletReflectHelper;
import com.ixvovo.mmrmbase.helper.TapPayReflectHelper;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.MoreButtonPopupMenu;
import com.ixvovo.mmrmhome.ResourceIds;
import com.ixvovo.mmrmhome.helper.HomeModuleEventHelper;

import app.helper.PageLoadListener;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * All methods are static and keep no state, and the id tables are independent. Id 4, for example,
 * opens the point page from the drawer, the new coupon activity from the nav bar and the member
 * home from the bottom buttons.
 */
public class HomeButtonIdManager extends BaseButtonIdManager {

    /**
     * Handles a side-drawer item. A null onDrawerIItemClickListener turns ids 2, 16, 18, 19, 20
     * and 22 into no-ops after the click event is reported. pageLoadListener is forwarded only for
     * ids 97 and 98.
     */
    public static void homeDrawerItemClick(Context context
            , ButtonBean linkBean
            , DrawerItemClickListener onDrawerIItemClickListener
            , PageLoadListener pageLoadListener) {
        // The event is reported before the switch, so it is recorded for every id, including
        // unknown ids that end in the default branch.
        HomeModuleEventHelper.getInstance().sideMenuClickMainButton(linkBean);
        Postcard routeBuilder;
        int router_string_id;
        // Ids 1, 3, 5, 23, 26, 27, 29, 30, 31 and 38 hand the resolved route string to
        // LoginChecker.loginCheck instead of navigating with ARouter directly.
        switch (linkBean.getButton_id()) {
            case 1: //my profile
                router_string_id = ResourceIds.router_member_home;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 2: //member card
                if (onDrawerIItemClickListener != null) {
                    onDrawerIItemClickListener.onMemberCardClick();
                }
                break;
            case 3: //Onemore coupon
                router_string_id = ResourceIds.router_mycoupon_mycoupon;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 4: //Onemore point
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case 5: //Onemore coupon transaction history
                router_string_id = ResourceIds.router_tx_txhistory;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 6: //Onemore message
                router_string_id = ResourceIds.router_message_messagehome;
                // The route is built from the string resource and navigation() is called on the result;
                // these cases do not go through LoginChecker.
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 7: //Brand home
                router_string_id = ResourceIds.router_brand_home;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 8: //news
                router_string_id = ResourceIds.router_news_newslist;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 9: //edm list
                router_string_id = ResourceIds.router_edm_edmlist;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 10://Store
                router_string_id = ResourceIds.router_store_store;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 11://menu category
                // Only the styles "fusion" and "discrete" choose a route. For any other value,
                // which_menu keeps the empty string it starts with, and that is what build
                // receives.
                String which_menu = "";
                // This is a switch on a String, so a null menu list style makes it throw
                // NullPointerException before any route is chosen.
                switch (AppManager
                        .getInstance()
                        .getLocalConfigHelper()
                        .getMenuListStyle()) {
                    case "fusion":
                        which_menu = context.getString(ResourceIds.router_menu_list);
                        break;
                    case "discrete":
                        which_menu = context.getString(ResourceIds.router_menu_category_list);
                        break;
                }

                ARouter.getInstance()
                        .build(which_menu)
                        .navigation();
                break;
            case 12: //Onemore coupon - new style
                router_string_id = ResourceIds.router_couponactivity_couponactivity;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 13://Onemore point - new style
                router_string_id = ResourceIds.router_pointactivity_pointactivity;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 14://Contact
                router_string_id = ResourceIds.router_service_servicehome;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 15://Setting
                router_string_id = ResourceIds.router_setting_home;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 16://Onemore point - legacy
                if (onDrawerIItemClickListener != null) {
                    onDrawerIItemClickListener.onPointDetailClick();
                }
                break;
            case 17://My wallet
                TSWalletReflectHelper.getInstance().openWalletCardListPage(context);
                break;
            // Feature numbers do not follow the id order: id 18 passes 1, id 19 passes 3 and id 22
            // passes 2, so renumbering these cases must keep those pairs.
            case 18://Feature 1
                if(onDrawerIItemClickListener != null){
                    onDrawerIItemClickListener.onConfigFeatureClick(1);
                }
                break;
            case 19://Feature 3
                if(onDrawerIItemClickListener != null){
                    onDrawerIItemClickListener.onConfigFeatureClick(3);
                }
                break;
            case 20://FAQ
                if (onDrawerIItemClickListener != null) {
                    onDrawerIItemClickListener.onFAQClick();
                }
                break;
            case 21://Terms
                router_string_id = ResourceIds.router_service_termlist;
                // Unlike the navigation() cases, this route is given the context through navigation(context); ids 21
                // and 25 use this form.
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation(context);
                break;
            case 22://Feature 2
                if(onDrawerIItemClickListener != null){
                    onDrawerIItemClickListener.onConfigFeatureClick(2);
                }
                break;
            case 23://My reward
                router_string_id = ResourceIds.router_reward_myreward_list;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 24://TS wallet manager card
                TSWalletReflectHelper.getInstance().openWalletManageCardPage(context);
                break;
            case 25: //Voucher activity list
                router_string_id = ResourceIds.router_voucher_activity_list;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation(context);
                break;
            case 26:
                router_string_id = ResourceIds.router_my_voucher_order_history;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 27:
                router_string_id = ResourceIds.router_my_voucher_list;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 28://Subscription
                SubscriptionReflectHelper.getInstance().openSubscriptionPage(context);
                break;
            case 29://Shopping
                router_string_id = ResourceIds.router_shop_service;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 30://Shopping My Order
                router_string_id = ResourceIds.router_my_shop_order_history;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 31://電子發票
                router_string_id = ResourceIds.router_einvoice_carrier;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 32://TapPay信用卡
                TapPayReflectHelper.getInstance().openTapPayCardListPage(context);
                break;
            case 33://任務王-任務清單
                MissionHelper.getInstance().openMissionList(context);
                break;
            case 34://任務王-我的任務
                MissionHelper.getInstance().openMyMission(context);
                break;
            case 35://任務王-我的成就
                MissionHelper.getInstance().openMyAchievement(context);
                break;
            case 36://任務王-獎品盒子兌換商品
                VoucherReflectHelper.getInstance().openMyVoucherBoxExchangeListPage(context);
                break;
            case 37://任務王-獎品盒子配發商品
                VoucherReflectHelper.getInstance().openMyVoucherBoxDistributeListPage(context);
                break;
            case 38://My Profile / Member Setting
                router_string_id = ResourceIds.router_member_profile;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 39: // 我的訂閱
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                break;
            // Both web cases pass the whole ButtonBean and pageLoadListener to BaseButtonIdManager
            // rather than a route resource. They are the only drawer cases that use
            // pageLoadListener.
            case 98: //Open browser
                BaseButtonIdManager.openBrowser(context, linkBean, pageLoadListener);
                break;
            case 97: //Open webview
                BaseButtonIdManager.openWebView(context, linkBean, pageLoadListener);
                break;
            // Unknown ids are not dropped. Id 40, for example, opens the home route with
            // is_intercept true, intercept_route_code 2 and home_interceptor_main_drawer_button_id
            // 40. The nav bar uses code 3 and the bottom buttons code 1, each with its own id key,
            // so the receiver can tell which surface sent the click.
            default:
                router_string_id = ResourceIds.router_home_home;
                routeBuilder = ARouter.getInstance()
                        .build(context.getString(router_string_id));
                routeBuilder.withBoolean("is_intercept", true);
                routeBuilder.withInt("intercept_route_code", 2);
                routeBuilder.withInt("home_interceptor_main_drawer_button_id", linkBean.getButton_id());
                routeBuilder.navigation();
                break;
        }
    }

    /**
     * Handles a navigation-bar item using its own table of ids 1 to 9. There is no
     * pageLoadListener parameter and no web case, so ids 97 and 98 reach the default branch here.
     */
    public static void navigationBarItemClick(Context context, ButtonBean linkBean, NavBarItemClickListener onNavItemClickListener) {
        // Reported first, as in the drawer handler, so even default-routed ids produce a
        // nav-button event.
        HomeModuleEventHelper.getInstance().homeClickNavButton(linkBean);
        int router_string_id;
        Postcard routeBuilder;
        // Only ids 1 and 2 depend on onNavItemClickListener. With a null listener they do nothing
        // beyond the reported event.
        switch (linkBean.getButton_id()) {
            case 1://Drawer
                if (onNavItemClickListener != null) {
                    onNavItemClickListener.onDrawerClick();
                }
                break;
            case 2://Member card
                if (onNavItemClickListener != null) {
                    onNavItemClickListener.onMemberCardClick();
                }
                break;
            case 3://Onemore coupon
                router_string_id = ResourceIds.router_mycoupon_mycoupon;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 4://New onemore coupon
                router_string_id = ResourceIds.router_couponactivity_couponactivity;
                ARouter.getInstance().build(context.getString(router_string_id)).navigation();
                break;
            case 5://TS wallet
                TSWalletReflectHelper.getInstance().openWalletCardListPage(context);
                break;
            case 6://Subscription
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context);
                break;
            case 7://TapPay credit card
                TapPayReflectHelper.getInstance().openTapPayCardListPage(context);
                break;
            case 8://News
                // News and message call navigation(context) here, while the drawer opens the same
                // two routes with navigation() and no context.
                router_string_id = ResourceIds.router_news_newslist;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation(context);
                break;
            case 9://Message
                router_string_id = ResourceIds.router_message_messagehome;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation(context);
                break;
            // The fallback marks the click with intercept_route_code 3 and puts the unknown id
            // under home_interceptor_main_navigation_button_id.
            default:
                router_string_id = ResourceIds.router_home_home;
                routeBuilder = ARouter.getInstance().build(context.getString(router_string_id));
                routeBuilder.withBoolean("is_intercept", true);
                routeBuilder.withInt("intercept_route_code", 3);
                routeBuilder.withInt("home_interceptor_main_navigation_button_id", linkBean.getButton_id());
                routeBuilder.navigation();
                break;
        }
    }

    /**
     * Handles a main bottom button. Its table has ids 1 to 21, plus 97 and 98 for web pages and 99
     * for a popup of sub-buttons. onMainButtonItemClickListener is called only for id 9.
     */
    public static void bottomButtonsItemClick(Context context
            , ButtonBean linkBean
            , MainButtonItemClickListener onMainButtonItemClickListener
            , PageLoadListener pageLoadListener) {
        // Reported before the switch, so a popup sub-button chosen under id 99 produces its own
        // event as well as the one for the 99 button.
        HomeModuleEventHelper.getInstance().homeClickMainButton(linkBean);
        int router_string_id;
        switch (linkBean.getButton_id()) {
            case 1: //Brand home
                router_string_id = ResourceIds.router_brand_home;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 2: //news
                router_string_id = ResourceIds.router_news_newslist;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 3: //New Onemore coupon
                router_string_id = ResourceIds.router_couponactivity_couponactivity;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 4: //Member
                router_string_id = ResourceIds.router_member_home;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 5: //New Onemore point
                router_string_id = ResourceIds.router_pointactivity_pointactivity;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 6: //Onemore coupon transaction history
                router_string_id = ResourceIds.router_tx_txhistory;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 7: //Onemore point
                PointReflectHelper.getInstance().openMyPointPage(context);
                break;
            case 8: //Onemore coupon
                router_string_id = ResourceIds.router_mycoupon_mycoupon;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 9://Onemore point - legacy
                if (onMainButtonItemClickListener != null) {
                    onMainButtonItemClickListener.onPointDetailClick();
                }
                break;
            case 10://Store
                router_string_id = ResourceIds.router_store_store;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 11://menu category
                // Same choice as drawer id 11: "fusion" or "discrete" select the route, any other
                // style leaves the empty string, and a null style throws.
                String which_menu = "";
                switch (AppManager
                        .getInstance()
                        .getLocalConfigHelper()
                        .getMenuListStyle()) {
                    case "fusion":
                        which_menu = context.getString(ResourceIds.router_menu_list);
                        break;
                    case "discrete":
                        which_menu = context.getString(ResourceIds.router_menu_category_list);
                        break;
                }

                ARouter.getInstance()
                        .build(which_menu)
                        .navigation();
                break;
            case 12://Voucher activity list
                router_string_id = ResourceIds.router_voucher_activity_list;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 13://EDM
                router_string_id = ResourceIds.router_edm_edmlist;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation();
                break;
            case 14://Message
                // Message and contact use navigation(context), unlike the other direct ARouter
                // cases in this method.
                router_string_id = ResourceIds.router_message_messagehome;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation(context);
                break;
            case 15://Contact
                router_string_id = ResourceIds.router_service_servicehome;
                ARouter.getInstance()
                        .build(context.getString(router_string_id))
                        .navigation(context);
                break;
            case 16://Shopping
                router_string_id = ResourceIds.router_shop_service;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 17://Shopping My Order
                router_string_id = ResourceIds.router_my_shop_order_history;
                LoginChecker.loginCheck(context, context.getString(router_string_id));
                break;
            case 18://任務王-任務清單
                MissionHelper.getInstance().openMissionList(context);
                break;
            case 19://任務王-我的任務
                MissionHelper.getInstance().openMyMission(context);
                break;
            case 20://任務王-我的成就
                MissionHelper.getInstance().openMyAchievement(context);
                break;
            case 21:
                SubscriptionReflectHelper.getInstance().openSubscriptionPage(context);
                break;
            case 98: //Open browser
                BaseButtonIdManager.openBrowser(context, linkBean, pageLoadListener);
                break;
            case 97: //Open webview
                BaseButtonIdManager.openWebView(context, linkBean, pageLoadListener);
                break;
            // The popup reports the index of the picked entry, which is used to look up the
            // sub-button in the order getSub_buttons() returned. Each pick re-enters
            // bottomButtonsItemClick with the same two listeners. Sub-buttons therefore use this
            // same id table, and a sub-button whose id is 99 opens another popup from its own
            // sub-buttons.
            case 99: //Multiple buttons in a popup menu
                final List<ButtonBean> moreButtons = linkBean.getSub_buttons();
                // A new MoreButtonPopupMenu is created on each click of a 99 button, configured
                // through chained setters, then built and shown.
                final MoreButtonPopupMenu moreButtonPopupMenu = new MoreButtonPopupMenu(context);
                moreButtonPopupMenu.setLinkBeanList(moreButtons)
                        .setOnPopMenuClickListener(index -> HomeButtonIdManager.bottomButtonsItemClick(
                                context
                                , moreButtons.get(index)
                                , onMainButtonItemClickListener
                                , pageLoadListener
                        )).build().show();
                break;
            // The fallback uses intercept_route_code 1 and home_interceptor_main_button_button_id.
            // Bottom button id 50, for example, reaches the home route with code 1 and button id
            // 50.
            default:
                router_string_id = ResourceIds.router_home_home;
                Postcard routeBuilder = ARouter.getInstance().build(context.getString(router_string_id));
                routeBuilder.withBoolean("is_intercept", true);
                routeBuilder.withInt("intercept_route_code", 1);
                routeBuilder.withInt("home_interceptor_main_button_button_id", linkBean.getButton_id());
                routeBuilder.navigation();
                break;
        }
    }


    /**
     * Main Buttons( 首頁的MainButtons:LinkBeans)的監聽器
     */
    public interface MainButtonItemClickListener {
        void onMemberCardClick();

        /**
         * Called by bottomButtonsItemClick for id 9.
         */
        void onPointDetailClick();
    }

    /**
     * LeftDrawer 上的 DrawerItems 監聽器
     */
    public interface DrawerItemClickListener {
        /**
         * Called by homeDrawerItemClick for drawer id 2.
         */
        void onMemberCardClick();

        /**
         * Called by homeDrawerItemClick for drawer id 16.
         */
        void onPointDetailClick();

        /**
         * Called by homeDrawerItemClick for drawer id 20.
         */
        void onFAQClick();

        /**
         * Receives 1, 3 or 2 from drawer ids 18, 19 and 22 respectively.
         */
        void onConfigFeatureClick(int featureNumber);
    }

    /**
     * NavigationBar( 首頁的NavItems:LinkBeans)的監聽器
     */
    public interface NavBarItemClickListener {
        /**
         * Called by navigationBarItemClick for nav-bar id 2.
         */
        void onMemberCardClick();
        /**
         * Called by navigationBarItemClick for nav-bar id 1.
         */
        void onDrawerClick();
    }

}
