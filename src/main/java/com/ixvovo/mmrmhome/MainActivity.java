/*
 * Runs the home screen. onCreate first reads config helpers and the intent extras, which are a
 * pre-fetched CMS list, a modal ad list and a scheme URL. It then builds the navigation bar and
 * optional drawer, creates the information bar, home ad and main buttons, arranges them by the
 * configured home style, and binds any CMS items it already has. Each onResume reloads home-ad
 * data when the list is empty (onPause empties it), switches login covers, repeats a member-card
 * or point-detail action that was requested before login, and opens a waiting scheme URL once. CMS
 * searches register a tag in pendingRequestTags, and the ad is rebound only after the last tag is
 * removed.
 */
package com.ixvovo.mmrmhome;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.buttonid.InformationButtonIdManager;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.InformationItem;
import com.ixvovo.mmrmbase.helper.BaseMemberReflectHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.InformationHelper;
import com.ixvovo.mmrmbase.helper.LinkBlockHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberReflectHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBean;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemBody;
import com.ixvovo.mmrmbase.model.backend.cms.CMSSearchListItemResponse;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmcms.formitem.HomeAd;
import com.ixvovo.mmrmcms.formitem.ModalAd;
import com.ixvovo.mmrmcms.network.CMSAPI;
import com.ixvovo.mmrmhome.buttonid.HomeBottomButtonIdEnum;
import com.ixvovo.mmrmhome.buttonid.HomeButtonIdManager;
import com.ixvovo.mmrmhome.buttonid.HomeNavigationButtonManager;
import com.ixvovo.mmrmhome.drawer.DrawerMenu;
import com.ixvovo.mmrmhome.drawer.HomeRatioHelper;
import com.ixvovo.mmrmhome.formitem.MainButtons;
import com.ixvovo.mmrmhome.helper.HomeModuleEventHelper;
import com.ixvovo.mmrmmember.helper.InformationDataGetter;
import com.ixvovo.mmrmnetwork.model.LinkBean;
import com.ixvovo.mmrmnetwork.model.LinkBlockBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import app.helper.AndroidUtils;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses may override setupCustomLayout and loadHomeAdData. The listener classes in this
 * package call back into its package-visible final openers.
 */
public class MainActivity extends BaseActivity {

    private DrawerMenu drawerMenu;

    private FormView bottomButtonsBar;
    private FrameLayout mainFrame;

    private HomeNavigationButtonManager navigationButtonManager;

    /**
     * Tags of CMS searches still in flight. Each search adds the same string (cmsSearchCallback's
     * class name), so duplicates are expected, and List.remove drops one entry per finished
     * search. For example, two overlapping searches leave two entries: the first to finish leaves
     * one, and the second leaves none and triggers bindCmsData.
     */
    private List<String> pendingRequestTags = new ArrayList<>();

    //有觸發會員周邊開啟才會去預先判斷是否需要登入、還是已經登入的紀錄
    private boolean pendingMemberCard;
    //有點擊積點資訊開啟才會預先判斷登入並切頁至積點資訊
    private boolean pendingPointDetail;

    private ButtonHelper buttonHelper;

    private HomeAd homeAd;
    private InformationBar topInformationBar;
    private MainButtons mainButtons;

    private FormAdapter homeAdapter = new FormAdapter();
    private FormAdapter bottomButtonsAdapter = new FormAdapter();
    private LocalConfigHelper localConfigHelper;
    private InformationHelper informationHelper;

    /**
     * Home-ad items. They are seeded from the intent extra at creation and replaced by each
     * successful home-ad search. onPause clears them, so the next onResume fetches them again.
     */
    private List<CMSSearchListItemBean> cmsItems = new ArrayList<>();
    /**
     * Filled only from the intent extra and handed to the modal ad once, in setupHomeViews.
     */
    private List<CMSSearchListItemBean> modalAdItems = new ArrayList<>();

    /**
     * Taken from the intent extra and consumed by openSchemeUrl, which empties it after opening
     * it.
     */
    private String schemeUrl;

    /**
     * Hands the coupon route to LoginChecker.loginCheck, so the coupon page is reached through the
     * login check.
     */
    private void openMyCoupon() {
        String route = getString(ResourceIds.router_mycoupon_mycoupon);
        LoginChecker.loginCheck(mContext, route);
    }

    /**
     * When logged in, it loads the member summary and opens point detail. When not logged in, it
     * starts login with an empty route and sets pendingPointDetail, so the next onResume can retry
     * once the user is logged in. The progress dialog spans onStart to onFinish of the check.
     */
    final void openPointDetail() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {

            @Override
            public void onStateNonLogin() {
                String route = "";
                LoginChecker.loginCheck(mContext, route);
                // Read by onResume and reset at the end of every onResume, so it survives exactly
                // one return to this screen.
                pendingPointDetail = true;
            }

            @Override
            public void onStateLogin() {
                openPointDetailFromSummary();
            }

            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onFinish() {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Searches CMS for type "faq" and opens the first link of the first returned item with the FAQ
     * link-block style. An empty response or an empty link list opens nothing.
     */
    final void openFaq() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("faq");

        CMSSearchListItemBody body = new CMSSearchListItemBody(params);

        // Registers the same tag that home-ad searches use, so a home-ad bind that finishes
        // meanwhile waits until this FAQ search is also done.
        pendingRequestTags.add(cmsSearchCallback.getClass().getName());
        CMSAPI.getInstance().searchCMSListItem(body, new RequestObserver<>(mContext, new RequestCallback<CMSSearchListItemResponse>() {
            @Override
            public void onRequestSuccess(CMSSearchListItemResponse data) {
                // Only element 0 of the data, and link 0 within its link block, are ever used.
                if (!data.isEmpty()) {
                    List<LinkBean> links = data.getData().get(0).getLink_block().getLinks();
                    if (!links.isEmpty()) {
                        LinkBlockHelper.linkBlock(mContext, links.get(0), AppManager.getInstance().getLocalConfigHelper().getFAQStyle(), new LinkBlockHelper.LinkBlockLoadListener() {
                            @Override
                            public void onStartLoad() {
                                showProgressDialog();
                            }

                            @Override
                            public void onFinishLoad() {
                                dismissProgressDialog();
                            }
                        });
                    }
                }
            }

            @Override
            public void onRequestDone(String requestTag) {
                dismissProgressDialog();
                // This callback reports its own class as the tag, so the tag added above is
                // removed here by name.
                pendingRequestTags.remove(cmsSearchCallback.getClass().getName());
                refreshCmsDataIfIdle();
            }

            @Override
            public void onRequestFailure(boolean isNetworkConnectionError, String requestTag, String failureMessage) {
                // Unlike the shared home-ad callback, which only logs, a failure here shows a
                // dialog to the user.
                Utility.showRequestFailureDialog(mContext, isNetworkConnectionError, failureMessage);
            }
        }));
    }

    /**
     * Loads the member summary. If its current_point list is not empty, it routes to point detail,
     * passing the first entry's point_id under "my_point_detail_point_id". An empty list navigates
     * nowhere, and a failure is only logged.
     */
    private void openPointDetailFromSummary() {
        MemberReflectHelper.getInstance().getMemberSummary(mContext, new BaseMemberReflectHelper.GetMemberSummaryListener() {
            @Override
            public void onStart() {
                showProgressDialog();
            }

            @Override
            public void onSuccess(MemberSummaryResponse response) {
                if (!response.getData().getPoint_summary().getCurrent_point().isEmpty()) {
                    //跳去積點明細
                    Postcard builder = ARouter.getInstance()
                            .build(getString(ResourceIds.router_point_mypointdetail));
                    builder.withInt("my_point_detail_point_id", response.getData().getPoint_summary().getCurrent_point().get(0).getPoint_id());
                    builder.navigation(mContext);
                }
            }

            @Override
            public void onRequestDone() {
                dismissProgressDialog();
            }

            @Override
            public void onFailure(boolean isNetworkConnectionError, String requestTag, String failureMessage) {
                Timber.d(failureMessage);
            }
        });
    }

    /**
     * Resets the titles of sourced information items to the placeholder string. Only the top or
     * bottom halves whose title_source is non-empty are reset. Models and views are paired by
     * index: top model i goes to topInformationBar item i, and left model i goes to element i of
     * homeAd's left item list. onNewIntent calls it when logged out, so titles filled by
     * refreshInformationTitles are replaced.
     */
    private void applyTitlePlaceholders() {
        List<InformationModel> topInformationModels = informationHelper.getHome().getTop();
        List<InformationModel> leftInformationModels = informationHelper.getHome().getLeft();

        for (int i = 0; i < topInformationModels.size(); i++) {
            InformationModel model = topInformationModels.get(i);
            InformationItem item = topInformationBar.getInformationItem(i);

            if (!TextUtils.isEmpty(model.getTop().getTitle_source())) {
                item.setTopTitleText(AppManager.getInstance().getStringId("g_info_titleplaceholder"));
            }

            if (!TextUtils.isEmpty(model.getBottom().getTitle_source())) {
                item.setBottomTitleText(AppManager.getInstance().getStringId("g_info_titleplaceholder"));
            }
        }

        for (int i = 0; i < leftInformationModels.size(); i++) {
            InformationModel model = leftInformationModels.get(i);

            InformationItem item = homeAd.getLeftInformationItemList().get(i);

            if (!TextUtils.isEmpty(model.getTop().getTitle_source())) {
                item.setTopTitleText(AppManager.getInstance().getStringId("g_info_titleplaceholder"));
            }

            if (!TextUtils.isEmpty(model.getBottom().getTitle_source())) {
                item.setBottomTitleText(AppManager.getInstance().getStringId("g_info_titleplaceholder"));
            }
        }
    }

    /**
     * Shared by every home-ad request. Each result replaces the items, and binding waits until no
     * tagged request is left.
     */
    private RequestCallback cmsSearchCallback = new RequestCallback<CMSSearchListItemResponse>() {
        @Override
        public void onRequestSuccess(CMSSearchListItemResponse response) {
            cmsItems.clear();
            cmsItems.addAll(response.getData());
        }

        @Override
        public void onRequestDone(String requestTag) {
            pendingRequestTags.remove(requestTag);
            refreshCmsDataIfIdle();
        }

        @Override
        public void onRequestFailure(boolean isNetworkConnectionError, String requestTag, String failureMessage) {
            // On failure, cmsItems keeps what it already held: the intent-seeded list, or nothing
            // after a pause.
            Timber.d(failureMessage);
        }
    };

    /**
     * Must run before setupNavigationBar and setupHomeStyle, which both use mainFrame and
     * bottomButtonsBar.
     */
    private void bindViews() {
        bottomButtonsBar = findViewById(ViewIds.bottom_buttons_bar);
        mainFrame = findViewById(ViewIds.main_frame);
    }

    @Override
    public void onBackPressed() {
        // drawerMenu is null when the navigation bar needs no drawer. When it exists and is open,
        // the first back press closes it instead of leaving the screen.
        if (drawerMenu != null && drawerMenu.isDrawerOpen()) {
            drawerMenu.closeDrawer();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Opens the waiting scheme URL with a progress dialog around its loading. Null or empty does
     * nothing.
     */
    private void openSchemeUrl() {
        if (!TextUtils.isEmpty(schemeUrl)) {
            SchemeHelper.openScheme(mContext, schemeUrl, new SchemeHelper.SchemeLoadListener() {
                @Override
                public void onStartLoad() {
                    showProgressDialog();
                }

                @Override
                public void onFinishLoad() {
                    dismissProgressDialog();
                }
            });
            // Emptying it here stops the same URL from being opened again on every later onResume.
            schemeUrl = "";
        }
    }

    /**
     * Style "1" shows the ad description and scales the ad image by the home ratio. Brand image
     * visibility stays at its configured value. Single-row main buttons go into the bottom bar
     * adapter, and a vertical form over homeAdapter (the info bar if added, then the ad) is
     * attached to mainFrame.
     */
    private void setupDefaultLayout() {
        homeAd.setAdDescriptionHidden(false);
        homeAd.setAdImageScale(HomeRatioHelper.getHomeRatio());
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_tabbar_background")))
                .setTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_tabbar_text")))
                .setIsMultiRow(false)
                .build();
        homeAdapter.addItem(homeAd);
        bottomButtonsAdapter.addItem(mainButtons);
        FormView form = new FormView(this);
        //垂直排列
        form.setOrientation(LinearLayout.VERTICAL);
        form.setAdapter(homeAdapter);
        mainFrame.addView(form);
    }

    /**
     * Style "2" hides both the brand image and the ad description and leaves the image scale
     * unset. Otherwise it places the views as style "1" does.
     */
    private void setupBrandHiddenLayout() {
        homeAd.setBrandImageHidden(true);
        homeAd.setAdDescriptionHidden(true);
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_tabbar_background")))
                .setTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_tabbar_text")))
                .setIsMultiRow(false)
                .build();
        homeAdapter.addItem(homeAd);
        bottomButtonsAdapter.addItem(mainButtons);
        FormView form = new FormView(this);
        //垂直排列
        form.setOrientation(LinearLayout.VERTICAL);
        form.setAdapter(homeAdapter);
        mainFrame.addView(form);

    }

    /**
     * Style "3" puts the main buttons inside homeAdapter below the ad, as multi-row with the
     * configured count per row, and wraps the form in a scroll view. The bottom bar adapter stays
     * empty.
     */
    private void setupMultiRowLayout() {
        homeAd.setBrandImageHidden(true);
        homeAd.setAdDescriptionHidden(true);
        homeAd.setAdImageScale(HomeRatioHelper.getHomeRatio());
        //只有三行排列需要設定主要背景色
        mainFrame.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("foreground_main")));
        mainButtons.setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_bottom_main_background")))
                .setTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_btn_background_bottom_main_text")))
                .setIsMultiRow(true)
                .setItemNumberPerRow(localConfigHelper.getHomeMainButtonsNumberPerRow())
                .build();
        homeAdapter.addItem(homeAd);
        homeAdapter.addItem(mainButtons);
        FormView form = new FormView(this);
        //垂直排列
        form.setOrientation(LinearLayout.VERTICAL);
        form.setAdapter(homeAdapter);

        ScrollView scrollView = new ScrollView(this);
        scrollView.setVerticalScrollBarEnabled(false);
        scrollView.addView(form);
        mainFrame.addView(scrollView);

    }

    /**
     * The info bar is added first so that it sits above whatever the chosen style adds next. An
     * unrecognised style attaches no form, so homeAdapter is never shown, and the bottom bar gets
     * an empty adapter.
     */
    private void setupHomeStyle() {
        //如果有資訊欄要加入
        if (!informationHelper.getHome().getTop().isEmpty()) {
            homeAdapter.addItem(topInformationBar);
        }
        String style = AppManager.getInstance().getLocalConfigHelper().getHomeStyle();
        switch (style) {
            case "1":
                setupDefaultLayout();
                break;
            case "2":
                setupBrandHiddenLayout();
                break;
            case "3":
                setupMultiRowLayout();
                break;
            case "custom":
                setupCustomLayout(topInformationBar, homeAd, mainButtons, mainFrame);
                break;
            default:
                break;
        }
        // The adapter is set even when empty, which is the case for style "3" and for unrecognised
        // styles.
        bottomButtonsBar.setAdapter(bottomButtonsAdapter);
    }

    /**
     * Empty hook, called only for style "custom". The info bar may already be in homeAdapter, and
     * any views must be attached to mainFrame by the override itself.
     */
    protected void setupCustomLayout(InformationBar topInformationBar, HomeAd homeAd, MainButtons buttons, FrameLayout mainFrame) {
        //Implement this method to setup custom layout.

    }

    /**
     * Besides reading extras, it creates the config, information and button helpers. These must
     * exist before setupNavigationBar and setupHomeViews run. Absent or empty extras are skipped;
     * present ones are parsed as CMSSearchListItemBean lists and appended.
     */
    private void readIntentExtras() {
        localConfigHelper = AppManager.getInstance().getLocalConfigHelper();
        informationHelper = AppManager.getInstance().createInformationHelper();
        buttonHelper = AppManager.getInstance().createButtonHelper();

        if (getIntent() != null && getIntent().getExtras() != null) {
            String cmsList = getIntent().getExtras().getString("home_cms_list");
            String modalAd = getIntent().getExtras().getString("home_modal_ad");
            schemeUrl = getIntent().getExtras().getString("home_scheme_url");
            if (!TextUtils.isEmpty(cmsList)) {
                cmsItems.addAll(AndroidUtils.parseList(cmsList, CMSSearchListItemBean.class));
            }
            if (!TextUtils.isEmpty(modalAd)) {
                modalAdItems.addAll(AndroidUtils.parseList(modalAd, CMSSearchListItemBean.class));
            }
        }
    }

    /**
     * Creates the info bar, home ad and main buttons that setupHomeStyle and bindCmsData use
     * afterwards. It also shows the modal ad right away with the intent-provided items.
     */
    private void setupHomeViews() {
        //資訊欄
        topInformationBar = new InformationBar(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("home_top_information_background")))
                .setItemClickListener(this::openInformationItem)
                .setItemTopTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("home_top_information_top_title_text")))
                .setItemTopPrefixColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("home_top_information_top_title_text")))
                .setItemTopSuffixColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("home_top_information_top_title_text")))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("home_top_information_bottom_title_text")))
                .setItemBottomPrefixColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("home_top_information_bottom_title_text")))
                .setItemBottomSuffixColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("home_top_information_bottom_suffix_text")))
                .setNeedLoginTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("foreground_text_main")))
                .setData(informationHelper.getHome().getTop())
                .setLoginCoverClickListener(() -> {
                    // Tapping the login cover starts a login check with an empty route.
                    LoginChecker.loginCheck(mContext, "");
                });
        topInformationBar.build();

        homeAd = new HomeAd(mContext)
                .setLeftInformationData(informationHelper.getHome().getLeft())
                .setLeftInformationItemListener(this::openInformationItem)
                .setBrandImageHidden(localConfigHelper.getHomeAdBrandImageHidden())
                .setDateHidden(localConfigHelper.getHomeAdCaptionHidden())
                .setPagerControlType(localConfigHelper.getHomeAdPageControlStyle())
                .setAdClickListener(getBlockModel -> {
                    // The click event is recorded before the ad's link block is opened with the
                    // home-ad style.
                    HomeModuleEventHelper.getInstance().homeClickHomeAd(getBlockModel);

                    LinkBlockBean dto = getBlockModel.getLink_block();
                    LinkBlockHelper.linkBlock(mContext, dto, AppManager.getInstance().getLocalConfigHelper().getHomeADStyle(), new MainActivityLinkBlockListener(this));
                });

        //過濾主要按鈕，只保留支援的按鈕id
        List<ButtonBean> filterButtonItems = Stream.of(buttonHelper.getHome().getMain_button())
                .filter(item -> HomeBottomButtonIdEnum.getButtonIdList().contains(item.getButton_id()))
                .toList();
        // Only buttons whose button_id appears in HomeBottomButtonIdEnum's id list survive the
        // filter above. Unsupported ids are dropped before MainButtons sees them.
        mainButtons = new MainButtons(mContext, filterButtonItems)
                .setClickListener(dto ->
                        HomeButtonIdManager.bottomButtonsItemClick(mContext, dto, new MainActivityButtonClickListener(this), new MainActivityLoadingListener(this))
                );
        // Modal ad clicks open their link block with the modal-ad style.
        ModalAd.newInstance(mContext)
                .setAdClickListener(model -> LinkBlockHelper.linkBlock(mContext, model.getLink_block(), AppManager.getInstance().getLocalConfigHelper().getModalADStyle(), new MainActivityBlockLoadListener(this)))
                .showModalAd(modalAdItems);
    }

    /**
     * Sends the top models followed by the left models in a single request. The callback hands the
     * same default and resolved title values to both the info bar and the home ad. onResume calls
     * this only when logged in.
     */
    private void refreshInformationTitles() {
        //確認title source
        InformationDataGetter.getInstance().getInformationDataFormTitleSource(mContext, new ArrayList<InformationModel>() {{
            addAll(informationHelper.getHome().getTop());
            addAll(informationHelper.getHome().getLeft());
        }}, (titleDefaultValue, titleValue) -> {
            topInformationBar.setTitleSourceData(titleDefaultValue, titleValue);
            homeAd.setTitleSourceData(titleDefaultValue, titleValue);
        });
    }

    /**
     * Runs before setupHomeViews and setupHomeStyle.
     */
    private void setupNavigationBar() {
        setNavTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("fixed_white")));

        // Passing 0 as the anchor for RelativeLayout.BELOW removes that rule. mainFrame then
        // starts at the top and sits under the transparent bar.
        if (TextUtils.equals(localConfigHelper.getHomeNavigationBarType(), "transparent")) {
            ((RelativeLayout.LayoutParams) mainFrame.getLayoutParams()).addRule(RelativeLayout.BELOW, 0);
            setNavTransparent();
        } else {
            setNavBarBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("home_navigation_bar_background")));
        }

        // "light" clears the light status bar and "dark" sets it. Any other value leaves the
        // status bar as it is.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getHomeStatusBarStyle(), "light")) {
            AndroidUtils.clearLightStatusBar(mContext);
        }

        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getHomeStatusBarStyle(), "dark")) {
            AndroidUtils.setLightStatusBar(mContext);
        }

        // A drawer click toggles the drawer, and a member-card click goes through the login-gated
        // openMemberCard.
        navigationButtonManager = new HomeNavigationButtonManager(mContext, buttonHelper.getHome().getNavigation_bar(), new HomeButtonIdManager.NavBarItemClickListener() {
            @Override
            public void onMemberCardClick() {
                openMemberCard();
            }

            @Override
            public void onDrawerClick() {
                if (!drawerMenu.isDrawerOpen()) {
                    drawerMenu.openDrawer();
                } else {
                    drawerMenu.closeDrawer();
                }
            }
        });

        // The drawer is built only when the navigation buttons ask for it. Otherwise drawerMenu
        // stays null, which onBackPressed checks for.
        if (navigationButtonManager.isHomeDrawerNeed()) {
            drawerMenu = new DrawerMenu((Activity) mContext, buttonHelper.getSideMenu().getMain_button());
            drawerMenu.setListener(dto -> {
                // The drawer closes before the item is dispatched, so the next screen is not
                // opened behind an open drawer.
                drawerMenu.closeDrawer();
                HomeButtonIdManager.homeDrawerItemClick(mContext, dto, new MainActivityDrawerListener(this), new MainActivityProgressListener(this));
            });
            drawerMenu.attachToActivity();
        }
    }

    /**
     * Routes the coupon and point-detail outcomes of an information item click to their
     * login-gated openers.
     */
    private void openInformationItem(InformationModel model) {
        InformationButtonIdManager.informationItemClick(mContext, model, new InformationButtonIdManager.InformationClickListener() {
            @Override
            public void onMyCouponClick() {
                openMyCoupon();
            }

            @Override
            public void onPointDetailClick() {
                openPointDetail();
            }
        });
    }

    @Override
    protected int getContentView() {
        return HomeLayoutResources.home_activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters: views, then helpers and extras, then the navigation bar, then
        // the components, then the style layout, and only then the initial CMS binding.
        super.onCreate(savedInstanceState);
        bindViews();
        readIntentExtras();
        setupNavigationBar();
        setupHomeViews();
        setupHomeStyle();
        bindCmsData();
        if (BuildConfigManager.isDebug()) {
            showDebugInfoDialog();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Dismisses any progress dialog left over from before the new intent arrived. The new
        // intent's extras are not read here.
        dismissProgressDialog();
        //如果沒有在登入的狀態
        if (!LoginChecker.isLogin(mContext)) {
            applyTitlePlaceholders();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the ad and cmsItems here makes onResume fetch fresh home-ad data every time the
        // screen returns.
        if (homeAd != null) {
            homeAd.clearData();
            homeAd.pauseAutoScroll();
        }
        cmsItems.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(ResourceIds.screen_home));
        if (homeAd != null) {
            homeAd.resumeAutoScroll();
        }
        // The list is empty on the first resume when no CMS extra was passed, and after every
        // pause.
        if (cmsItems.isEmpty()) {
            loadHomeAdData();
        }
        //如果目前為登入狀態
        if (LoginChecker.isLogin(mContext)) {
            // Repeats the member-card request made while logged out, now that login holds.
            if (pendingMemberCard) {
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onStateNonLogin() {
                        //NOOP
                    }

                    @Override
                    public void onStateLogin() {
                        MemberReflectHelper.getInstance().showMemberCard(mContext);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
            }
            if (pendingPointDetail) {
                //已登入的狀態
                LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                    @Override
                    public void onStateNonLogin() {
                        //NOOP
                    }

                    @Override
                    public void onStateLogin() {
                        openPointDetailFromSummary();
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onFinish() {
                        dismissProgressDialog();
                    }
                });
            }
            // When logged in, the login cover is removed, the left information bar is shown and
            // the titles are refreshed. When logged out, the cover is shown and the left bar is
            // hidden.
            topInformationBar.setLoginCoverVisibility(false);
            homeAd.setLeftInformationBarVisibility(true);
            refreshInformationTitles();
        } else {
            topInformationBar.setLoginCoverVisibility(true);
            homeAd.setLeftInformationBarVisibility(false);
        }

        openSchemeUrl();
        //開啟後歸零pendingMemberCard
        pendingMemberCard = false;

        pendingPointDetail = false;
    }

    /**
     * When logged in, it shows the member card at once. When not, it sets pendingMemberCard and
     * starts login, and onResume then shows the card if the user is logged in.
     */
    final void openMemberCard() {
        LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {

            @Override
            public void onStateNonLogin() {
                //已登出
                //紀錄已經點擊過持卡鍵，所以須記錄為開啟狀態。
                pendingMemberCard = true;
                String route = "";
                LoginChecker.loginCheck(mContext, route);
            }

            @Override
            public void onStateLogin() {
                //已登入的狀態
                MemberReflectHelper.getInstance().showMemberCard(mContext);
            }

            @Override
            public void onStart() {
                //NOOP
            }

            @Override
            public void onFinish() {
                //NOOP
            }
        });
    }

    /**
     * Binds only once every tagged CMS search has finished, so overlapping searches cause a single
     * bind.
     */
    private void refreshCmsDataIfIdle() {
        if (pendingRequestTags.isEmpty()) {
            bindCmsData();
        }
    }

    /**
     * Does nothing when cmsItems is empty. Otherwise it pauses auto scroll, gives the ad the
     * items, hides brand visuals for single-brand configs, builds the ad, and asks the optional
     * brand provider for the distinct brand ids. For example, items with brand ids 3, 3 and 5
     * request [3, 5]. Each returned entry is applied by the brand_id of its value, not by its map
     * key.
     */
    private void bindCmsData() {
        if (!cmsItems.isEmpty()) {
            if (!homeAd.isPause()) {
                homeAd.pauseAutoScroll();
            }
            homeAd.setCMSData(cmsItems);
        } else {
            return;
        }

        if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            homeAd.setBrandImageHidden(true);
            homeAd.setBrandLabelHidden(true);
        }

        homeAd.build();
        List<Integer> pendingLoadBrandIds = Stream.of(cmsItems)
                .map(CMSSearchListItemBean::getBrand_id)
                .distinct()
                .toList();

        if (getBrandInfoProvider() != null) {
            getBrandInfoProvider().getBrandInformation(pendingLoadBrandIds, brandsMap -> {
                Stream.of(brandsMap)
                        .forEach(entry -> {
                            homeAd.setBrandInfo(entry.getValue().getBrand_id(), entry.getValue());
                        });
            });
        }
    }

    //call api 取得首頁廣告資料
    protected void loadHomeAdData() {
        CMSSearchListItemBody.Params params = new CMSSearchListItemBody.Params();
        params.setType("home_ad");

        CMSSearchListItemBody body = new CMSSearchListItemBody(params);

        // The tag is added before the request starts, so the removal in
        // cmsSearchCallback.onRequestDone balances it.
        pendingRequestTags.add(cmsSearchCallback.getClass().getName());
        // Uses the shared callback, so the result replaces cmsItems and is bound once all
        // tagged requests are done.
        CMSAPI.getInstance().searchCMSListItem(body, new RequestObserver<>(mContext, cmsSearchCallback));
    }
}
