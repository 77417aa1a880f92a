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
import com.ixvovo.mmrmedm.EdmListActivity;
import com.ixvovo.mmrmmember.MemberPortalActivity;
import com.ixvovo.mmrmmenu.MenuCategoryListActivity;
import com.ixvovo.mmrmmenu.MenuDetailActivity;
import com.ixvovo.mmrmmenu.MenuListActivity;
import com.ixvovo.mmrmmenu.MenuProductListActivity;
import com.ixvovo.mmrmnews.NewsListActivity;
import com.ixvovo.mmrmservice.ServiceTermListActivity;
import com.ixvovo.mmrmservice.ServiceHomeActivity;
import com.ixvovo.mmrmsetting.SettingHomeActivity;
import com.ixvovo.mmrmsetting.MemberVoidActivity;
import com.ixvovo.knn.view.member.MemberCardActivity;
import com.ixvovo.knn.view.news.CustomNewsListActivity;
import com.ixvovo.knn.view.edm.CustomEdmActivity;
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
            {R.string.router_service_servicehome, ServiceHomeActivity.class},
            {R.string.router_setting_home, SettingHomeActivity.class},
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
    };

    /** Providers: string resource id of the path, implementation, the provider type callers ask for. */
    static final Object[][] PROVIDERS = {
            {StringResourceIds.provider_cms, CMSSearchProvider.class, BaseCMSSearchProvider.class},
    };

    static String path(Object[] route) {
        Context context = BaseMyApplication.getContext();
        return context.getString((Integer) route[0]);
    }

    static String group(String path) {
        return path.substring(1, path.indexOf('/', 1));
    }

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        for (Object[] route : ACTIVITIES) {
            String path = path(route);
            atlas.put(path, RouteMeta.build(RouteType.ACTIVITY, (Class<?>) route[1], path, group(path), null, -1, Integer.MIN_VALUE));
        }
        for (Object[] route : PROVIDERS) {
            String path = path(route);
            atlas.put(path, RouteMeta.build(RouteType.PROVIDER, (Class<?>) route[1], path, group(path), null, -1, Integer.MIN_VALUE));
        }
    }
}
