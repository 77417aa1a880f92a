/*
 * Builds the home screen from a view model. Views are created and wired first, then each LiveData
 * from HomeViewModel is observed and pushed into form items, and finally the data loads are
 * requested. Each panel (member info, ads, main buttons, shop categories, news and coupon
 * activities) sits in its own FormView with its own FormAdapter. Clicks on news and coupon items
 * are passed to the view model, and this screen navigates only from the event observers, each of
 * which acts only when getContentIfNotHandled returns content. Extras in the starting intent can
 * seed a scheme URL, modal ads and home ads before the network loads run.
 */
package com.ixvovo.knn.view.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.common.util.CollectionUtils;
import com.knn.app.R;
import com.ixvovo.knn.formitem.EcProductButtons;
import com.ixvovo.knn.helper.BottomTabBarHelper;
import com.ixvovo.knn.helper.KnnEcHelper;
import com.ixvovo.knn.view.formItem.CustomHomeAd;
import com.ixvovo.knn.view.formItem.HomeCouponActivityItem;
import com.ixvovo.knn.view.formItem.HomeNewsItem;
import com.ixvovo.knn.view.formItem.InformationButton;
import com.ixvovo.knn.viewmodel.HomeViewModel;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmcms.formitem.ModalAd;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmhome.buttonid.HomeNavigationButtonManager;
import com.ixvovo.mmrmhome.drawer.DrawerMenu;
import com.ixvovo.mmrmhome.formitem.MainButtons;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.knn.model.local.BottomTabButtonIdEnum;

import app.helper.AndroidUtils;

import java.util.List;

public class CustomMainActivity extends BaseActivity {

    @BindView(R.id.member_info_form_view)
    FormView mMemberInfoFormView;

    @BindView(R.id.login_view)
    RelativeLayout mLoginView;

    @BindView(R.id.ad_form_view)
    FormView mAdFormView;

    @BindView(R.id.main_button_form_view)
    FormView mMainButtonFormView;

    @BindView(R.id.ec_product_form_view)
    FormView mEcProductFormView;

    @BindView(R.id.news_form_view)
    FormView mNewsFormView;

    @BindView(R.id.coupon_activity_form_view)
    FormView mCouponActivityFormView;

    /**
     * Created only when the side-menu observer finds a drawer is needed, so it stays null
     * otherwise; onBackPressed checks for that.
     */
    DrawerMenu homeDrawer;
    /**
     * Assigned in observeViewModel; the click lambdas set in initViews read it only when tapped,
     * so they can be built before it is assigned.
     */
    HomeViewModel homeViewModel;
    /**
     * Set by the navigation-bar observer and read by the side-menu observer to decide whether a
     * drawer is built.
     */
    private HomeNavigationButtonManager navigationButtonManager;

    private FormAdapter adAdapter;
    private CustomHomeAd adView;
    private MainButtons mainButtons;
    private EcProductButtons ecProductButtons;
    private HomeNewsItem newsItem;
    private HomeCouponActivityItem couponActivityItem;

    private FormAdapter memberInfoAdapter;
    /**
     * Filled by the level, member name, point and coupon observers; initViews creates them before
     * any observer can fire.
     */
    private InformationButton levelButton;
    private InformationButton pointButton;
    private InformationButton couponButton;

    @Override
    protected int getContentView() {
        return R.layout.activity_custom_main;
    }

    /**
     * Width is set to zero so the weight alone splits the row. With weights 3, 4 and 3, the level,
     * point and coupon buttons take 3/10, 4/10 and 3/10 of the width. The cast throws
     * ClassCastException unless the view's params are LinearLayout.LayoutParams.
     */
    private void setViewWeight(View view, float weight) {
        ViewGroup.LayoutParams basicParams = view.getLayoutParams();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) basicParams;
        layoutParams.width = 0;
        layoutParams.weight = weight;
    }

    /**
     * A tapped activity's bean goes to postSelectedTab, and View all calls requireLogin. This
     * screen opens the detail and list pages only from the selected-tab and login event observers
     * in observeViewModel.
     */
    private void initCouponActivityItem() {
        couponActivityItem = new HomeCouponActivityItem(mContext);
        couponActivityItem.setTitleText(getString(R.string.home_couponactivity));
        couponActivityItem.setViewAllText(getString(R.string.home_b_viewall));
        couponActivityItem.setItemClickListener(couponActivityInformationBean -> {
            homeViewModel.postSelectedTab(couponActivityInformationBean);
        });
        couponActivityItem.setViewAllListener(() -> homeViewModel.requireLogin());
        FormAdapter couponActivityAdapter = new FormAdapter();
        couponActivityAdapter.addItem(couponActivityItem);
        this.mCouponActivityFormView.setAdapter(couponActivityAdapter);
    }

    /**
     * Ad taps follow the tapped item's link block, using the home ad style from the local config;
     * the other link-block calls here pass no style. Running this after observeViewModel works
     * because LiveData calls an observer only once the activity is started, and by then adView
     * exists.
     */
    private void initAdView() {
        adView = new CustomHomeAd(mContext);
        adView.setAdClickListener(cmsSearchListItemBean -> {
            LinkBlockBean link_block = cmsSearchListItemBean.getLink_block();
            LinkBlockHelper.linkBlock(
                    mContext,
                    link_block,
                    AppManager.getInstance().getLocalConfigHelper().getHomeADStyle(),
                    new LinkBlockProgressListener(CustomMainActivity.this)
            );
        });
        adAdapter = new FormAdapter();
        adAdapter.addItem(adView);
        mAdFormView.setAdapter(adAdapter);
    }

    private void initMemberInfo() {
        int padding = getResources().getDimensionPixelSize(R.dimen.common_padding_4);
        // The level button gets no fixed top text because the level observer fills it. The point
        // and coupon buttons get fixed labels and units, so only their bottom text changes.
        levelButton = new InformationButton(mContext);
        levelButton.setBottomTextSize(R.dimen.m);
        levelButton.setBottomTextPadding(padding, padding, padding, padding);

        pointButton = new InformationButton(mContext);
        pointButton.setBottomTextSize(R.dimen.xl);
        pointButton.setTopText(getString(R.string.g_info_point));
        pointButton.setBottomUnit(getString(R.string.g_info_pointunit));

        couponButton = new InformationButton(mContext);
        couponButton.setTopText(getString(R.string.g_info_coupon));
        couponButton.setBottomTextSize(R.dimen.xl);
        couponButton.setBottomUnit(getString(R.string.g_info_couponunit));
        memberInfoAdapter = new FormAdapter();

        memberInfoAdapter.addItem(levelButton);
        memberInfoAdapter.addItem(pointButton);
        memberInfoAdapter.addItem(couponButton);

        mMemberInfoFormView.setAdapter(memberInfoAdapter);
        // SHOW_DIVIDER_MIDDLE draws dividers only between children, so the three buttons get two
        // dividers and none at the edges.
        mMemberInfoFormView.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        mMemberInfoFormView.setDividerDrawable(
                Utility.generateDividerDrawable(
                        getResources().getDimensionPixelSize(R.dimen.common_padding_1),
                        0,
                        ContextCompat.getColor(mContext, R.color.fixed_light_gray)
                )
        );

        setViewWeight(levelButton.getView(), 3f);
        setViewWeight(pointButton.getView(), 4f);
        setViewWeight(couponButton.getView(), 3f);
    }

    /**
     * Link taps go to postLinkBlock and View all goes to postReloadEvent. Links are followed and
     * the news list is opened only in the link-block and reload event observers.
     */
    private void initNewsItem() {
        newsItem = new HomeNewsItem(mContext);
        newsItem.setTitleText(getString(R.string.home_news));
        newsItem.setViewAllText(getString(R.string.home_b_viewall));
        newsItem.setLinkClickListener(linkBlockBean -> homeViewModel.postLinkBlock(linkBlockBean));
        newsItem.setViewAllListener(() -> homeViewModel.postReloadEvent());
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(newsItem);
        this.mNewsFormView.setAdapter(formAdapter);
    }

    /**
     * The login view and the member panel only ask the view model to check login or to go to
     * member home. The login-state observer decides which of the two is visible.
     */
    private void initViews() {
        setNavTransparent();
        initMemberInfo();
        initNewsItem();
        initCouponActivityItem();
        mLoginView.setOnClickListener(view -> homeViewModel.checkLoginStatus());
        mMemberInfoFormView.setOnClickListener(view -> homeViewModel.navigateToMemberHome());
    }

    /**
     * Fetches the activity's HomeViewModel and registers every observer. This must run before
     * handleSchemeAndModalExtras and requestHomeData, since both call homeViewModel.
     */
    private void observeViewModel() {
        homeViewModel = getViewModelProvider().get(HomeViewModel.class);
        observeDefaultLiveData(homeViewModel);

        // Each delivery replaces the navigation manager. The side-menu observer below reads it, so
        // the navigation bar must be delivered before the side-menu buttons.
        homeViewModel.getNavigationBar().observe(
                this,
                navigationBar -> navigationButtonManager = new HomeNavigationButtonManager(
                        mContext,
                        navigationBar,
                        new NavBarItemClickHandler(this)
                )
        );

        // Each delivery builds a new MainButtons grid with four items per row and equal left and
        // right padding, then swaps in a fresh adapter. Taps go through HomeButtonIdManager with a
        // handler and a progress callback bound to this activity.
        homeViewModel.getMainButtons().observe(this, buttonBeans -> {
            mainButtons = new MainButtons(mContext, buttonBeans)
                    .setClickListener(buttonBean -> HomeButtonIdManager.bottomButtonsItemClick(
                            mContext,
                            buttonBean,
                            new MainButtonClickHandler(CustomMainActivity.this),
                            new FormProgressCallback(CustomMainActivity.this)
                    ))
                    .setTitleColor(ContextCompat.getColor(mContext, R.color.foreground_text_main))
                    .setMultiRowGridLayoutPadding(getResources().getDimensionPixelSize(R.dimen.common_padding_16), 0,
                            getResources().getDimensionPixelSize(R.dimen.common_padding_16), 0)
                    .setItemNumberPerRow(4);
            mainButtons.build();

            FormAdapter buttonAdapter = new FormAdapter();
            buttonAdapter.addItem(mainButtons);
            this.mMainButtonFormView.setAdapter(buttonAdapter);
        });

        // A null or empty category list leaves any panel set earlier unchanged. Otherwise the
        // panel is rebuilt, and a category tap opens its URL through KnnEcHelper.
        homeViewModel.getCategories().observe(this, product -> {
            if (!CollectionUtils.isEmpty(product)) {
                ecProductButtons = new EcProductButtons(mContext);
                ecProductButtons.setData(product);
                ecProductButtons.setCategoryListener(category -> KnnEcHelper.openEcBrowserWithUrl(mContext, category.getUrl()));
                FormAdapter adapter = new FormAdapter();
                adapter.addItem(ecProductButtons);
                mEcProductFormView.setAdapter(adapter);
            }
        });

        // A drawer is built only when the navigation manager asks for one, and mContext is cast to
        // Activity to attach it. A drawer tap closes the drawer before the button is dispatched.
        homeViewModel.getSideMenuButtons().observe(this, homeDrawerButtonBeans -> {
            if (navigationButtonManager.isHomeDrawerNeed()) {
                homeDrawer = new DrawerMenu((Activity) mContext, homeDrawerButtonBeans);
                homeDrawer.setListener(
                        buttonBean -> {
                            homeDrawer.closeDrawer();
                            HomeButtonIdManager.homeDrawerItemClick(
                                    mContext,
                                    buttonBean,
                                    new DrawerItemClickHandler(CustomMainActivity.this),
                                    new ProgressDialogCallback(CustomMainActivity.this)
                            );
                        }
                );
                homeDrawer.attachToActivity();
            }
        });

        // When logged out, only the login view shows. When logged in, the nav right container and
        // member panel show and the member name and information are loaded.
        homeViewModel.getLoginState().observe(this, hasLoggedIn -> {
            if (!hasLoggedIn) {
                getNavRightContainer().setVisibility(View.GONE);
                mMemberInfoFormView.setVisibility(View.GONE);
                mLoginView.setVisibility(View.VISIBLE);
            } else {
                getNavRightContainer().setVisibility(View.VISIBLE);
                mMemberInfoFormView.setVisibility(View.VISIBLE);
                mLoginView.setVisibility(View.GONE);
                homeViewModel.loadMemberName();
                homeViewModel.loadInformation();
            }
        });

        // Opens the member card only when the event yields TRUE; null or FALSE does nothing.
        homeViewModel.getMemberEvent().observe(this, eventData -> {
            Boolean toMemberCard = eventData.getContentIfNotHandled();
            if (toMemberCard != null && toMemberCard) {
                MemberReflectHelper.getInstance().showMemberCard(mContext);
            }
        });

        // These four observers only change button text. levelButton holds the level on top and the
        // member name below, while pointButton and couponButton hold only their numbers.
        homeViewModel.getLevelText().observe(this, memberLevel -> levelButton.setTopText(memberLevel));
        homeViewModel.getMemberName().observe(this, memberAmount -> levelButton.setBottomText(memberAmount));
        homeViewModel.getPointText().observe(this, biNumber -> pointButton.setBottomText(biNumber));
        homeViewModel.getMycouponText().observe(this, couponNumber -> couponButton.setBottomText(couponNumber));

        // Each delivery rebuilds the carousel and restarts auto-scroll, which onDestroy stops.
        homeViewModel.getHomeAds().observe(this, cmsSections -> {
            adView.setCMSData(cmsSections);
            adView.build();
            adView.startAutoScroll();
        });

        // The news panel is hidden when the list is null or empty and shown otherwise; the coupon
        // activity panel below follows the same rule.
        homeViewModel.getNewsList().observe(this, newsList -> {
            newsItem.setNewsList(newsList);
            newsItem.setRootVisible(!CollectionUtils.isEmpty(newsList));
        });

        homeViewModel.getCouponActivities().observe(this, couponActivityInformationBeans -> {
            couponActivityItem.setCouponActivityItemBeanList(couponActivityInformationBeans);
            couponActivityItem.setRootVisible(!CollectionUtils.isEmpty(couponActivityInformationBeans));
        });

        // TRUE from the login event opens the coupon activity list route.
        homeViewModel.getLoginEvent().observe(this, eventData -> {
            Boolean toCouponActivityList = eventData.getContentIfNotHandled();
            if (toCouponActivityList != null && toCouponActivityList) {
                ARouter.getInstance().build(getString(R.string.router_couponactivity_couponactivity)).navigation(mContext);
            }
        });

        // A non-null id opens the coupon activity detail route, with the id under the key
        // coupon_activity_detail_activity_id.
        homeViewModel.getSelectedTabEvent().observe(this, eventData -> {
            Integer couponActivityId = eventData.getContentIfNotHandled();
            if (couponActivityId != null) {
                Postcard routeBuilder = ARouter.getInstance().build(getString(R.string.router_coupon_activity_detail));
                routeBuilder.withInt("coupon_activity_detail_activity_id", couponActivityId);
                routeBuilder.navigation(mContext);
            }
        });

        // TRUE from the reload event opens the news list route.
        homeViewModel.getReloadEvent().observe(this, eventData -> {
            Boolean toNewsList = eventData.getContentIfNotHandled();
            if (toNewsList != null && toNewsList) {
                ARouter.getInstance().build(getString(R.string.router_news_newslist)).navigation(mContext);
            }
        });

        homeViewModel.getLinkBlockEvent().observe(this, eventData -> {
            LinkBlockBean linkBlockBean = eventData.getContentIfNotHandled();
            if (linkBlockBean != null) {
                LinkBlockHelper.linkBlock(
                        mContext,
                        linkBlockBean,
                        new LinkBlockProgressCallback(CustomMainActivity.this)
                );
            }
        });

        // Null or empty URLs are ignored here, including any posted from the intent extras.
        homeViewModel.getMessageEvent().observe(this, eventData -> {
            String schemeUrl = eventData.getContentIfNotHandled();
            if (!TextUtils.isEmpty(schemeUrl)) {
                SchemeHelper.openScheme(
                        mContext,
                        schemeUrl,
                        new SchemeLoadProgressListener(CustomMainActivity.this)
                );
            }
        });

        // Each delivered list creates a new ModalAd and shows it; tapping a modal follows its link
        // block.
        homeViewModel.getSearchItems().observe(this, modalList -> {
            ModalAd.newInstance(mContext).setAdClickListener(modal -> {
                LinkBlockBean linkBlockBean = modal.getLink_block();
                LinkBlockHelper.linkBlock(
                        mContext,
                        linkBlockBean,
                        new LinkBlockProgressNotifier(CustomMainActivity.this)
                );
            }).showModalAd(modalList);
        });
    }

    /**
     * Reads three optional string extras. home_scheme_url is posted as a message, while
     * home_modal_ad and home_cms_list are parsed into CMSSearchListItemBean lists for the modal
     * ads and the home ads. Empty strings are skipped, so a bundle holding only home_cms_list
     * fills the ad carousel and shows no modal.
     */
    private void handleSchemeAndModalExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extra = getIntent().getExtras();
            if (extra != null) {
                if (extra.containsKey("home_scheme_url")) {
                    homeViewModel.postMessage(extra.getString("home_scheme_url"));
                }

                if (extra.containsKey("home_modal_ad")) {
                    String modalAdString = extra.getString("home_modal_ad");
                    if (!TextUtils.isEmpty(modalAdString)) {
                        List<CMSSearchListItemBean> modalList = AndroidUtils
                                .parseList(modalAdString,
                                        CMSSearchListItemBean.class);
                        homeViewModel.setSearchItems(modalList);
                    }
                }

                if (extra.containsKey("home_cms_list")) {
                    String cmsListString = extra.getString("home_cms_list");
                    if (!TextUtils.isEmpty(cmsListString)) {
                        List<CMSSearchListItemBean> cmsList = AndroidUtils
                                .parseList(cmsListString,
                                        CMSSearchListItemBean.class);
                        homeViewModel.setHomeAds(cmsList);
                    }
                }
            }
        }
    }

    /**
     * Starts the home, button, category and default news loads; the screen updates only through
     * the observers registered earlier.
     */
    private void requestHomeData() {
        homeViewModel.loadHome();
        homeViewModel.loadButtons();
        homeViewModel.loadCategories();
        homeViewModel.loadDefaultNews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters. Views must exist before observers touch them, the view model must be
        // fetched before the extras and the loads use it, and initAdView may follow
        // observeViewModel only because observers are not called until the activity is started.
        initViews();
        observeViewModel();
        initAdView();
        handleSchemeAndModalExtras();
        requestHomeData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(R.string.screen_home));
        // Login state is refreshed on every resume, so the login-state observer can switch between
        // the login view and the member panel when the user comes back.
        homeViewModel.onLoginResumed();
        homeViewModel.updateLoginState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks the home tab as selected in the bottom bar each time the screen starts.
        BottomTabBarHelper.selectTabBarButton(this, BottomTabButtonIdEnum.HOME, false);
    }

    @Override
    protected void onDestroy() {
        // A pending carousel scroll would otherwise keep re-posting itself after the screen is gone
        adView.stopAutoScroll();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The drawer only exists when the home drawer buttons have been delivered and are needed
        if (homeDrawer != null && homeDrawer.isDrawerOpen()) {
            homeDrawer.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }
}
