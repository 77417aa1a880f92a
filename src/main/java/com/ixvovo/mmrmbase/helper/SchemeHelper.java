/*
 * Routes a URL string to a screen. openScheme first unwraps a URL on the app's own host into its
 * nested scheme query value. It then either hands app-scheme URLs to openMMRMScheme or fires a
 * generic ACTION_VIEW intent. openMMRMScheme maps the URI host to a numeric route_type and, per
 * route, does one of three things: builds an ARouter Postcard, goes through LoginChecker for
 * login-gated pages, or delegates to helpers such as LinkBlockHelper, CMSIdDirectHelper,
 * MissionHelper and the reflect helpers. A Postcard left set after the switch is navigated once at
 * the end, and the class keeps no state of its own.
 */
package com.ixvovo.mmrmbase.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.model.LinkBean;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import timber.log.Timber;

public class SchemeHelper {

    /**
     * Works in two passes: the first switch turns the host into route_type (-1 when unmatched),
     * and the second switch acts on it. For example, a URL with host news and id=12 gets
     * route_type 1, and handleCMSBookId then receives 12 with the configured news style. Each
     * route either finishes its own work and returns, or leaves a Postcard in routeBuilder for the
     * shared navigation at the end.
     */
    private static void openMMRMScheme(Context context, String url, final SchemeLoadListener
            schemeLoadListener) {
        Uri uri        = Uri.parse(url);
        String host    = uri.getHost();
        int route_type = -1;

        // A URL with no host does nothing and never calls the listener, so a caller waiting for
        // onFinishLoad gets no call.
        if (host == null || TextUtils.isEmpty(host)) {
            return;
        }

        // Host names not listed here leave route_type at -1, which reaches the default branch of
        // the second switch.
        switch (host) {
            case "hyperlink":
                route_type = 0;
                break;
            case "news":
                route_type = 1;
                break;
            case "edm":
                route_type = 2;
                break;
            case "point_activity":
                route_type = 3;
                break;
            case "coupon_activity":
                route_type = 4;
                break;
            case "home":
                route_type = 5;
                break;
            case "public_message":
                route_type = 6;
                break;
            case "private_message":
                route_type = 7;
                break;
            case "notification":
                route_type = 8;
                break;
            case "member_home":
                route_type = 9;
                break;
            case "my_coupon":
                route_type = 10;
                break;
            case "my_point":
                route_type = 11;
                break;
            case "my_subscription_program":
                route_type = 12;
                break;
            case "shop":
                route_type = 13;
                break;
            case "my_shop_order":
                route_type = 14;
                break;
            case "my_reward":
                route_type = 15;
                break;
            case "regular_bundle_detail":
                route_type = 16;
                break;
            case "regular_order":
                route_type = 17;
                break;
            case "mission":
                route_type = 18;
                break;
            case "my_mission":
                route_type = 19;
                break;
            case "my_achievement":
                route_type = 20;
                break;
        }
        // Set only by routes that break out of the switch instead of returning; the null check
        // after the switch navigates it.
        Postcard routeBuilder = null;
        switch (route_type) {
            case 0:
                /**
                 * hyperlink
                 * open_type:#{open_type}
                 * url:#{url}
                 * open_with_password:true, false
                 * message:#{message}
                 * parameters:#{parameters}
                 **/
                String open_type = uri.getQueryParameter("open_type");
                String url_str = uri.getQueryParameter("url");
                String open_with_password = uri.getQueryParameter("open_with_password");
                String message = uri.getQueryParameter("message");
                String parameters = uri.getQueryParameter("parameters");
                String link_id = uri.getQueryParameter("link_id");
                // Without a url query value the hyperlink route does nothing at all.
                // Boolean.valueOf yields true only for a case-insensitive "true", so a missing
                // open_with_password becomes false.
                if (!TextUtils.isEmpty(url_str)) {
                    LinkBean link_bean = new LinkBean();
                    link_bean.setType("hyperlink");
                    link_bean.setHyperlink_open_type(open_type);
                    link_bean.setHyperlink_url(url_str);
                    link_bean.setHyperlink_open_with_password(Boolean.valueOf(open_with_password));
                    link_bean.setHyperlink_alert(message);
                    // The parameters flag is honoured only when link_id is present; without
                    // link_id it is forced to false. Integer.valueOf throws NumberFormatException
                    // for a non-numeric link_id.
                    if (!TextUtils.isEmpty(link_id)) {
                        link_bean.setLink_id(Integer.valueOf(link_id));
                        link_bean.setHyperlink_with_parameters(Boolean.valueOf(parameters));
                    } else {
                        link_bean.setHyperlink_with_parameters(false);
                    }

                    // Logs the assembled bean as JSON at error level before the link is opened.
                    Timber.e(new Gson().toJson(link_bean));
                    // The anonymous listener only relays the start and finish events, so the
                    // caller's listener follows LinkBlockHelper's loading span.
                    LinkBlockHelper.linkBlock(context, link_bean, new LinkBlockHelper
                            .LinkBlockLoadListener() {
                        @Override
                        public void onStartLoad() {
                            schemeLoadListener.onStartLoad();
                        }

                        @Override
                        public void onFinishLoad() {
                            schemeLoadListener.onFinishLoad();
                        }
                    });
                }
                break;
            case 1:
                /**
                 * news
                 **/
                String news_id = uri.getQueryParameter("id");
                // With an id, the news item opens through CMSIdDirectHelper using the locally
                // configured news style. Without one, the news list route is left in routeBuilder
                // for the final navigation.
                if (!TextUtils.isEmpty(news_id)) {
                    int newsId = Integer.parseInt(news_id);
                    CMSIdDirectHelper.getInstance().handleCMSBookId(context, newsId,
                            AppManager.getInstance().getLocalConfigHelper().getNewsStyle(), new
                                    BaseCMSIdDirectHandler.CMSIdLoadListener() {
                                        @Override
                                        public void onStartLoad() {
                                            schemeLoadListener.onStartLoad();
                                        }

                                        @Override
                                        public void onFinishLoad() {
                                            schemeLoadListener.onFinishLoad();
                                        }
                                    });
                } else {
                    routeBuilder = ARouter.getInstance().build(context.getString(StringResourceIds.router_news_newslist));
                }
                break;
            case 2:
                /**
                 * edm
                 **/
                String edm_id = uri.getQueryParameter("id");
                String edm_bookmark_page_id = uri.getQueryParameter("bookmark_page_id");
                if (!TextUtils.isEmpty(edm_id)) {
                    int edmId = Integer.parseInt(edm_id);
                    // A bookmark_page_id opens that page inside the EDM book; otherwise the whole
                    // book opens. Both paths use the EDM style from local config and relay the
                    // listener events.
                    if (!TextUtils.isEmpty(edm_bookmark_page_id)) {
                        int pageId = Integer.parseInt(edm_bookmark_page_id);
                        CMSIdDirectHelper.getInstance().handleBookBookmarkPage(context, edmId,
                                pageId, AppManager.getInstance().getLocalConfigHelper()
                                        .getEDMStyle(), new BaseCMSIdDirectHandler
                                        .CMSIdLoadListener() {
                                    @Override
                                    public void onStartLoad() {
                                        schemeLoadListener.onStartLoad();
                                    }

                                    @Override
                                    public void onFinishLoad() {
                                        schemeLoadListener.onFinishLoad();
                                    }
                                });
                    } else {
                        CMSIdDirectHelper.getInstance().handleCMSBookId(context, edmId,
                                AppManager.getInstance().getLocalConfigHelper().getEDMStyle(),
                                new BaseCMSIdDirectHandler.CMSIdLoadListener() {
                                    @Override
                                    public void onStartLoad() {
                                        schemeLoadListener.onStartLoad();
                                    }

                                    @Override
                                    public void onFinishLoad() {
                                        schemeLoadListener.onFinishLoad();
                                    }
                                });
                    }
                } else {
                    routeBuilder = ARouter.getInstance().build(context.getString(StringResourceIds.router_edm_edmlist));
                }
                break;
            case 3:
                /**
                 * point_activity
                 **/
                String point_activity_id = uri.getQueryParameter("id");
                // An id selects the detail screen, passed as the int extra
                // point_activity_detail_activity_id; no id selects the point activity list screen.
                if (!TextUtils.isEmpty(point_activity_id)) {
                    int activity_id = Integer.parseInt(point_activity_id);
                    routeBuilder = ARouter.getInstance().build(context.getString(StringResourceIds.router_point_activity_detail));
                    routeBuilder.withInt("point_activity_detail_activity_id", activity_id);
                } else {
                    routeBuilder = ARouter.getInstance().build(context.getString(StringResourceIds.router_pointactivity_pointactivity));
                }
                break;
            case 4:
                /**
                 * coupon_activity
                 **/
                String coupon_activity_id = uri.getQueryParameter("id");
                // Same shape as point_activity: an id opens the detail screen with
                // coupon_activity_detail_activity_id, otherwise the list opens.
                if (!TextUtils.isEmpty(coupon_activity_id)) {
                    int activity_id = Integer.parseInt(coupon_activity_id);
                    routeBuilder = ARouter.getInstance().build(context.getString(StringResourceIds.router_coupon_activity_detail));
                    routeBuilder.withInt("coupon_activity_detail_activity_id", activity_id);
                } else {
                    routeBuilder = ARouter.getInstance().build(context.getString(StringResourceIds.router_couponactivity_couponactivity));
                }
                break;
            case 5:
                /**
                 * home
                 **/
                routeBuilder = ARouter.getInstance().build(context.getString(StringResourceIds.router_home_home));
                // Home navigates at once with CLEAR_TOP and SINGLE_TOP, so an existing home screen
                // is reused and the screens above it are cleared. It returns before the shared
                // navigation.
                routeBuilder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                routeBuilder.navigation(context);
                return;
            case 6:
                /**
                 * public_message
                 **/
                routeBuilder = ARouter.getInstance().build(context.getString(StringResourceIds.router_message_messagehome));
                // The public inbox opens without a login check. The private_message and
                // notification routes below open the same message screen through LoginChecker,
                // with inbox types 21 and 22.
                routeBuilder.withInt("message_inbox_type", 20);
                break;
            case 7:
                /**
                 * private_message
                 **/
                Bundle private_message_bundle = new Bundle();
                private_message_bundle.putInt("message_inbox_type", 21);
                LoginChecker.loginCheck(context, context.getString(StringResourceIds.router_message_messagehome),
                        private_message_bundle);
                return;
            case 8:
                /**
                 * notification
                 **/
                Bundle notification_bundle = new Bundle();
                notification_bundle.putInt("message_inbox_type", 22);
                LoginChecker.loginCheck(context, context.getString(StringResourceIds.router_message_messagehome),
                        notification_bundle);
                return;
            // Member home goes through LoginChecker with no extras and the same CLEAR_TOP and
            // SINGLE_TOP flags that the home route uses.
            case 9:
                /**
                 * member_home
                 **/
                LoginChecker.loginCheck(context, context.getString(StringResourceIds.router_member_home), null,
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                return;
            case 10:
                /**
                 * my_coupon
                 **/
                LoginChecker.loginCheck(context, context.getString(StringResourceIds.router_mycoupon_mycoupon));
                return;
            case 11:
                // When logged in, an id opens the point detail screen through the final
                // navigation, and no id opens the point page through PointReflectHelper. When
                // logged out, the whole uri and the listener go to LoginChecker instead of a fixed
                // route.
                if (LoginChecker.isLogin(context)) {
                    /**
                     * my_point
                     **/
                    String my_point_id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(my_point_id)) {
                        int point_id = Integer.parseInt(my_point_id);
                        routeBuilder = ARouter.getInstance().build(context.getString(StringResourceIds.router_point_mypointdetail));
                        routeBuilder.withInt("my_point_detail_point_id", point_id);
                    } else {
                        PointReflectHelper.getInstance().openMyPointPage(context);
                        return;
                    }
                } else {
                    LoginChecker.loginCheck(context, uri, schemeLoadListener);
                    return;
                }
                break;
            case 12:
                /**
                 * my_subscription_program
                 **/
                String my_subscription_program_id = uri.getQueryParameter("id");
                // The id query value, null when absent, is passed straight through as the program
                // argument; no login check is made here.
                SubscriptionReflectHelper.getInstance().openMySubscriptionPage(context,
                        my_subscription_program_id);
                return;
            case 13:
                /**
                 * shop
                 **/
                LoginChecker.loginCheck(context, context.getString(StringResourceIds.router_shop_service));
                return;
            case 14:
                // Both shop order screens navigate with the context directly and return, so they
                // never reach the shared navigation. The order id is passed as a string and is not
                // parsed.
                if (LoginChecker.isLogin(context)) {
                    /**
                     * my_shop_order
                     **/
                    String my_shop_order_id = uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(my_shop_order_id)) {
                        routeBuilder = ARouter.getInstance().build(context.getString(StringResourceIds.router_my_shop_order_record));
                        routeBuilder.withString("my_shop_order_record_order_no", my_shop_order_id);
                        routeBuilder.navigation(context);
                        return;
                    } else {
                        ARouter.getInstance().build(context.getString(StringResourceIds.router_my_shop_order_history)).navigation(context);
                        return;
                    }
                } else {
                    LoginChecker.loginCheck(context, uri, schemeLoadListener);
                    return;
                }
            case 15:
                /**
                 * my_reward
                 **/
                LoginChecker.loginCheck(context, context.getString(StringResourceIds.router_reward_myreward_list));
                return;
            case 16:
                /**
                 * regular_bundle_detail
                 **/
                String path = uri.getQueryParameter("path");
                RegularReflectHelper.getInstance().openBundleDetailPage(context, path);
                return;
            case 17:
                /**
                 * regular_order
                 **/
                RegularReflectHelper.getInstance().openOrderHistoryPage(context);
                return;
            case 18:
                String mission_id_str = uri.getQueryParameter("id");
                // A non-numeric id is logged and falls back to the mission list, the same screen a
                // missing id opens.
                if (!TextUtils.isEmpty(mission_id_str)) {
                    try {
                        int mission_id = Integer.parseInt(mission_id_str);
                        MissionHelper.getInstance().openMissionDetail(context, mission_id);
                    } catch (NumberFormatException numberFormatException) {
                        Timber.e(numberFormatException);
                        MissionHelper.getInstance().openMissionList(context);
                    }
                } else
                    MissionHelper.getInstance().openMissionList(context);
                break;
            // The mission routes break instead of returning but leave routeBuilder null, so
            // nothing more happens after the switch.
            case 19:
                MissionHelper.getInstance().openMyMission(context);
                break;
            case 20:
                MissionHelper.getInstance().openMyAchievement(context);
                break;
            // Unknown hosts (route_type -1) open home with is_intercept set to true and the full
            // original url in intercept_scheme_url.
            default:
                routeBuilder = ARouter.getInstance().build(context.getString(StringResourceIds.router_home_home));
                routeBuilder.withBoolean("is_intercept", true);
                routeBuilder.withString("intercept_scheme_url", url);
                break;
        }
        if (null != routeBuilder) {
            routeBuilder.navigation();
        }
    }

    /**
     * A null or empty url does nothing. A URL on the app's own host (app_host) is treated as a
     * wrapper: when present, its scheme query value replaces the whole url before the scheme
     * check. A wrapper without that value is then handled like any other URL.
     */
    public static void openScheme(Context context, String url, final SchemeLoadListener
            schemeLoadListener) {
        if(!TextUtils.isEmpty(url)) {
            Uri uri=Uri.parse(url);
            if(TextUtils.equals(context.getString(StringResourceIds.app_host), uri.getHost())) {
                //將外露的app scheme將original scheme轉回來
                String originalScheme = uri.getQueryParameter("scheme");
                if (originalScheme != null) {
                    url = originalScheme;
                }
            }
            uri=Uri.parse(url);
            String scheme = uri.getScheme();
            // Only URLs whose scheme equals app_scheme are routed in-app; every other scheme goes
            // to the system as an ACTION_VIEW intent.
            if (TextUtils.equals(context.getString(StringResourceIds.app_scheme), scheme)) {//MM-RM App
                // scheme
                openMMRMScheme(context, url, schemeLoadListener);
            } else {
                Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
                // context, so the flag is added only in that case.
                if (!(context instanceof Activity)) {
                    in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                try {
                    context.startActivity(in);
                } catch (ActivityNotFoundException e) {
                    Timber.e(e);
                }
            }
        }
    }

    /**
     * Callbacks for routes that load content before showing it. openMMRMScheme relays them from
     * LinkBlockHelper and CMSIdDirectHelper, and passes the listener itself to LoginChecker for
     * logged-out my_point and my_shop_order.
     */
    public interface SchemeLoadListener {
        public void onStartLoad();

        public void onFinishLoad();
    }
}
