/*
 * Shows one point activity's detail screen and lets the user redeem it. onCreate reads the
 * activity id, wires the views and requests the activity. The loaded record then starts brand and
 * point lookups, and each outstanding request is tracked as a string token in pendingRequests.
 * Once that list is empty, refreshIfReady binds the texts, the obtain-point list and the content
 * sections. The nav bar fades in as the user scrolls over the feature image. Redeeming passes
 * through a login check, and a successful redeem routes to a result screen with the result
 * serialized as JSON.
 */
package com.ixvovo.mmrmpointactivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.PointView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.model.backend.pointactivity.ObtainPointBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointactivity.helper.PointActivityRedeemHelper;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationBody;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityData;
import com.ixvovo.mmrmpointactivity.model.local.PointActivityDetailPointBean;
import com.ixvovo.mmrmpointactivity.network.PointActivityAPI;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;
import com.ixvovo.wmaformview.items.LineItem;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.helper.AndroidUtils;
import app.helper.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PointActivityDetailActivity extends BaseActivity {

    /**
     * Pixel height of the feature image once it has been laid out; it stays 0 until then, and the
     * scroll handler skips the fade while it is 0.
     */
    private int detailImageHeight;
    /**
     * Set when redeem had to send the user to log in, so that onResume re-runs the login check
     * once on return and redeems if it now succeeds.
     */
    private boolean pendingLogin;
    // UI Component
    private ImageScrollView scrollView;
    private RelativeLayout navContainer;
    private ConstraintLayout navBar;
    private ImageView secondBackImage;
    private MaskableFrameLayout brandImageContainer;
    private ImageView detailImage;
    private ImageView brandImage;
    private TextView redeemButton;
    private ContentView contentView;
    // ContentViewLayout
    private RelativeLayout titleContainer;
    // Title
    private TextView titleText;
    private FormView keyValueForm;
    private RelativeLayout pointContainer;
    // Point Info
    private FormView pointInfoForm;
    private FrameLayout contentContainer;
    private WebView contentWebView;

    // Logic
    private Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    /**
     * Brand details keyed by brand id, filled by the brand info provider; only the current
     * activity's brand id is requested.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Outstanding request tokens, each a class name. refreshIfReady binds only when this is empty,
     * so every add must be matched by a remove or the screen never leaves the loading state.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Stays null until the response holds a record matching activityId, and redeeming and binding
     * are skipped while it is null.
     */
    private PointActivityData activityData;
    /**
     * Read from the launch extras, and 0 when the intent carries no extras.
     */
    private int activityId;

    // API
    private PointActivityRedeemHelper redeemHelper;

    /**
     * Handles the activity-information response: success selects the record and starts the
     * follow-up lookups, done removes the event token, and failure shows a dialog and the error
     * view.
     */
    private RequestCallback<PointActivityInformationResponse> pointActivityCallback = new RequestCallback<PointActivityInformationResponse>() {
        @Override
        public void onRequestSuccess(PointActivityInformationResponse response) {
            // The response may hold several records, so only the first one whose id equals
            // activityId is used; when none matches, the error view is shown and activityData
            // keeps its previous value.
            Stream.of(response.getData())
                    .filter(bean -> bean.getPoint_activity_id() == activityId).findFirst()
                    .ifPresentOrElse(bean -> {
                        setErrorStatus(false);
                        activityData = new PointActivityData(bean);

                        List<Integer> brandIdList = new ArrayList<>(); // 儲存BrandId以供取得Brand資訊使用
                        brandIdList.add(bean.getBrand_id());

                        if (getBrandInfoProvider() != null) {
                            // The brand token is added before the lookup starts, so refreshIfReady
                            // cannot bind in the meantime even if the main request's token has
                            // already been removed.
                            pendingRequests.add(getBrandInfoProvider().getClass().getName());
                            getBrandInfoProvider().getBrandInformation(brandIdList, brandInformationMapResponse -> {
                                brandInfoMap.putAll(brandInformationMapResponse);
                                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                                refreshIfReady();
                            });
                        }

                        // Collecting into a set removes duplicate point ids, so each point is
                        // looked up once even when several obtain entries share it.
                        Set<Integer> pointIdSet = Stream.of(bean.getObtain_points()).map(ObtainPointBean::getPoint_id).collect(Collectors.toSet());
                        loadPointInfo(pointIdSet);

                    }, () -> setErrorStatus(true));
        }

        @Override
        public void onRequestDone(String event) {
            // Removes whatever event string the request layer reports; binding can only proceed if
            // it equals the token added in requestPointActivityInfo.
            pendingRequests.remove(event);
            refreshIfReady();
        }

        @Override
        public void onRequestFailure(boolean isForceApiShowMessage, String event, String apiErrorText) {
            Utility.showRequestFailureDialog(mContext, isForceApiShowMessage, apiErrorText);
            // Shows the error view; its click listener, set in setupView, retries the request.
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return R.layout.pointactivity_activity_point_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be bound before setupView styles them, and
        // initRedeemHelper reads activityId, which the request then uses.
        super.onCreate(savedInstanceState);
        bindViews();
        initRedeemHelper();
        setupView();
        requestPointActivityInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on the first resume after a redirect to login. The flag is cleared whatever
        // the outcome, so returning without logging in does not retry again.
        if (pendingLogin) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    redeemHelper.redeemPointActivity(activityData);
                }

                @Override
                public void onStateNonLogin() {

                }
            });
            pendingLogin = false;
        }
    }

    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);
        if (isError) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                int statusBarColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_navigation_bar_background"));
                getWindow().setStatusBarColor(statusBarColor);
            }
            navBar.setAlpha(1.0f);
        } else {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                int statusBarColor = ContextCompat.getColor(mContext, R.color.common_transparent);
                getWindow().setStatusBarColor(statusBarColor);
            }
            navBar.setAlpha(0.0f);
        }
    }

    /**
     * Uses the standard back behavior so the second back icon acts like the system back key.
     */
    protected void onBackClicked() {
        onBackPressed();
    }

    protected void onRedeemClicked() {
        // Does nothing until the activity record has loaded. If the user is not logged in,
        // pendingLogin is set before opening login so that onResume can finish the redeem.
        if (activityData != null) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onFinish() {
                    dismissProgressDialog();
                }

                @Override
                public void onStart() {
                    showProgressDialog();
                }

                @Override
                public void onStateLogin() {
                    redeemHelper.redeemPointActivity(activityData);
                }

                @Override
                public void onStateNonLogin() {
                    pendingLogin = true;
                    LoginChecker.loginCheck(mContext, "");
                }
            });
        }
    }

    private void bindViews() {
        redeemButton = findViewById(ViewIds.activity_redeem);
        detailImage = findViewById(ViewIds.activity_detail_image);
        navContainer = findViewById(ViewIds.activity_detail_nav_container);
        brandImageContainer = findViewById(ViewIds.brand_image_container);
        brandImage = findViewById(ViewIds.activity_brand_image);
        navBar = findViewById(ViewIds.nav_bar);
        contentView = findViewById(ViewIds.activity_content_view);
        scrollView = findViewById(ViewIds.activity_detail_scroll_view);
        secondBackImage = findViewById(ViewIds.second_back);
    }

    private void initRedeemHelper() {
        // activityId stays 0 if the intent has no extras; the request is still sent with that id.
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getInt("point_activity_detail_activity_id");
        }
        // The listener shows the progress dialog while a redeem runs and hides it when it
        // finishes.
        redeemHelper = new PointActivityRedeemHelper(mContext);
        redeemHelper.setRedeemListener(new PointActivityRedeemHelper.PointActivityRedeemListener() {
            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemPointActivityResponse redeemSuccessResponse) {
                // The redeem result data is turned into a JSON string and passed under a string
                // key, so the result screen must parse that same key.
                Gson gson = new Gson();
                String redeemResultJson = gson.toJson(redeemSuccessResponse.getData());
                Postcard routeBuilder = ARouter.getInstance().build(getString(ResourceIds.pointactivity_router_point_redeem_result));
                routeBuilder.withString("point_activity_redeem_result_json", redeemResultJson);
                routeBuilder.navigation(mContext);
            }

            @Override
            public void onStartLoad() {
                showProgressDialog();
            }
        });
    }

    private void setupView() {
        // Registers the error-view retry before any request is made, so a failed first load can be
        // retried from the error view.
        setTransparentNavigationAndStatusTextColor(navContainer, navBar);
        setOnErrorViewClickListener(view -> requestPointActivityInfo());

        // Feature Image
        ImagesHelper imagesHelper = AppManager.getInstance().createImagesHelper();
        ConstraintLayout.LayoutParams detailImageLayoutParams = (ConstraintLayout.LayoutParams) detailImage.getLayoutParams();
        // The ratio from the images configuration is applied only when it is non-empty; otherwise
        // the ratio defined in the layout is kept.
        if (!TextUtils.isEmpty(imagesHelper.getPointActivityDetail().getSize_ratio().getDimenRatio())) {
            detailImageLayoutParams.dimensionRatio = imagesHelper.getPointActivityDetail().getSize_ratio().getDimenRatio();
        }

        // Brand Image placeholder
        brandImage.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));

        // Redeem Button
        ViewStyler.applyPrimaryStyle((View) redeemButton);
        redeemButton.setOnClickListener(v -> onRedeemClicked());

        // Back Button
        secondBackImage.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_back_transparent_n"));
        secondBackImage.setOnClickListener(v -> onBackClicked());

        // Layout: 取得detail Image 高度
        detailImage.post(() -> detailImageHeight = detailImage.getHeight());

        // nav_bar alpha gradient
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int x, int y, int oldx, int oldy) {
                // detailImageHeight is 0 until the posted layout callback has measured the image,
                // and the check on 0 avoids dividing by zero. Alpha runs from 0 to 1 across the
                // image. For example, with a 600 px image and y = 150, alpha is 0.25. A scroll
                // that jumps past the image height still sets 1; beyond it the bar is not updated.
                if (detailImageHeight != 0 && (y <= detailImageHeight || oldy < detailImageHeight)) {
                    float alpha = (float) Math.min(y, detailImageHeight) / detailImageHeight;
                    navBar.setAlpha(alpha);

                    // The status bar follows the nav bar's alpha only when parallax status-bar
                    // padding is off and the device is on API 23 or later; otherwise only the bar
                    // itself fades.
                    if (!AppManager.getInstance().getLocalConfigHelper().isParallaxImageDetailStatusBarPaddingEnabled() && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        // Set statusBarColor with alpha
                        int statusBarColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_navigation_bar_background"));
                        statusBarColor = Utility.adjustAlpha(statusBarColor, alpha);
                        getWindow().setStatusBarColor(statusBarColor);
                    }
                }
            }
        });

        // ContentViewLayout
        // Title
        titleContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pointactivity_view_point_activity_detail_title, contentView, false);
        titleText = titleContainer.findViewById(ViewIds.activity_detail_title);
        keyValueForm = titleContainer.findViewById(ViewIds.activity_detail_keyvalue_form);
        titleText.setTextColor(AppManager.getInstance().getColor("common_detail_content_foreground_main_text"));

        // Point Info
        pointContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.pointactivity_view_point_activity_detail_point, contentView, false);
        pointInfoForm = pointContainer.findViewById(ViewIds.activity_detail_point_info_form);
        TextView couponTitle = pointContainer.findViewById(ViewIds.activity_detail_redeem_coupon_title);
        couponTitle.setTextColor(AppManager.getInstance().getColor("common_detail_content_background_second_text"));
        couponTitle.setText(AppManager.getInstance().getStringId("pointactivitydetail_obtainpoints"));

        // Content
        contentContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.pointactivity_view_point_activity_detail_content, contentView, false);
        contentWebView = contentContainer.findViewById(ViewIds.activity_detail_content);
        contentContainer.setBackgroundColor(AppManager.getInstance().getColor("html_background"));

        // Brand Image
        // 如果是單品牌APP直接隱藏
        if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            brandImageContainer.setVisibility(View.GONE);
        } else { // 如果是多品牌APP更改活動標題寬度
            // Leaves room for the brand badge on the right. For example, with a 1080 px screen, a
            // 144 px badge and a 48 px right margin, the title is 888 px wide.
            int deviceWidth = ScreenUtils.getScreenWidth((Activity) mContext);
            int availableWidth = deviceWidth
                                 - mContext.getResources().getDimensionPixelSize(R.dimen.pointactivity_detail_brand_image_size)
                                 - ((ViewGroup.MarginLayoutParams) brandImageContainer.getLayoutParams()).rightMargin;
            titleText.getLayoutParams().width = availableWidth;
        }

        // feature_image_shadow
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getFeatureImageShadowSettings(), "hide")) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    private void requestPointActivityInfo() {
        // The API takes a list of ids, but only this screen's id is sent, and full_info is
        // requested so that obtain points and content come back.
        List<Integer> activityIdList = new ArrayList<>();
        activityIdList.add(activityId);

        PointActivityInformationBody.Params params = new PointActivityInformationBody.Params();
        params.setPoint_activity_ids(activityIdList);
        params.setFull_info(true);
        PointActivityInformationBody body = new PointActivityInformationBody(params);

        // The dialog shown here is dismissed by refreshIfReady once all tokens are gone; the
        // callback's class name is the token for this request.
        showProgressDialog();
        pendingRequests.add(pointActivityCallback.getClass().getName());
        PointActivityAPI.getInstance().pointActivityInformation(body,
                new RequestObserver<>(mContext, pointActivityCallback));
    }

    private void loadPointInfo(Set<Integer> pointIdSet) {
        // Added before the lookup so binding waits for it; the callback stores the results,
        // removes the token and retries the refresh.
        pendingRequests.add(getPointInfoProvider().getClass().getName());
        getPointInfoProvider().getPointInformation(pointIdSet, pointInformationMapResponse -> {
            pointInfoMap.putAll(pointInformationMapResponse);
            pendingRequests.remove(getPointInfoProvider().getClass().getName());
            refreshIfReady();
        });
    }

    private void buildContentViews() {
        // Sections are registered in display order (title, point info, content); the numbers
        // passed with each are kept as given.
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();

        ContentViewBean title = new ContentViewBean(titleContainer, 102);
        contentViewBeanList.add(title);

        ContentViewBean pointInfo = new ContentViewBean(pointContainer, 101);
        contentViewBeanList.add(pointInfo);

        ContentViewBean content = new ContentViewBean(contentContainer, 102);
        contentViewBeanList.add(content);

        contentView.setContentViewList(contentViewBeanList);
        contentView.build();
    }

    private void setupObtainPointList() {
        // Despite its name, this dimension is used as the height of the spacer placed between
        // point rows, not as a text size.
        int nameTextSize = getResources().getDimensionPixelSize(R.dimen.common_padding_10);
        int textPaddingVertical = getResources().getDimensionPixelSize(R.dimen.common_padding_24);
        int textPaddingHorizontal = getResources().getDimensionPixelSize(R.dimen.common_padding_24);
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(AppManager.getInstance().getStringId("pointactivitydetail_durationdatetimeformat")));

        FormAdapter formAdapter = new FormAdapter();
        // Each obtain entry is merged with its looked-up point details to form one row model, and
        // the amount always comes from the activity record.
        Stream.of(activityData.getActivityObtainPointList())
                .map(obtainPointBean -> {
                    PointInformationResponseBean pointInfoBean = pointInfoMap.get(obtainPointBean.getPoint_id());
                    if (pointInfoBean == null) { // 以防萬一
                        pointInfoBean = new PointInformationResponseBean();
                    }
                    PointActivityDetailPointBean point = new PointActivityDetailPointBean(obtainPointBean.getPoint_id());
                    point.setPointAmount(obtainPointBean.getAmount());
                    point.setPointName(pointInfoBean.getTitle());
                    point.setPointImageUrl(pointInfoBean.getFeature_image().getUrl());
                    point.setPointEndDate(Utility.getDisplayDateFromResponse(mContext, pointInfoBean.getPoint_circulate_end_datetime(), dateFormat));
                    return point;
                }).forEachIndexed((index, obtainPoint) -> {
            PointView pointView = new PointView(mContext)
                    .setBackgroundDrawable(ThemeDrawables.getInstance().getRoundedBackground())
                    .setTitleTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")))
                    .setPointUnitTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_main_text")))
                    .setDescriptionTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_second_text")))
                    .setPointTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_list_emphasize_text")))
                    .setPadding(textPaddingHorizontal, textPaddingVertical, textPaddingHorizontal, textPaddingVertical)
                    .setTitleText(obtainPoint.getPointName())
                    .setPointText(obtainPoint.getPointAmount())
                    .setPointTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("foreground_text_emphasize")))
                    .setDescriptionText(getString(AppManager.getInstance().getStringId("pointactivitydetail_duration"), obtainPoint.getPointEndDate()));

            // The point unit label is set only when a point info provider exists; otherwise the
            // view keeps its default unit text.
            if (getPointInfoProvider() != null) {
                pointView.setPointUnitText(getPointInfoProvider().getPointUnit());
            }
            if (!AppManager.getInstance().getLocalConfigHelper().getPointActivityPointViewImageHidden()) {
                pointView.setPointImageUrl(obtainPoint.getPointImageUrl());
            }
            formAdapter.addItem(pointView);
            // Spacers go only between rows. For example, three obtain entries give point, spacer,
            // point, spacer, point: five adapter items.
            if (index != activityData.getActivityObtainPointList().size() - 1) {
                LineItem space = new LineItem(mContext);
                space.setEmptyHeight(nameTextSize);
                formAdapter.addItem(space);
            }
        });
        // A new adapter replaces any earlier one, so rebinding does not duplicate rows.
        pointInfoForm.setAdapter(formAdapter);
    }

    private void bindActivityInfo() {
        // 帶入brand資訊
        BrandInformationBean brandInfo = brandInfoMap.get(activityData.getBrandId());
        if (brandInfo != null) {
            activityData.setBrandTitle(brandInfo.getTitle());
            activityData.setBrandImageUrl(brandInfo.getFeature_image_small().getUrl());
        }

        ImageHelper.loadImage(mContext, detailImage, activityData.getActivityImageUrl());
        ImageHelper.loadRoundImage(mContext, brandImage, activityData.getBrandImageUrl(), true);
        setNavTitleText(activityData.getActivityTitle());
        titleText.setText(activityData.getActivityTitle());

        // The redeem-duration entry built below is inserted at index 0, so it is shown above the
        // activity's own metadata.
        List<KeyValueBean> descriptionList = activityData.getMeta();
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(AppManager.getInstance().getStringId("pointactivity_datetimeformat")));
        String startDate = Utility.getDisplayDateFromResponse(mContext, activityData.getActivityStartDatetime(), dateFormat);
        String endDate = Utility.getDisplayDateFromResponse(mContext, activityData.getActivityEndDatetime(), dateFormat);

        // The value text is a format string filled with the start and end dates, both formatted
        // with the activity date pattern.
        KeyValueBean duration = new KeyValueBean();
        duration.setKey(getString(AppManager.getInstance().getStringId("pointactivitydetail_redeemdurationkey")));
        duration.setValue(getString(AppManager.getInstance().getStringId("pointactivitydetail_redeemdurationvalue"), startDate, endDate));
        descriptionList.add(0, duration);

        KeyValueView keyValueView = new KeyValueView(mContext).setKeyValueTextSize(R.dimen.s)
                                            .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_foreground_second_text")))
                                            .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                                            .addKeyValueDataList(descriptionList)
                                            .build();
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(keyValueView);
        keyValueForm.setAdapter(formAdapter);

        // 若時間在活動時間內，設定Redeem文案；反之則Disable按鈕
        if (TextUtils.equals(activityData.getActivityStatus(), "opening")) {
            // While open, the button stays enabled and its label depends on the redeem type; any
            // other type keeps the layout's default label.
            switch (activityData.getActivityRedeemType()) {
                case "redeem_code":
                    redeemButton.setText(getString(AppManager.getInstance().getStringId("pointactivitydetail_b_redeemcode")));
                    break;
                case "free":
                    redeemButton.setText(getString(AppManager.getInstance().getStringId("pointactivitydetail_b_free")));
                    break;
            }
        } else {
            // Any status other than "opening" disables the button. "closed" and "unopened" get
            // their own labels, and other statuses keep the default text.
            redeemButton.setEnabled(false);
            switch (activityData.getActivityStatus()) {
                case "closed":
                    redeemButton.setText(getString(AppManager.getInstance().getStringId("pointactivitydetail_b_closed")));
                    break;
                case "unopened":
                    redeemButton.setText(getString(AppManager.getInstance().getStringId("pointactivitydetail_b_unopened")));
                    break;
            }
        }

        // When there is no HTML content, the content section is hidden rather than left as an
        // empty WebView.
        if (!TextUtils.isEmpty(activityData.getActivityContent())) {
            AndroidUtils.loadHtml(mContext, contentWebView, activityData.getActivityContent());
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Called after each request completes; it acts only when no tokens remain, then hides the
     * dialog and binds data if a matching record was found.
     */
    private void refreshIfReady() {
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            if (activityData != null) {
                // The order matters: bindActivityInfo fills the title and point sections and may
                // hide the content section before buildContentViews assembles them.
                bindActivityInfo();
                setupObtainPointList();
                buildContentViews();
            }
        }
    }
}
