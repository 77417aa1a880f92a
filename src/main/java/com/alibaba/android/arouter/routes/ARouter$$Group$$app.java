/*
 * Turns each table row's string resource into a route path at load time and registers it with
 * ARouter. loadInto walks ACTIVITIES, then PROVIDERS, then FRAGMENTS. For each row, path()
 * resolves column 0 through the application context, group() cuts the group name from that path,
 * and a RouteMeta keyed by the path goes into the map the caller passes in. The static tables are
 * only read here. The order of the loops and rows decides which entry remains when two rows
 * resolve to the same path.
 */
package com.alibaba.android.arouter.routes;

import android.content.Context;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.OAuthWebActivity;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.TermActivity;
import com.ixvovo.mmrmbase.TermsUpdateActivity;
import com.ixvovo.mmrmbase.WalkthroughActivity;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.WebContentActivity;
import com.ixvovo.mmrmbase.provider.BaseCMSSearchProvider;
import com.ixvovo.mmrmcms.CMSDefaultYoutubeWebActivity;
import com.ixvovo.mmrmcms.PictureStyleCMSPageActivity;
import com.ixvovo.mmrmcms.PictureStyleCMSPageCoverActivity;
import com.ixvovo.mmrmcms.PictureStyleCMSPageListActivity;
import com.ixvovo.mmrmcms.SimpleStyleCMSPageActivity;
import com.ixvovo.mmrmcms.SimpleStyleCMSPageListActivity;
import com.ixvovo.mmrmcms.StandardStyleCMSPageActivity;
import com.ixvovo.mmrmcms.StandardStyleCMSPageListActivity;
import com.ixvovo.mmrmcms.provider.CMSSearchProvider;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.mmrmmember.MemberLoginActivity;
import com.ixvovo.mmrmmember.LoginVerifyActivity;
import com.ixvovo.mmrmmember.RegisterRequiredActivity;
import com.ixvovo.mmrmmember.RegisterOptionalActivity;
import com.ixvovo.mmrmmember.RegisterVerifyActivity;
import com.ixvovo.mmrmmember.RegisterUpdatingMobileActivity;
import com.ixvovo.mmrmmember.ForgetPasswordActivity;
import com.ixvovo.mmrmmember.ForgetPasswordSMSActivity;
import com.ixvovo.mmrmmember.ForgetPasswordVerifyActivity;
import com.ixvovo.mmrmmember.ResetPasswordActivity;
import com.ixvovo.mmrmmember.MemberProfileUpdatingMobileActivity;
import com.ixvovo.mmrmmember.MemberProfileUpdatingMobileVerifyActivity;
import com.ixvovo.mmrmmember.MemberProfileUpdatingPasswordActivity;
import com.ixvovo.mmrmmember.MemberReferralCodeActivity;
import com.ixvovo.mmrmmember.plugin.DefaultPlugin;
import com.ixvovo.mmrmmember.plugin.Plugin;
import com.ixvovo.mmrmmenu.MenuCategoryListActivity;
import com.ixvovo.mmrmmenu.MenuDetailActivity;
import com.ixvovo.mmrmmenu.MenuListActivity;
import com.ixvovo.mmrmmenu.MenuProductListActivity;
import com.ixvovo.mmrmmessage.MessageHomeActivity;
import com.ixvovo.mmrmservice.ServiceTermListActivity;
import com.ixvovo.mmrmservice.ServiceHomeActivity;
import com.ixvovo.mmrmsetting.SettingHomeActivity;
import com.ixvovo.mmrmsetting.MemberVoidActivity;
import com.ixvovo.knn.view.home.CustomMainActivity;
import com.ixvovo.knn.view.member.CustomEinvoiceCarrierActivity;
import com.ixvovo.knn.view.member.CustomMemberProfileActivity;
import com.ixvovo.knn.view.member.MemberCardActivity;
import com.ixvovo.knn.view.news.CustomNewsListActivity;
import com.ixvovo.knn.view.edm.CustomEdmActivity;
import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmbrand.provider.BrandInfoProvider;
import com.ixvovo.mmrmstore.CouponApplicableStoreActivity;
import com.ixvovo.mmrmstore.RecommendStoreActivity;
import com.ixvovo.mmrmstore.SimpleStyleStoreDetailActivity;
import com.ixvovo.mmrmstore.StandardStyleStoreDetailActivity;
import com.ixvovo.mmrmbrand.BrandHomeActivity;
import com.ixvovo.mmrmstore.SubscriptionPrivilegeAvailableStoreActivity;
import com.ixvovo.mmrmstore.VoucherAvailableStoreActivity;
import com.ixvovo.mmrmstore.provider.StoreProvider;
import com.ixvovo.mmrmbase.provider.BaseLevelInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointInfoProvider;
import com.ixvovo.mmrmlevel.MemberLevelInformationActivity;
import com.ixvovo.mmrmlevel.provider.LevelInfoProvider;
import com.ixvovo.mmrmpoint.MyPointActivity;
import com.ixvovo.mmrmpoint.MyPointDetailActivity;
import com.ixvovo.mmrmpoint.PointInformationActivity;
import com.ixvovo.mmrmpoint.PointSearchResultActivity;
import com.ixvovo.mmrmpoint.provider.PointInfoProvider;
import com.ixvovo.mmrmtransaction.TransactionHistoryActivity;
import com.ixvovo.mmrmtransaction.TransactionRecordActivity;
import com.ixvovo.mmrmtransaction.TransactionSearchResultActivity;
import com.ixvovo.mmrmbase.provider.BaseCouponActivityInfoProvider;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmbase.provider.BasePointActivityInfoProvider;
import com.ixvovo.mmrmcouponactivity.CouponActivityDetailActivity;
import com.ixvovo.mmrmcouponactivity.CouponDetailActivity;
import com.ixvovo.mmrmcouponactivity.CouponRedeemResultActivity;
import com.ixvovo.mmrmcouponactivity.provider.CouponActivityInfoProvider;
import com.ixvovo.mmrmmycoupon.CouponTransferTermActivity;
import com.ixvovo.mmrmmycoupon.MyCouponActivity;
import com.ixvovo.mmrmmycoupon.MyCouponDetailActivity;
import com.ixvovo.mmrmmycoupon.provider.MyCouponInfoProvider;
import com.ixvovo.mmrmpointactivity.PointActivityDetailActivity;
import com.ixvovo.mmrmpointactivity.PointActivityListActivity;
import com.ixvovo.mmrmpointactivity.PointRedeemResultActivity;
import com.ixvovo.mmrmpointactivity.provider.PointActivityInfoProvider;
import com.ixvovo.mmrmreward.MyRewardDetailActivity;
import com.ixvovo.mmrmreward.MyRewardListActivity;
import com.ixvovo.knn.view.store.CustomStoreActivity;
import com.ixvovo.knn.view.couponactivity.CustomCouponActivityListActivity;
import com.ixvovo.knn.view.coupon.CustomCouponCodeActivity;
import com.ixvovo.knn.view.member.CustomMemberHomeActivity;
import com.ixvovo.mmrmbase.provider.BaseMissionProvider;
import com.ixvovo.mmrmmission.TaskRewardActivity;
import com.ixvovo.mmrmmission.provider.MissionProvider;
import com.ixvovo.mmrmmission.view.MilestoneProgressDetailActivity;
import com.ixvovo.mmrmmission.view.MissionActivity;
import com.ixvovo.mmrmmission.view.MissionDetailActivity;
import com.ixvovo.mmrmmission.view.MissionDetailFragment;
import com.ixvovo.mmrmmission.view.MissionInformationFragment;
import com.ixvovo.mmrmmission.view.MissionListFragment;
import com.ixvovo.mmrmmission.view.MissionProgressRewardActivity;
import com.ixvovo.mmrmmission.view.MyAchievementFragment;
import com.ixvovo.mmrmmission.view.MyMissionListFragment;
import com.ixvovo.mmrmmission.view.TaskDetailActivity;
import com.ixvovo.mmrmmission.view.TaskInformationFragment;
import com.ixvovo.mmrmmission.view.TaskProgressFragment;
import com.knn.app.R;

import java.util.Map;

/**
 * The app's route table, as arouter-compiler writes it from {@code @Route}: each screen and provider
 * under the path that its {@code router_*} / {@code provider_*} string resource gives. ARouter loads
 * it through {@link ARouter$$Root$$app}; one group class serves every group.
 */
public class ARouter$$Group$$app implements IRouteGroup {

    /** Screens: string resource id of the path, activity class. */
    static final Object[][] ACTIVITIES = {
            {R.string.router_point_mypoint, MyPointActivity.class},
            {R.string.router_point_mypointdetail, MyPointDetailActivity.class},
            {R.string.point_router_point_point_information, PointInformationActivity.class},
            {R.string.point_router_point_point_search_result, PointSearchResultActivity.class},
            {R.string.router_level_levelinformation, MemberLevelInformationActivity.class},
            {R.string.router_tx_txhistory, TransactionHistoryActivity.class},
            {R.string.transaction_router_transaction_search_result, TransactionSearchResultActivity.class},
            {R.string.transaction_router_transaction_record, TransactionRecordActivity.class},
            {StringResourceIds.router_walkthrough, WalkthroughActivity.class},
            {StringResourceIds.router_term, TermActivity.class},
            {StringResourceIds.router_terms_update, TermsUpdateActivity.class},
            {StringResourceIds.router_base_web, WebActivity.class},
            {StringResourceIds.router_base_oauth_web, OAuthWebActivity.class},
            {StringResourceIds.router_base_web_content, WebContentActivity.class},
            {R.string.cms_router_default_youtube_web, CMSDefaultYoutubeWebActivity.class},
            {R.string.menu_router_menu_detail, MenuDetailActivity.class},
            {R.string.router_service_termlist, ServiceTermListActivity.class},
            {R.string.router_member_portal, MemberPortalActivity.class},
            {R.string.member_router_member_login, MemberLoginActivity.class},
            {R.string.member_router_member_login_verify, LoginVerifyActivity.class},
            {R.string.member_router_register_required, RegisterRequiredActivity.class},
            {R.string.member_router_register_optional, RegisterOptionalActivity.class},
            {R.string.member_router_register_verify, RegisterVerifyActivity.class},
            {R.string.member_router_register_updating_mobile, RegisterUpdatingMobileActivity.class},
            {R.string.member_router_member_forgetpassword, ForgetPasswordActivity.class},
            {R.string.member_router_member_forget_password_sms, ForgetPasswordSMSActivity.class},
            {R.string.member_router_member_forgetpasswordverify, ForgetPasswordVerifyActivity.class},
            {R.string.member_router_member_resetpassword, ResetPasswordActivity.class},
            {R.string.router_member_profile, CustomMemberProfileActivity.class},
            {R.string.member_router_member_updating_mobile, MemberProfileUpdatingMobileActivity.class},
            {R.string.member_router_member_updating_mobile_verify, MemberProfileUpdatingMobileVerifyActivity.class},
            {R.string.member_router_member_updating_password, MemberProfileUpdatingPasswordActivity.class},
            {R.string.member_router_member_referral, MemberReferralCodeActivity.class},
            {R.string.router_einvoice_carrier, CustomEinvoiceCarrierActivity.class},
            {R.string.router_service_servicehome, ServiceHomeActivity.class},
            {R.string.router_setting_home, SettingHomeActivity.class},
            {R.string.router_home_home, CustomMainActivity.class},
            {R.string.router_member_void, MemberVoidActivity.class},
            {R.string.router_news_newslist, CustomNewsListActivity.class},
            {R.string.router_edm_edmlist, CustomEdmActivity.class},
            {R.string.router_menu_list, MenuListActivity.class},
            {R.string.router_menu_category_list, MenuCategoryListActivity.class},
            {R.string.menu_router_menu_product_list, MenuProductListActivity.class},
            {R.string.cms_router_simple_style_cms_page_list, SimpleStyleCMSPageListActivity.class},
            {R.string.cms_router_simple_style_cms_page, SimpleStyleCMSPageActivity.class},
            {R.string.cms_router_standard_style_cms_page_list, StandardStyleCMSPageListActivity.class},
            {R.string.cms_router_standard_style_cms_page, StandardStyleCMSPageActivity.class},
            {R.string.cms_router_picture_style_cms_page_cover, PictureStyleCMSPageCoverActivity.class},
            {R.string.cms_router_picture_style_cms_page_list, PictureStyleCMSPageListActivity.class},
            {R.string.cms_router_picture_style_cms_page, PictureStyleCMSPageActivity.class},
            {R.string.router_member_card, MemberCardActivity.class},
            {R.string.router_store_store, CustomStoreActivity.class},
            {R.string.router_simple_style_store_detail, SimpleStyleStoreDetailActivity.class},
            {R.string.router_std_style_store_detail, StandardStyleStoreDetailActivity.class},
            {R.string.router_brand_home, BrandHomeActivity.class},
            {R.string.router_store_recommend_store, RecommendStoreActivity.class},
            {R.string.router_store_couponapplicablestore, CouponApplicableStoreActivity.class},
            {R.string.router_store_voucheravailablestore, VoucherAvailableStoreActivity.class},
            {R.string.router_store_subscriptionprivilegeavailablestore, SubscriptionPrivilegeAvailableStoreActivity.class},
            {R.string.router_couponactivity_couponactivity, CustomCouponActivityListActivity.class},
            {R.string.router_coupon_activity_detail, CouponActivityDetailActivity.class},
            {R.string.router_couponactivity_coupon_detail, CouponDetailActivity.class},
            {R.string.couponactivity_router_coupon_redeem_result, CouponRedeemResultActivity.class},
            {R.string.router_mycoupon_mycoupon, MyCouponActivity.class},
            {R.string.router_mycoupon_mycoupondetail, MyCouponDetailActivity.class},
            {R.string.mycoupon_router_mycoupon_coupon_code, CustomCouponCodeActivity.class},
            {R.string.mycoupon_router_coupon_transfer_term, CouponTransferTermActivity.class},
            {R.string.router_pointactivity_pointactivity, PointActivityListActivity.class},
            {R.string.router_point_activity_detail, PointActivityDetailActivity.class},
            {R.string.pointactivity_router_point_redeem_result, PointRedeemResultActivity.class},
            {R.string.router_reward_myreward_list, MyRewardListActivity.class},
            {R.string.reward_router_myreward_detail, MyRewardDetailActivity.class},
            {R.string.router_member_home, CustomMemberHomeActivity.class},
            {R.string.router_message_messagehome, MessageHomeActivity.class},
            {R.string.router_mission_list, MissionActivity.class},
            {R.string.mission_router_activity_mission_detail, MissionDetailActivity.class},
            {R.string.mission_router_activity_milestone_progress_detail, MilestoneProgressDetailActivity.class},
            {R.string.mission_router_activity_mission_progress_reward, MissionProgressRewardActivity.class},
            {R.string.mission_router_activity_task_detail, TaskDetailActivity.class},
            {R.string.router_mission_taskreward, TaskRewardActivity.class},
    };

    /** Providers: string resource id of the path, implementation, the provider type callers ask for. */
    static final Object[][] PROVIDERS = {
            {R.string.provider_member_vm, DefaultPlugin.class, Plugin.class},
            {R.string.provider_point, PointInfoProvider.class, BasePointInfoProvider.class},
            {R.string.provider_level, LevelInfoProvider.class, BaseLevelInfoProvider.class},
            {StringResourceIds.provider_cms, CMSSearchProvider.class, BaseCMSSearchProvider.class},
            {R.string.provider_store, StoreProvider.class, BaseStoreProvider.class},
            {R.string.provider_brand, BrandInfoProvider.class, BaseBrandInfoProvider.class},
            {R.string.provider_couponactivity, CouponActivityInfoProvider.class, BaseCouponActivityInfoProvider.class},
            {R.string.provider_mycoupon, MyCouponInfoProvider.class, BaseMyCouponInfoProvider.class},
            {R.string.provider_pointactivity, PointActivityInfoProvider.class, BasePointActivityInfoProvider.class},
            {R.string.provider_mission, MissionProvider.class, BaseMissionProvider.class},
    };

    /** Fragments that screens fetch by route: string resource id of the path, fragment class. */
    static final Object[][] FRAGMENTS = {
            {R.string.mission_router_fragment_mission_list, MissionListFragment.class},
            {R.string.mission_router_fragment_my_mission, MyMissionListFragment.class},
            {R.string.mission_router_fragment_my_achievement, MyAchievementFragment.class},
            {R.string.mission_router_fragment_mission_detail, MissionDetailFragment.class},
            {R.string.mission_router_fragment_mission_information, MissionInformationFragment.class},
            {R.string.mission_router_fragment_task_information, TaskInformationFragment.class},
            {R.string.mission_router_fragment_task_progress, TaskProgressFragment.class},
    };

    /**
     * Resolves the path of one table row. Column 0 must hold a boxed int string resource id,
     * because the cast to Integer throws ClassCastException on anything else. The text comes from
     * the resource table at call time, so the atlas keys are whatever those resources hold when
     * loadInto runs, not constants fixed in this class.
     */
    static String path(Object[] route) {
        // Uses the application-wide context, because loadInto receives none. If this returns null,
        // getString below throws NullPointerException, so routes can only load once a context is
        // available here.
        Context context = BaseMyApplication.getContext();
        // Unboxes column 0 and looks up its text; an id with no string resource makes getString
        // throw Resources.NotFoundException.
        return context.getString((Integer) route[0]);
    }

    /**
     * Returns the group segment of a path: the text from index 1 up to the next '/'. For
     * "/shop/list", indexOf('/', 1) is 5 and the result is "shop". The path needs a second '/'
     * after its first character; otherwise indexOf returns -1 and substring throws
     * StringIndexOutOfBoundsException. A path such as "//x" gives an empty group.
     */
    static String group(String path) {
        // Starts the search at index 1 so the leading slash itself is skipped. A deeper path such
        // as "/shop/list/all" still gives "shop", because only the first later slash counts.
        return path.substring(1, path.indexOf('/', 1));
    }

    /**
     * Fills the map ARouter passes in, keyed by the resolved path. Map.put overwrites an existing
     * key, so calling this twice on one map leaves the same content as long as the resources
     * resolve the same way both times.
     */
    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // Activities come first: each row becomes a RouteType.ACTIVITY entry whose destination is
        // the class in column 1.
        for (Object[] route : ACTIVITIES) {
            // Resolved once per row and reused both as the map key and as the input to group(), so
            // the key, the path field and the group cannot disagree.
            String path = path(route);
            // The trailing arguments give no parameter type map, priority -1 and extra
            // Integer.MIN_VALUE, the same for every row in all three loops.
            atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, (Class<?>) route[1], path, group(path), null, -1, Integer.MIN_VALUE));
        }
        // Providers come second; a provider row that resolves to a path already used by an
        // activity replaces that activity's entry, because put keeps the last value.
        for (Object[] route : PROVIDERS) {
            // Resolved in the same way as above: the resource id in column 0 gives the path, which
            // must contain a second '/' for group() to succeed.
            String path = path(route);
            // Column 1, the implementation class, becomes the destination registered under
            // RouteType.PROVIDER.
            atlas.put(path, RouteMeta.build(RouteType.PROVIDER, (Class<?>) route[1], path, group(path), null, -1, Integer.MIN_VALUE));
        }
        // Fragments come last, so on any shared path a fragment row wins over both earlier tables.
        for (Object[] route : FRAGMENTS) {
            // Each row costs one string lookup, so a full load makes 97 getString calls across the
            // three tables.
            String path = path(route);
            // Registered as RouteType.FRAGMENT with column 1 as the destination. The atlas gains
            // at most 97 entries (80 activities, 10 providers and 7 fragments), or fewer if any
            // paths coincide.
            atlas.put(path, RouteMeta.build(RouteType.FRAGMENT, (Class<?>) route[1], path, group(path), null, -1, Integer.MIN_VALUE));
        }
    }
}
