/*
 * Shows the detail page of one coupon activity and lets the user redeem it. The activity is loaded
 * first; its success callback then starts the brand, coupon, voucher and point lookups, and some
 * of these start store and further brand lookups of their own. Every request adds a tag to
 * pendingRequests and removes it when it finishes, and checkAllLoaded renders the whole page only
 * once that list is empty and activityData is set. Redeeming is gated by a login check, and a
 * redeem that needed a login is retried in onResume through the pendingRedeem flag.
 */
package com.ixvovo.mmrmcouponactivity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import app.helper.AndroidUtils;
import app.helper.ScreenUtils;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.LoginChecker;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.formitem.TicketView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.VoucherReflectHelper;
import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityRedeemHelper;
import com.ixvovo.mmrmcouponactivity.model.backend.CouponActivityInformationBody;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityData;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityDetailCouponBean;
import com.ixvovo.mmrmcouponactivity.model.local.CouponActivityDetailVoucherBean;
import com.ixvovo.mmrmcouponactivity.network.CouponActivityAPI;
import com.ixvovo.mmrmcouponactivity.pointformview.PointDetailFormView;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmnetwork.model.voucher.VoucherInformationBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Screen state is built up in field maps filled by asynchronous callbacks, so each render method
 * reads whatever the maps hold at the moment the last pending request finishes.
 */
public class CouponActivityDetailActivity extends BaseActivity {
    private int activityId;
    private ImageScrollView scrollView;
    private RelativeLayout navContainer;
    private ImageView activityImage;
    /**
     * Measured height of the header image in pixels; it stays 0 until the posted measurement in
     * setupViews runs, and the scroll listener uses it to scale the nav bar alpha.
     */
    private int imageHeight;
    private ConstraintLayout navBar;
    private ImageView brandImage;
    private TextView titleText;
    private MaskableFrameLayout brandImageContainer;
    private ImageView secondBackButton;

    private ContentView contentView;
    private RelativeLayout titleContainer;
    private RelativeLayout redeemPointContainer;
    private RelativeLayout couponContainer;
    private FrameLayout contentContainer;
    private FormView keyValueForm;
    private FormView redeemPointForm;
    private FormView couponForm;
    private WebView contentWebView;
    private TextView redeemButton;
    /**
     * Set when redeem was tapped while logged out, so that onResume can try the redeem again after
     * the login flow returns; it is cleared on the first resume that sees it.
     */
    private boolean pendingRedeem;
    private CouponActivityRedeemHelper redeemHelper;

    /**
     * Null until a response containing this activityId arrives; checkAllLoaded and onRedeemClicked
     * both do nothing while it is null.
     */
    private CouponActivityData activityData;
    /**
     * Keyed by coupon id and filled from the coupon lookup; the available-store callback later
     * updates entries in place.
     */
    private Map<Integer, CouponActivityDetailCouponBean> couponBeanMap = new HashMap<>();
    private Map<Integer, CouponActivityDetailVoucherBean> voucherBeanMap = new HashMap<>();
    /**
     * Point details keyed by point id; they are handed to redeemHelper in renderPoints as well as
     * used for display.
     */
    private Map<Integer, PointInformationResponseBean> pointInfoMap = new HashMap<>();
    private Map<Integer, PointInformationResponseBean> externalPointInfoMap = new HashMap<>();
    /**
     * Merged across every loadBrandInformation call, so it ends up holding the activity's brand
     * plus the first brand of each coupon and voucher.
     */
    private Map<Integer, BrandInformationBean> brandInfoMap = new HashMap<>();
    /**
     * Works as a counter of in-flight requests: tags are class names and may repeat, and
     * List.remove drops only one occurrence per call. For example, two coupons add the store
     * provider's name twice, and the page renders only after both store callbacks have removed it.
     */
    private List<String> pendingRequests = new ArrayList<>();

    /**
     * Handles the activity lookup; every further lookup is started from its success branch.
     */
    private RequestCallback activityInfoCallback = new RequestCallback<CouponActivityInformationResponse>() {
        @Override
        public void onRequestSuccess(CouponActivityInformationResponse result) {
            // The response is a list, so only the entry whose id equals activityId is used; if no
            // entry matches, the error view is shown instead.
            Stream.of(result.getData())
                    .filter(data -> data.getCoupon_activity_id() == activityId)
                    .findFirst()
                    .ifPresentOrElse(data -> {
                        // Clears any earlier error state, for example after a retry from the error
                        // view.
                        setErrorStatus(false);
                        activityData = new CouponActivityData(activityId, data);
                        // coupon content (webview)
                        activityData.setActivityContent(data.getContent());
                        // coupon list info
                        activityData.setActivityCouponIdList(data.getCoupon_ids());
                        // voucher list info
                        activityData.setActivityVoucherIdList(data.getVoucher_ids());
                        //brand info
                        List<Integer> brandIds = new ArrayList<>();
                        // The activity's own brand is requested as a single-element list; coupon
                        // and voucher brands are requested later by their own callbacks.
                        brandIds.add(data.getBrand_id());
                        loadBrandInformation(brandIds);
                        // coupon info
                        loadCouponInformation(data.getCoupon_ids());
                        loadVoucherInformation(data.getVoucher_ids());
                        // point info
                        if (TextUtils.equals(data.getRedeem_type(), "point")) {
                            // Collecting into a set removes repeated point ids, so a point that
                            // appears in two conditions is requested once.
                            Set<Integer> pointIds = Stream.of(data.getPoint_condition())
                                    .map(PointConditionBean::getPoint_id)
                                    .collect(Collectors.toSet());
                            loadPointInformation(pointIds);
                            // external point info
                            Set<Integer> external_pointIds = Stream.of(data.getExternal_point_condition())
                                    .map(PointConditionBean::getPoint_id)
                                    .collect(Collectors.toSet());
                            loadExternalPointInformation(external_pointIds);
                        }
                    }, () -> {
                        setErrorStatus(true);
                    });
        }

        @Override
        public void onRequestDone(String apiTag) {
            // Takes this request's tag out of pendingRequests. Rendering waits for the list to
            // empty, so the tag passed here has to match the one requestActivityInformation added.
            pendingRequests.remove(apiTag);
            checkAllLoaded();
        }

        @Override
        public void onRequestFailure(boolean isInternetError, String code, String message) {
            // Shows the failure dialog and error view; the pending tag is not removed here but in
            // onRequestDone.
            Utility.showRequestFailureDialog(mContext, isInternetError, message);
            setErrorStatus(true);
        }
    };

    @Override
    protected int getContentView() {
        return LayoutResourceIds.couponactivity_activity_coupon_activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters: views must be bound before setupViews styles them, and
        // activityId must be read from the intent before the request uses it.
        super.onCreate(savedInstanceState);

        bindViews();
        initIntentData();
        setupViews();
        requestActivityInformation();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reports this screen for analytics on every resume, not only on first creation.
        setGACurrentScreen(getString(StringResourceIds.screen_couponactivitydetail));

        // if loginCheck is done, require post login parameters and call coupon exchange
        if (pendingRedeem) {
            // Repeats the login check after the login flow returns; the redeem runs only if the
            // user is now logged in, and the logged-out branch does nothing, so no second login
            // prompt appears.
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStateLogin() {
                    redeemHelper.redeemCouponActivity(activityData);
                }

                @Override
                public void onStateNonLogin() {
                    //do nothing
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
            // Cleared right after the check starts, so a later resume does not trigger the retry
            // again.
            pendingRedeem = false;
        }
    }

    /**
     * CouponAvailableStore
     */
    private void loadCouponAvailableStore(int couponId) {
        // With no store provider nothing is added to pendingRequests, and the coupon keeps its
        // default store fields.
        if (getStoreProvider() != null) {
            showProgressDialog();
            // The tag is added before the request starts, so the list cannot become empty before
            // this lookup's callback runs.
            pendingRequests.add(getStoreProvider().getClass().getName());

            getStoreProvider().searchCouponAvailableStore(couponId, result -> {
                // The bean exists because loadCouponInformation fills couponBeanMap before it
                // calls this method; the null check only guards a missing entry.
                CouponActivityDetailCouponBean couponBean = couponBeanMap.get(couponId);
                if (couponBean != null) {
                    couponBean.setAll_brands_avaliable(result.isAll_brands_avaliable());
                    // Stores the number of available stores as text, not the ids; a result with
                    // three store ids gives "3", which renderCoupons puts into the store line.
                    couponBean.setCouponAvailableStore(String.valueOf(result.getStore_ids().size()));
                }

                // Each completion removes one occurrence of the shared provider tag; this matters
                // when several coupons are looked up at once.
                pendingRequests.remove(getStoreProvider().getClass().getName());
                checkAllLoaded();
            }, (isInternetError, code, message) -> {
                Utility.showRequestFailureDialog(mContext, isInternetError, message);
                // A failure still removes the tag below, so the other lookups can finish and
                // render the rest of the page.
                setErrorStatus(true);

                pendingRequests.remove(getStoreProvider().getClass().getName());
                checkAllLoaded();
            });
        }
    }

    /**
     * brand
     */
    private void loadBrandInformation(List<Integer> brandIds) {
        // Can run several times during one load (for the activity, the coupons and the vouchers);
        // each call adds one tag and its callback removes one, and putAll merges the results into
        // a single map.
        if (getBrandInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getBrandInfoProvider().getClass().getName());

            getBrandInfoProvider().getBrandInformation(brandIds, result -> {
                brandInfoMap.putAll(result);

                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                checkAllLoaded();
            });
        }
    }

    private void loadExternalPointInformation(Set<Integer> externalPointIds) {
        // No null check on the provider here, unlike the other loaders; this method runs only for
        // the "point" redeem type.
        pendingRequests.add(getPointInfoProvider().getClass().getName());

        getPointInfoProvider().getExternalPointInformation(externalPointIds, map -> {
            // External point details are kept apart from internal ones because renderPoints and
            // redeemHelper use the two maps separately.
            externalPointInfoMap.putAll(map);
            pendingRequests.remove(getPointInfoProvider().getClass().getName());
            checkAllLoaded();
        });
    }

    /**
     * coupon
     */
    private void loadCouponInformation(List<Integer> couponIds) {
        // With no coupon provider the coupon section shows placeholder entries built from the ids
        // alone.
        if (getMyCouponInfoProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getMyCouponInfoProvider().getClass().getName());

            // The false argument is passed straight through to the provider; results come back as
            // a map keyed by coupon id.
            getMyCouponInfoProvider().getCouponInformation(couponIds, false, map -> {
                setErrorStatus(false);

                // Converts each provider bean into the screen's own coupon bean, keeping only the
                // first brand id, the title, the feature image URL, the total and the duration.
                Stream.of(map)
                        .map(entry -> {
                            CouponInformationBean couponInformationBean = entry.getValue();
                            CouponActivityDetailCouponBean detailCouponBean = new CouponActivityDetailCouponBean(couponInformationBean.getCoupon_id());
                            // Coupons with no brand ids keep the bean's default brand id, so
                            // renderCoupons finds no brand for them and falls back to an empty
                            // BrandInformationBean.
                            if (!couponInformationBean.getBrand_ids().isEmpty()) {
                                detailCouponBean.setBrandId(couponInformationBean.getBrand_ids().get(0));
                            }
                            detailCouponBean.setCouponName(couponInformationBean.getTitle());
                            detailCouponBean.setCouponImageUrl(couponInformationBean.getFeature_image().getUrl());
                            detailCouponBean.setCouponTotal(couponInformationBean.getTotal());
                            detailCouponBean.setCouponDuration(couponInformationBean.getDuration());
                            return detailCouponBean;
                        })
                        .forEach(detailCouponBean -> {
                            couponBeanMap.put(detailCouponBean.getCouponId(), detailCouponBean);
                        });

                //coupon available store
                Stream.of(map)
                        .map(entry -> entry.getValue().getCoupon_id())
                        .distinct()
                        .forEach(this::loadCouponAvailableStore);

                // Collects the first brand of each coupon, without repeats and skipping coupons
                // with no brands. For example, brand lists [5, 7], [5] and [] give [5].
                List<Integer> brandIds = Stream.of(map)
                        .filterNot(entry -> entry.getValue().getBrand_ids().isEmpty())
                        .map(entry -> entry.getValue().getBrand_ids().get(0))
                        .distinct()
                        .toList();

                // brand info
                loadBrandInformation(brandIds);

                // Removed only after the follow-up loads are queued; removing it earlier could
                // empty the list and render before the store and brand data arrive.
                pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
                checkAllLoaded();
            }, (isInternetError, code, message) -> {
                Utility.showRequestFailureDialog(mContext, isInternetError, message);
                setErrorStatus(true);

                pendingRequests.remove(getMyCouponInfoProvider().getClass().getName());
                checkAllLoaded();
            });
        }
    }

    /**
     * point
     */
    private void loadPointInformation(Set<Integer> pointIds) {
        // Uses the same provider tag as the external lookup, so both must finish before the list
        // empties.
        pendingRequests.add(getPointInfoProvider().getClass().getName());

        getPointInfoProvider().getPointInformation(pointIds, map -> {
            pointInfoMap.putAll(map);
            pendingRequests.remove(getPointInfoProvider().getClass().getName());
            checkAllLoaded();
        });

    }

    /**
     * voucher
     */
    private void loadVoucherInformation(List<Integer> voucherIds) {
        // An empty voucher list skips the request entirely, so no tag is added and there is
        // nothing to wait for.
        if (getVoucherInfoProvider() != null && !voucherIds.isEmpty()) {
            showProgressDialog();
            pendingRequests.add(getVoucherInfoProvider().getClass().getName());

            getVoucherInfoProvider().getVoucherInformation(voucherIds, false, map -> {
                setErrorStatus(false);

                // Same conversion as for coupons: first brand id, title, image URL, total and
                // duration, keyed by voucher id.
                Stream.of(map)
                        .map(entry -> {
                            VoucherInformationBean voucherInformationBean = entry.getValue();
                            CouponActivityDetailVoucherBean detailVoucherBean = new CouponActivityDetailVoucherBean(voucherInformationBean.getVoucher_id());
                            if (!voucherInformationBean.getBrand_ids().isEmpty()) {
                                detailVoucherBean.setBrandId(voucherInformationBean.getBrand_ids().get(0));
                            }
                            detailVoucherBean.setVoucherName(voucherInformationBean.getTitle());
                            detailVoucherBean.setVoucherImageUrl(voucherInformationBean.getFeature_image().getUrl());
                            detailVoucherBean.setVoucherTotal(voucherInformationBean.getTotal());
                            detailVoucherBean.setVoucherDuration(voucherInformationBean.getDuration());
                            return detailVoucherBean;
                        })
                        .forEach(detailVoucherBean -> {
                            voucherBeanMap.put(detailVoucherBean.getVoucherId(), detailVoucherBean);
                        });

                // First brand of each voucher, without repeats; brands already fetched may be
                // requested again, and putAll just overwrites them.
                List<Integer> brandIds = Stream.of(map)
                        .filterNot(entry -> entry.getValue().getBrand_ids().isEmpty())
                        .map(entry -> entry.getValue().getBrand_ids().get(0))
                        .distinct()
                        .toList();

                // brand info
                loadBrandInformation(brandIds);

                // As with coupons, the tag is removed after the brand lookup is queued, so the
                // render waits for that lookup as well.
                pendingRequests.remove(getVoucherInfoProvider().getClass().getName());
                checkAllLoaded();
            }, (isInternetError, code, message) -> {
                Utility.showRequestFailureDialog(mContext, isInternetError, message);
                setErrorStatus(true);

                pendingRequests.remove(getVoucherInfoProvider().getClass().getName());
                checkAllLoaded();
            });
        }
    }


    /**
     * Binds the views from the activity layout; the section containers are inflated separately in
     * setupViews.
     */
    private void bindViews() {
        redeemButton = findViewById(ViewIds.activity_redeem);
        activityImage = findViewById(ViewIds.activity_detail_image);
        navContainer = findViewById(ViewIds.activity_detail_nav_container);
        brandImageContainer = findViewById(ViewIds.brand_image_container);
        brandImage = findViewById(ViewIds.coupon_brand_image);
        navBar = findViewById(ViewIds.nav_bar);
        contentView = findViewById(ViewIds.coupon_activity_content_view);
        scrollView = findViewById(ViewIds.activity_detail_scroll_view);
        secondBackButton = findViewById(ViewIds.second_back);
    }

    /**
     * intent data
     */
    private void initIntentData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Bundle.getInt returns 0 when the extra is missing, so activityId then stays 0 and
            // the request asks for activity 0.
            activityId = getIntent().getExtras().getInt(Key.ACTIVITY_ID);
        }
        // The helper is created here because both onRedeemClicked and onResume call
        // redeemCouponActivity on it, and renderPoints later gives it the point maps.
        redeemHelper = new CouponActivityRedeemHelper(mContext);
        redeemHelper.setRedeemListener(new CouponActivityRedeemHelper.CouponActivityRedeemListener() {
            @Override
            public void onStartLoad() {
                showProgressDialog();
            }

            @Override
            public void onFinishLoad() {
                dismissProgressDialog();
            }

            @Override
            public void onRedeemSuccess(RedeemCouponActivityResponse result) {
                // The redeem result is passed to the next page as a JSON string built by Gson,
                // under the key COUPON_ACTIVITY_REDEEM_RESULT.
                Gson gson = new Gson();
                String redeemResultString = gson.toJson(result.getData());
                Postcard routeBuilder = ARouter.getInstance().build(getString(StringResourceIds.couponactivity_router_coupon_redeem_result));
                routeBuilder.withString(Key.COUPON_ACTIVITY_REDEEM_RESULT, redeemResultString);
                routeBuilder.navigation(mContext);
            }
        });
    }

    /**
     * ui
     */
    private void setupViews() {
        // Makes the nav bar and status bar transparent over the header image; the scroll listener
        // then fades them in.
        setTransparentNavigationAndStatusTextColor(navContainer, navBar);

        // Retrying from the error view repeats the whole load, starting again with the activity
        // request.
        setOnErrorViewClickListener(v -> {
            requestActivityInformation();
        });

        // image ratio
        ImagesHelper imagesHelper = AppManager.getInstance().createImagesHelper();
        ConstraintLayout.LayoutParams layoutParam = (ConstraintLayout.LayoutParams) activityImage.getLayoutParams();
        // The image's aspect ratio is overridden only when the configured ratio string is
        // non-empty; otherwise the layout's own ratio is kept.
        if (!TextUtils.isEmpty(imagesHelper.getCouponActivityDetail().getSize_ratio().getDimenRatio())) {
            layoutParam.dimensionRatio = imagesHelper.getCouponActivityDetail().getSize_ratio().getDimenRatio();
        }

        secondBackButton.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_back_transparent_n"));
        secondBackButton.setOnClickListener(v -> onBackClicked());

        // brand image placeholder
        brandImage.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));

        // redeem button
        ViewStyler.applyPrimaryStyle(redeemButton);
        redeemButton.setOnClickListener(v -> {
            onRedeemClicked();
        });

        // Posting defers the read until after layout, when getHeight returns the measured size
        // instead of 0.
        activityImage.post(() -> {
            imageHeight = activityImage.getHeight();
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX,
                                       int oldScrollY) {
                // imageHeight is 0 until the image has been measured, and the check avoids
                // dividing by it. A scroll that jumps past the image bottom still sets 1; beyond
                // it the alpha is no longer updated.
                if ((imageHeight != 0) && (scrollY <= imageHeight || oldScrollY < imageHeight)) {
                    // The fade is linear in scroll position: with imageHeight 600 and scrollY 150
                    // the alpha is 0.25.
                    float alpha = (float) Math.min(scrollY, imageHeight) / imageHeight;
                    navBar.setAlpha(alpha);
                    // When status bar padding is enabled the status bar keeps its color, and only
                    // the nav bar fades.
                    if (!AppManager.getInstance().getLocalConfigHelper().isParallaxImageDetailStatusBarPaddingEnabled()) {
                        // Below API 23 the status bar tint is left unchanged and only the nav bar
                        // alpha changes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int colorId = AppManager.getInstance().getColorId("common_navigation_bar_background");
                            int color = ContextCompat.getColor(mContext, colorId);
                            getWindow().setStatusBarColor(Utility.adjustAlpha(color, alpha));
                        }
                    }
                }
            }
        });

        //setup title
        titleContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutResourceIds.couponactivity_view_coupon_activity_detail_title, contentView, false);
        // The title, redeem point, coupon and content sections are inflated without being
        // attached; buildContentViews later hands them to contentView.
        titleText = titleContainer.findViewById(ViewIds.activity_detail_title);
        keyValueForm = titleContainer.findViewById(ViewIds.activity_detail_keyvalue_form);
        titleText.setTextColor(AppManager.getInstance().getColor("common_detail_content_background_main_text"));

        //setup redeem point
        redeemPointContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutResourceIds.couponactivity_view_coupon_activity_detail_redeem_point, contentView, false);
        redeemPointForm = redeemPointContainer.findViewById(ViewIds.activity_detail_redeem_point_form);
        TextView redeemPointTitle = redeemPointContainer.findViewById(ViewIds.activity_detail_redeem_point_title);
        // The title string is looked up by name through AppManager, so a themed app can supply its
        // own text.
        redeemPointTitle.setText(AppManager.getInstance().getStringId("couponactivitydetail_usepointtitle"));
        redeemPointTitle.setTextColor(AppManager.getInstance().getColor("common_detail_content_foreground_main_text"));

        //setup coupon
        couponContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutResourceIds.couponactivity_view_coupon_activity_detail_coupon, contentView, false);
        couponForm = couponContainer.findViewById(ViewIds.activity_detail_coupon_info_form);

        //setup content
        contentContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(LayoutResourceIds.couponactivity_view_coupon_activity_detail_content, contentView, false);
        //web view background
        contentContainer.setBackgroundColor(AppManager.getInstance().getColor("html_background"));
        // The web view gets its HTML in renderActivityInfo; if there is no content, the whole
        // container is hidden.
        contentWebView = contentContainer.findViewById(ViewIds.activity_detail_content);

        // In single-brand mode the brand logo is hidden and the title keeps the layout width.
        if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            brandImageContainer.setVisibility(View.GONE);
        } else {
            // Leaves room beside the title for the brand logo. For example, a screen 1080 px wide
            // with a 120 px logo and a 16 px right margin gives a title width of 944 px.
            titleText.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity)mContext) - mContext.getResources().getDimensionPixelSize(DimenResourceIds.couponactivity_detail_brand_image_size)
                    - ((ViewGroup.MarginLayoutParams) brandImageContainer.getLayoutParams()).rightMargin;
        }

        // shadow setting
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getFeatureImageShadowSettings(), Value.HIDE)) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }
    }

    /**
     * api
     */
    private void requestActivityInformation() {
        // The API takes a list of ids, so the single activity id is wrapped in one; full_info is
        // set to true in the request.
        List<Integer> activityIdList = new ArrayList<>();
        activityIdList.add(activityId);

        CouponActivityInformationBody.Params params = new CouponActivityInformationBody.Params();
        params.setCoupon_activity_ids(activityIdList);
        params.setFull_info(true);
        CouponActivityInformationBody body = new CouponActivityInformationBody(params);

        showProgressDialog();
        // Registered before the call, so pendingRequests is non-empty for as long as the activity
        // request is in flight.
        pendingRequests.add(activityInfoCallback.getClass().getName());
        CouponActivityAPI.getInstance().couponActivityInformation(body, new RequestObserver<CouponActivityInformationResponse>(mContext, activityInfoCallback));
    }

    private void buildContentViews() {
        // The sections are placed in list order: title, redeem points, coupons, then HTML content.
        List<ContentViewBean> contentViews = new ArrayList<>();
        contentViews.add(new ContentViewBean(titleContainer, 101));
        contentViews.add(new ContentViewBean(redeemPointContainer, 102));
        contentViews.add(new ContentViewBean(couponContainer, 101));
        contentViews.add(new ContentViewBean(contentContainer, 102));
        contentView.setContentViewList(contentViews);
        contentView.build();
    }

    private void renderActivityInfo() {
        //brand info
        BrandInformationBean brandInformationBean = brandInfoMap.get(activityData.getBrandId());
        if (brandInformationBean != null) {
            activityData.setBrandTitle(brandInformationBean.getTitle());
            //use small image for brand icon
            activityData.setBrandImageUrl(brandInformationBean.getFeature_image_small().getUrl());
        }

        //activity image
        ImageHelper.loadImage(mContext, activityImage, activityData.getActivityImageUrl());
        ImageHelper.loadRoundImage(mContext, brandImage, activityData.getBrandImageUrl(), true);

        setNavTitleText(activityData.getActivityTitle());
        titleText.setText(activityData.getActivityTitle());

        //key value
        List<KeyValueBean> keyValueList = activityData.getMeta();

        // The date pattern comes from a themed string resource, and both response dates are
        // formatted with it.
        String simpleDateFormat = getString(AppManager.getInstance().getStringId("couponactivity_datetimeformat"));
        SimpleDateFormat displaySimpleDateFormat = new SimpleDateFormat(simpleDateFormat);
        String startTime = Utility.getDisplayDateFromResponse(mContext, activityData.getActivityStartDatetime(), displaySimpleDateFormat);
        String endTime = Utility.getDisplayDateFromResponse(mContext, activityData.getActivityEndDatetime(), displaySimpleDateFormat);
        KeyValueBean duration = new KeyValueBean();
        duration.setKey(getString(AppManager.getInstance().getStringId("couponactivitydetail_redeemdurationkey")));
        duration.setValue(getString(AppManager.getInstance().getStringId("couponactivitydetail_redeemdurationvalue"), startTime, endTime));
        // The redeem-duration row is inserted at index 0 of the list from getMeta, so it appears
        // above the other meta rows.
        keyValueList.add(0, duration);

        // form view
        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(DimenResourceIds.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_second_text")))
                .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(keyValueList)
                .build();
        FormAdapter adapter = new FormAdapter();
        adapter.addItem(keyValueView);
        keyValueForm.setAdapter(adapter);

        // redeem button setting
        if (TextUtils.equals(activityData.getActivityStatus(), "opening")) {
            switch (activityData.getActivityRedeemType()) {
                case "redeem_code":
                    redeemButton.setText(getString(AppManager.getInstance().getStringId("couponactivitydetail_b_redeemcode")));
                    break;
                case "point":
                    redeemButton.setText(getString(AppManager.getInstance().getStringId("couponactivitydetail_b_point")));
                    break;
                case "free":
                    redeemButton.setText(getString(AppManager.getInstance().getStringId("couponactivitydetail_b_free")));
                    break;
            }
        } else {
            // Any status other than "opening" disables the button; only "unopened" and "closed"
            // get their own labels.
            redeemButton.setEnabled(false);
            switch (activityData.getActivityStatus()) {
                case "unopened":
                    redeemButton.setText(getString(AppManager.getInstance().getStringId("couponactivitydetail_b_unopened")));
                    break;
                case "closed":
                    redeemButton.setText(getString(AppManager.getInstance().getStringId("couponactivitydetail_b_closed")));
                    break;
            }
        }

        //html
        if (!TextUtils.isEmpty(activityData.getActivityContent())) {
            AndroidUtils.loadHtml(mContext, contentWebView, activityData.getActivityContent());
        } else {
            contentContainer.setVisibility(View.GONE);
        }
    }

    /**
     * render coupons (base on order)
     */
    private void renderCoupons() {
        // The gap between tickets; the divider drawable is built from it further down.
        int padding = getResources().getDimensionPixelSize(DimenResourceIds.common_padding_10);
        FormAdapter adapter = new FormAdapter();

        // Walks the activity's own coupon id list, not the map, so tickets follow the order the
        // activity gives even though the provider results arrive keyed by id.
        List<Integer> orderedCouponIds = activityData.getActivityCouponIdList();
        Stream.of(orderedCouponIds).map(id -> {
            CouponActivityDetailCouponBean couponBean = couponBeanMap.get(id);
            if (couponBean == null) {
                // A coupon with no loaded details still gets a ticket, built from a bean holding
                // only its id.
                couponBean = new CouponActivityDetailCouponBean(id);
            }
            return couponBean;
        }).forEachIndexed((i, couponBean) -> {
            BrandInformationBean brandBean = brandInfoMap.get(couponBean.getBrandId());
            if (brandBean == null) {
                brandBean = new BrandInformationBean();
            }

            List<KeyValueBean> keyValueList = new ArrayList<>();
            //duration
            String title = String.format("%s%s%s",
                    getString(AppManager.getInstance().getStringId("couponactivitydetail_redeemcouponduration")),
                    getString(AppManager.getInstance().getStringId("g_colon")),
                    couponBean.getCouponDuration());
            KeyValueBean durationKeyValue = new KeyValueBean();
            durationKeyValue.setKey(title);
            keyValueList.add(durationKeyValue);
            //coupon available store
            KeyValueBean storeKeyValue = new KeyValueBean();
            // When all brands are available only the total is shown; otherwise the store count
            // text from loadCouponAvailableStore and the total both go into the format string.
            if (couponBean.isAll_brands_avaliable()) {
                storeKeyValue.setKey(getString(AppManager.getInstance().getStringId("couponactivitydetail_redeemcouponinfoallbrands"), couponBean.getCouponTotal()));
            } else {
                storeKeyValue.setKey(getString(AppManager.getInstance().getStringId("couponactivitydetail_redeemcouponinfo"), couponBean.getCouponAvailableStore(), couponBean.getCouponTotal()));
            }
            keyValueList.add(storeKeyValue);

            TicketView couponView = createTicketView(brandBean)
                    .setTitleText(couponBean.getCouponName())
                    .setKeyValueData(keyValueList);

            couponView.setItemClickListener(v -> {
                // Tapping a ticket opens the coupon detail route with this coupon's id as an
                // extra.
                Postcard routeBuilder = ARouter.getInstance().build(getString(StringResourceIds.router_couponactivity_coupon_detail));
                routeBuilder.withInt(Key.COUPON_DETAIL_COUPON_ID, couponBean.getCouponId());
                routeBuilder.navigation(mContext);
            });
            //coupon image
            ImageHelper.loadImageBitmap(mContext, couponBean.getCouponImageUrl(), bitmap -> {
                couponView.setImageBitmap(bitmap, AppManager.getInstance().getMipmapId("img_common_coupon_mask_left"));
            });
            // add to form
            adapter.addItem(couponView);
        });

        // Vouchers are added to the same adapter after all coupons, in the activity's voucher
        // order.
        List<Integer> orderedVoucherIds = activityData.getActivityVoucherIdList();
        Stream.of(orderedVoucherIds).map(id -> {
            CouponActivityDetailVoucherBean voucherBean = voucherBeanMap.get(id);
            if (voucherBean == null) {
                voucherBean = new CouponActivityDetailVoucherBean(id);
            }
            return voucherBean;
        }).forEachIndexed((i, voucherBean) -> {
            BrandInformationBean brandBean = brandInfoMap.get(voucherBean.getBrandId());
            if (brandBean == null) {
                brandBean = new BrandInformationBean();
            }

            List<KeyValueBean> keyValueList = new ArrayList<>();
            //duration
            String title = String.format("%s%s%s",
                    getString(AppManager.getInstance().getStringId("couponactivitydetail_redeemcouponduration")),
                    getString(AppManager.getInstance().getStringId("g_colon")), voucherBean.getVoucherDuration());
            KeyValueBean durationKeyValue = new KeyValueBean();
            durationKeyValue.setKey(title);
            keyValueList.add(durationKeyValue);

            TicketView voucherView = createTicketView(brandBean)
                    .setTitleText(voucherBean.getVoucherName())
                    .setKeyValueData(keyValueList);

            voucherView.setItemClickListener(v -> {
                // Voucher details open through VoucherReflectHelper instead of a route string.
                VoucherReflectHelper.getInstance().openVoucherDetailPage(mContext, voucherBean.getVoucherId());
            });
            //voucher image
            ImageHelper.loadImageBitmap(mContext, voucherBean.getVoucherImageUrl(), bitmap -> {
                voucherView.setImageBitmap(bitmap, AppManager.getInstance().getMipmapId("img_common_coupon_mask_left"));
            });
            // add to form
            adapter.addItem(voucherView);
        });
        // SHOW_DIVIDER_MIDDLE puts the padding-sized divider only between tickets, not before the
        // first or after the last.
        couponForm.setDividerDrawable(Utility.generateDividerDrawable(mContext, 0, padding));
        couponForm.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        couponForm.setAdapter(adapter);
    }

    /**
     * Builds the ticket frame shared by coupons and vouchers: the left image size, the left and
     * right masks, and single-line key-value rows.
     */
    private TicketView createTicketView(BrandInformationBean brandBean) {
        TicketView couponView = new TicketView(mContext)
                .setLeftLayoutSize(getResources().getDimensionPixelSize(DimenResourceIds.couponactivity_detail_coupon_image_width),
                        getResources().getDimensionPixelSize(DimenResourceIds.couponactivity_detail_coupon_image_height))
                .setLeftLayoutMask(AppManager.getInstance().getMipmapId("img_common_coupon_mask_left"))
                .setContentViewMask(AppManager.getInstance().getMipmapId("img_common_coupon_mask_right"));
        couponView.getDescriptionView().getKeyValueView().setIsItemSingleLine(true);
        // In single-brand mode the brand icon and label are hidden; otherwise they show the
        // brand's small image and title.
        if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            couponView.getDescriptionView().getIconLabelContainer().setVisibility(View.GONE);
        } else {
            couponView.setIconImageUrl(brandBean.getFeature_image_small().getUrl())
                    .setLabelText(brandBean.getTitle());
        }
        return couponView;
    }

    /**
     * render point
     */
    private void renderPoints() {
        // Non-point activities hide the point section and leave redeemHelper without point maps.
        String redeemType = activityData.getActivityRedeemType();
        if (!TextUtils.equals(redeemType, "point")){
            redeemPointContainer.setVisibility(View.GONE);
            return;
        }

        // The helper gets references to the same maps used for display.
        redeemHelper.setPointInfoMap(pointInfoMap);
        redeemHelper.setExternalPointInfoMap(externalPointInfoMap);

        FormAdapter formAdapter = new FormAdapter();
        // render internal points
        Stream.of(activityData.getPointCondition()).forEach(pointCondition -> {
            PointInformationResponseBean pointBean = pointInfoMap.get(pointCondition.getPoint_id());
            if (pointBean == null) {
                // A point missing from the map still gets a row, with the title of an empty bean
                // and the condition's amount.
                pointBean = new PointInformationResponseBean();
            }
            PointDetailFormView pointItem = new PointDetailFormView(mContext);
            pointItem.setPointNameTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_foreground_second_text")));
            pointItem.setPointUnitTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_foreground_second_text")));
            pointItem.setPointTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_foreground_emphasize_text")));
            pointItem.setPointName(pointBean.getTitle());
            pointItem.setPointText(String.valueOf(pointCondition.getAmount()));
            if (getPointInfoProvider() != null) {
                pointItem.setPointUnitText(getPointInfoProvider().getPointUnit());
            }
            formAdapter.addItem(pointItem);
        });
        // render external points
        Stream.of(activityData.getExternalPointCondition()).forEach(pointCondition -> {
            PointInformationResponseBean pointBean = externalPointInfoMap.get(pointCondition.getPoint_id());
            if (pointBean == null) {
                pointBean = new PointInformationResponseBean();
            }
            PointDetailFormView pointItem = new PointDetailFormView(mContext);
            pointItem.setPointNameTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_foreground_second_text")));
            pointItem.setPointUnitTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_foreground_second_text")));
            pointItem.setPointTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_foreground_emphasize_text")));
            pointItem.setPointName(pointBean.getTitle());
            pointItem.setPointText(String.valueOf(pointCondition.getAmount()));
            if (getPointInfoProvider() != null) {
                pointItem.setPointUnitText(getPointInfoProvider().getPointUnit());
            }
            formAdapter.addItem(pointItem);
        });
        redeemPointForm.setAdapter(formAdapter);
    }

    /**
     * render once every pending request is done
     */
    private void checkAllLoaded() {
        // Runs after every request completes, and does nothing until the last one has finished.
        if (pendingRequests.isEmpty()) {
            dismissProgressDialog();

            // A failed or unmatched activity request leaves activityData null, so only the
            // progress dialog is dismissed and the error view stays.
            if (activityData != null) {
                // renderActivityInfo and renderPoints style their sections before
                // buildContentViews places them; renderPoints may hide its section first.
                renderActivityInfo();
                renderPoints();
                renderCoupons();
                buildContentViews();
            }
        }
    }

    /**
     * button click
     */
    protected void onBackClicked() {
        onBackPressed();
    }

    protected void onRedeemClicked() {
        // Ignored until the activity data has loaded.
        if (activityData != null) {
            LoginChecker.loginCheckWithThirdPartyCheck(mContext, new LoginCheckerReflectHelper.MMRMLoginRetryListener() {
                @Override
                public void onStateLogin() {
                    redeemHelper.redeemCouponActivity(activityData);
                }

                @Override
                public void onStateNonLogin() {
                    // Marks the redeem as pending before starting the login flow; onResume
                    // finishes the redeem when the user comes back logged in.
                    pendingRedeem = true;
                    LoginChecker.loginCheck(mContext, "");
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
    }

    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);

        // On error the nav bar and status bar are shown fully opaque, because the error view has
        // no header image to fade over.
        if (isError) {
            // show navigation background color instantly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int colorId = AppManager.getInstance().getColorId("common_navigation_bar_background");
                int color = ContextCompat.getColor(mContext, colorId);
                getWindow().setStatusBarColor(color);
            }
            navBar.setAlpha(1f);
        } else {
            // make navigation background color transparent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int color = ContextCompat.getColor(mContext, ColorResourceIds.common_transparent);
                getWindow().setStatusBarColor(color);
            }
            // Back to fully transparent, matching the unscrolled header; the scroll listener
            // raises it again as the user scrolls.
            navBar.setAlpha(0f);
        }
    }

    /**
     * Extra keys for this screen's intent, the redeem-result route and the coupon detail route.
     */
    private static class Key {
        private static final String ACTIVITY_ID = "coupon_activity_detail_activity_id";
        private static final String COUPON_ACTIVITY_REDEEM_RESULT = "coupon_activity_redeem_result_json";
        private static final String COUPON_DETAIL_COUPON_ID = "coupon_detail_coupon_id";
    }

    private static class Value {
        /**
         * Compared with the feature image shadow setting in setupViews.
         */
        private static final String HIDE = "hide";
    }

}
