/*
 * Shows one owned coupon's details and lets the user redeem it or transfer it to another account.
 * onCreate reads the id from the intent, prepares the views and requests the coupon detail. The
 * detail callback then starts the coupon-information request, which may chain a brand request, and
 * the store-availability request. Each request is tracked by a tag in pendingRequests and fills
 * the shared MyCouponData, and refreshIfReady renders the page only once that list is empty and no
 * error was flagged. Transfer runs through a term fetch, a term page opened for a result, an
 * account input, a confirmation and the transfer call; the redeem path depends on the coupon's
 * external meta.
 */
package com.ixvovo.mmrmmycoupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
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

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.style.ViewStyler;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmmycoupon.helper.MyCouponModuleEventHelper;
import com.ixvovo.mmrmmycoupon.preference.CouponTransferTermStore;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponRedeemBody;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponType;
import com.ixvovo.mmrmmycouponapi.model.backend.TransferMyCouponBody;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;
import com.ixvovo.mmrmtermapi.model.BriefTermBody;
import com.ixvovo.mmrmtermapi.model.BriefTermResponse;
import com.ixvovo.mmrmtermapi.model.TermInformationBean;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import app.coupon.api.CouponApi;
import app.coupon.cache.CouponCache;
import app.helper.AndroidUtils;
import app.helper.ScreenUtils;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import term.api.TermApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyCouponDetailActivity extends BaseActivity {

    /**
     * Tags of the load requests still in flight; refreshIfReady renders only when this is empty.
     * ArrayList.remove(Object) drops one matching entry, so each add must be paired with exactly
     * one remove on every success and failure path, or the page never renders.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private ImageView couponImage;
    private ImageScrollView scrollView;
    private ContentView contentView;
    private RelativeLayout fakeNavBar;
    private ConstraintLayout navBar;
    private ImageView backButton;
    private RelativeLayout titleView;
    private TextView titleText;
    private FormView keyValueForm;
    private FormView infoForm;
    private FrameLayout contentFrame;
    private WebView contentWebView;
    private MaskableFrameLayout brandImageMask;
    private ImageView brandImage;
    private LinearLayout useContainer;
    private TextView useButton;
    private TextView transferButton;
    private View bottomButtonDivider;
    /**
     * Measured height of the header image after layout; it stays 0 until then, which keeps the
     * scroll listener from dividing by zero.
     */
    private int navBarHeight;

    /**
     * Id read from the intent extra; it is sent as my_coupon_id in both the detail and the
     * transfer requests.
     */
    private int couponId;
    /**
     * Set only when the user confirms a transfer, then read by doTransfer and by the success
     * message.
     */
    private String transferAccount;
    /**
     * Created empty in initData and filled in pieces by the detail, coupon-information, store and
     * brand callbacks before any render reads it.
     */
    private MyCouponData couponData;

    @Override
    protected int getContentView() {
        return LayoutIds.mycoupon_activity_my_coupon_detail;
    }

    /**
     * Handles the detail request, which is the first step of the load and the only one that clears
     * the error state.
     */
    private RequestCallback detailCallback = new RequestCallback<MyCouponDetailResponse>() {

        @Override
        public void onRequestSuccess(MyCouponDetailResponse data) {
            // Clearing the error here resets the status bar and nav bar, and lets refreshIfReady
            // render if the later sub-requests succeed.
            setErrorStatus(false);
            updateFlowDetailData(data);
            // Both follow-up requests add their tags inside this method. If onRequestDone runs
            // after it, the list is not empty when the detail tag is removed, so the render waits
            // for them.
            loadCouponInformation(couponData.getCouponId());
            loadAvailableStores(couponData.getCouponId());
        }

        @Override
        public void onRequestDone(String tag) {
            // Removes the tag the observer passes; loadCouponDetail added this callback's class
            // name.
            pendingRequests.remove(tag);
            refreshIfReady();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String code, String message) {
            // The error view and the opaque nav bar are shown; the retry listener set in
            // setupViews calls loadCouponDetail again.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isNetworkError, message);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();

        initData();

        setupViews();

        loadCouponDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 12 is the one openTermPage uses, so accepting the transfer term opens the
        // account input dialog.
        if (requestCode == 12 && resultCode == RESULT_OK) {
            showTransferInputDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        setGACurrentScreen(getString(StringIds.screen_mycoupondetail));
    }

    /**
     * While in error there is no header image behind the bar, so the nav bar is opaque and the
     * status bar takes the nav bar color. Otherwise both start transparent and the scroll listener
     * fades them in.
     */
    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);
        if (isError) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int statusBarColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_navigation_bar_background"));
                getWindow().setStatusBarColor(statusBarColor);
            }
            navBar.setAlpha(1F);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int statusBarColor = ContextCompat.getColor(mContext, ColorIds.common_transparent);
                getWindow().setStatusBarColor(statusBarColor);
            }
            navBar.setAlpha(0F);
        }
    }

    /**
     * Copies only the fields the detail response carries. Title, content, images and brand data
     * come from the later requests.
     */
    private void updateFlowDetailData(MyCouponDetailResponse data) {
        MyCouponDetailBean bean = data.getData();
        couponData.setCouponStatus(bean.getStatus());
        couponData.setCouponAmount(bean.getAmount());
        couponData.setCouponId(bean.getCoupon_id());
        couponData.setCouponNo(bean.getCoupon_no());
        couponData.setMyCouponId(bean.getMy_coupon_id());
        couponData.setDuration(bean.getDuration());
        couponData.setCouponCode(bean.getCoupon_no());
    }

    /**
     * Called from every request completion. Nothing happens until the last tag is gone; then the
     * page is rendered unless an error was flagged, and the progress dialog is closed either way.
     */
    private void refreshIfReady() {
        if (pendingRequests.isEmpty()) {
            if (couponData != null && !isErrorStatus()) {
                renderCoupon();
                renderKeyValueList();
                renderInfoBar();
                buildContentViews();

                // The open event fires only after a full successful render, with all fields
                // filled.
                MyCouponModuleEventHelper.getInstance().openMyCouponDetail(couponData);
            }
            dismissProgressDialog();
        }
    }

    private void bindViews() {
        couponImage = findViewById(ResourceIds.coupon_image);
        fakeNavBar = findViewById(ResourceIds.coupon_fake_nav);
        navBar = findViewById(ResourceIds.nav_bar);
        backButton = findViewById(ResourceIds.second_back);
        brandImageMask = findViewById(ResourceIds.coupon_brand_image_mask);
        brandImage = findViewById(ResourceIds.coupon_brand_image);
        useContainer = findViewById(ResourceIds.coupon_use_container);
        useButton = findViewById(ResourceIds.coupon_use);
        transferButton = findViewById(ResourceIds.coupon_transfer);
        bottomButtonDivider = findViewById(ResourceIds.coupon_bottom_button_divider);
        scrollView = findViewById(ResourceIds.coupon_scroll_view);
        contentView = findViewById(ResourceIds.coupon_content_view);
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without the extra, couponId stays 0 and that value is sent in the detail request.
            couponId = getIntent().getExtras().getInt("my_coupon_detail_coupon_id");
        }
        couponData = new MyCouponData();
    }

    private void setupViews() {
        // The layout's views are bound before this, so these calls need bindViews to have run
        // first.
        setTransparentNavigationAndStatusTextColor(fakeNavBar, navBar);
        setOnErrorViewClickListener(view -> loadCouponDetail());
        ImagesHelper imagesHelper = AppManager.getInstance().createImagesHelper();
        ConstraintLayout.LayoutParams couponImageLayoutParams = (ConstraintLayout.LayoutParams) couponImage.getLayoutParams();
        // The ratio from the images helper replaces the layout's ratio only when it is non-empty;
        // otherwise the layout's value stays.
        if (!TextUtils.isEmpty(imagesHelper.geyMyCouponDetail().getSize_ratio().getDimenRatio())) {
            couponImageLayoutParams.dimensionRatio = imagesHelper.geyMyCouponDetail().getSize_ratio().getDimenRatio();
        }
        // Back Btn
        backButton.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_back_transparent_n"));
        backButton.setOnClickListener(view -> onBackPressed());
        // Brand Image
        brandImage.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));
        // Transfer Button
        transferButton.setText(AppManager.getInstance().getStringId("mycoupondetail_b_transfer"));
        transferButton.setOnClickListener(view -> onTransferClick());
        bottomButtonDivider.setBackgroundColor(AppManager.getInstance().getColor("common_btn_background_bottom_main_separate_line"));
        // Use Button
        useButton.setText(AppManager.getInstance().getStringId("mycoupondetail_b_use"));
        useButton.setOnClickListener(view -> onUseClick());
        // Bottom style
        ViewStyler.applyPrimaryStyle(useContainer);
        ViewStyler.applyPrimaryStyle((View) transferButton);
        ViewStyler.applyPrimaryStyle((View) useButton);
        // Header
        couponImage.post(() -> navBarHeight = couponImage.getHeight());
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(
                    NestedScrollView v,
                    int scrollX,
                    int scrollY,
                    int oldScrollX,
                    int oldScrollY) {

                // A scroll that jumps past the image height still sets 1; beyond it the alpha is
                // not updated.
                if (navBarHeight != 0 && (scrollY <= navBarHeight || oldScrollY < navBarHeight)) {
                    // Maps scroll distance onto opacity. With an image 600 px tall, scrollY 300
                    // gives 300 / 600 = 0.5, and scrollY 900 after oldScrollY 500 gives min(900,
                    // 600) / 600 = 1.
                    final float alpha = (float) Math.min(scrollY, navBarHeight) / navBarHeight;
                    navBar.setAlpha(alpha);
                    // The status bar is tinted to follow the nav bar only when parallax status-bar
                    // padding is off and the API level allows setting its color.
                    if (!AppManager.getInstance().getLocalConfigHelper().isParallaxImageDetailStatusBarPaddingEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int statusBarColor =
                                ContextCompat.getColor(
                                        mContext,
                                        AppManager.getInstance()
                                                .getColorId("common_navigation_bar_background"));
                        getWindow().setStatusBarColor(Utility.adjustAlpha(statusBarColor, alpha));
                    }
                }
            }
        });
        // Coupon Title View
        titleView = (RelativeLayout) LayoutInflater.from(mContext)
                .inflate(LayoutIds.mycoupon_view_coupon_detail_title, contentView, false);
        // The title, info and content views are inflated here without attaching them, then handed
        // to contentView in buildContentViews on each successful render.
        titleText = titleView.findViewById(ResourceIds.coupon_title);
        keyValueForm = titleView.findViewById(ResourceIds.coupon_keyvalue_form);
        // Coupon Info View
        infoForm = (FormView) LayoutInflater.from(mContext)
                .inflate(LayoutIds.mycoupon_view_coupon_detail_info, contentView, false);
        // Coupon Content View
        contentFrame = (FrameLayout) LayoutInflater.from(mContext)
                .inflate(LayoutIds.mycoupon_view_coupon_detail_content, contentView, false);
        contentWebView = contentFrame.findViewById(ResourceIds.coupon_detail_content);
        // Color
        titleText.setTextColor(AppManager.getInstance().getColor("common_detail_content_foreground_main_text"));
        contentFrame.setBackgroundColor(AppManager.getInstance().getColor("html_background"));

        if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            brandImageMask.setVisibility(View.GONE);
        } else {
            // Leaves room for the brand image beside the title. With a 1080 px screen, a 144 px
            // brand image and a 48 px right margin, the title gets 1080 - 144 - 48 = 888 px.
            titleText.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext)
                    - mContext.getResources().getDimensionPixelSize(DimenIds.mycoupon_detail_brand_image_size)
                    - ((ViewGroup.MarginLayoutParams) brandImageMask.getLayoutParams()).rightMargin;
        }
        // Only the exact setting "hide" turns the image shadows off; any other value, including
        // null, shows both.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getFeatureImageShadowSettings(), "hide")) {
            setShadowImageVisibility(false, false);
        } else {
            setShadowImageVisibility(true, true);
        }


    }

    /**
     * Puts the title, info and content views into contentView in that order. The second argument
     * of each bean is passed through unchanged.
     */
    private void buildContentViews() {
        // Set to content
        List<ContentViewBean> contentList = new ArrayList<>();
        contentList.add(new ContentViewBean(titleView, 102));
        contentList.add(new ContentViewBean(infoForm, 101));
        contentList.add(new ContentViewBean(contentFrame, 102));
        // build views
        contentView.setContentViewList(contentList);
        contentView.build();
    }

    /**
     * Fills the header and bottom buttons from couponData. The divider and transfer button are
     * hidden first so each status branch shows only what it needs.
     */
    private void renderCoupon() {
        // Set text
        setNavTitleText(couponData.getTitle());
        // Use container
        useContainer.setVisibility(View.VISIBLE);

        titleText.setText(couponData.getTitle());

        bottomButtonDivider.setVisibility(View.GONE);
        transferButton.setVisibility(View.GONE);
        // Available: the use button stays active, and transfer is added next to it with a divider
        // when transfer is allowed.
        if (TextUtils.equals(couponData.getCouponStatus(), "available")) {
            if (isTransferable()) {
                bottomButtonDivider.setVisibility(View.VISIBLE);
                transferButton.setVisibility(View.VISIBLE);
            }
        } else if (!isTransferable()) {
            // Not available and not transferable: the use button is disabled and relabeled by
            // status, for example "redeemed" shows the used label. Unknown statuses keep the
            // default text.
            useButton.setEnabled(false);
            useContainer.setEnabled(false);
            switch (couponData.getCouponStatus()) {
                case "obsolete":
                    useButton.setText(AppManager.getInstance().getStringId("mycoupondetail_b_invalid"));
                    break;
                case "redeemed":
                    useButton.setText(AppManager.getInstance().getStringId("mycoupondetail_b_used"));
                    break;
                case "notyet":
                    useButton.setText(AppManager.getInstance().getStringId("mycoupondetail_b_unopened"));
                    break;
                case "expired":
                    useButton.setText(AppManager.getInstance().getStringId("mycoupondetail_b_expired"));
                    break;
                default:
                    break;
            }
        } else {
            // Not available but transferable can only be "notyet", per isTransferable. Transfer
            // replaces the use button and the divider stays hidden.
            useButton.setVisibility(View.GONE);
            transferButton.setVisibility(View.VISIBLE);
        }
        /* Coupon Content View */
        if (!TextUtils.isEmpty(couponData.getCouponContent())) {
            // The coupon HTML goes into the web view; with no content, the whole content block is
            // hidden instead of showing an empty frame.
            AndroidUtils.loadHtml(mContext, contentWebView, couponData.getCouponContent());
        } else {
            contentFrame.setVisibility(View.GONE);
        }
        // Image
        ImageHelper.loadImage(mContext, couponImage, couponData.getCouponImageUrl());
        // The brand image is loaded only in multi-brand mode, matching setupViews, which hides its
        // mask in single-brand mode.
        if (!AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            ImageHelper.loadRoundImage(mContext, brandImage, couponData.getBrandImageUrl(), true);
        }
    }

    /**
     * Builds a two-item bar: usable stores (a count, or the all-brands text) and the coupon
     * amount. The amount's suffix is formatted with the coupon total.
     */
    private void renderInfoBar() {
        InformationElement storeTopElement = new InformationElement();
        storeTopElement.setTitle(getString(AppManager.getInstance().getStringId("mycoupondetail_infostore")));
        storeTopElement.setIndicator_visible(true);
        InformationElement storeBottomElement = new InformationElement();
        // When every brand accepts the coupon the store count is not shown, so the unit suffix is
        // left out too.
        if (couponData.isAll_brands_avaliable()) {
            storeBottomElement.setTitle(getString(AppManager.getInstance().getStringId("mycoupondetail_infostoreallbrands")));
        } else {
            storeBottomElement.setTitle(couponData.getUsableStoreAmount());
            storeBottomElement.setSuffix(getString(AppManager.getInstance().getStringId("mycoupondetail_infostoreunit")));
        }
        InformationModel storeModel = new InformationModel();
        storeModel.setTop(storeTopElement);
        storeModel.setBottom(storeBottomElement);

        InformationElement amountTopElement = new InformationElement();
        amountTopElement.setTitle(getString(AppManager.getInstance().getStringId("mycoupondetail_infoamount")));

        InformationElement amountInfoElement = new InformationElement();
        amountInfoElement.setTitle(couponData.getCouponAmount());
        amountInfoElement.setSuffix(getString(AppManager.getInstance().getStringId("mycoupondetail_amountunit"), couponData.getCouponTotal()));
        InformationModel amountModel = new InformationModel();
        amountModel.setTop(amountTopElement);
        amountModel.setBottom(amountInfoElement);

        List<InformationModel> list = new ArrayList<>();
        list.add(storeModel);
        list.add(amountModel);

        InformationBar bar = new InformationBar(mContext)
                .setItemClickListener(model -> {
                    // The tapped item is recognized by comparing its top title with the store
                    // label, so only the store item opens the applicable-store page.
                    if (TextUtils.equals(model.getTop().getTitle(mContext), getString(AppManager.getInstance().getStringId("mycoupondetail_infostore")))
                            && couponData != null) {
                        MyCouponModuleEventHelper.getInstance().myCouponClickAvailableStore(couponData);

                        Postcard routeBuilder = ARouter.getInstance().build(getString(StringIds.router_store_couponapplicablestore));
                        // The applicable-store page receives the coupon id from the detail
                        // response, not the my-coupon id.
                        routeBuilder.withInt("coupon_applicable_store_coupon_id", couponData.getCouponId());
                        routeBuilder.navigation(mContext);
                    }
                })
                .setItemTopTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_second_text")))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_emphasize_text")))
                .setItemBottomSuffixColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_second_text")))
                .setData(list);
        bar.build();
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(bar);
        infoForm.setAdapter(formAdapter);
    }

    /**
     * Builds the key-value rows under the title. Duration is always shown, brand only with several
     * brands, and the transfer row unless transfer is hidden by config.
     */
    private void renderKeyValueList() {
        List<KeyValueBean> keyValueList = new ArrayList<>();

        KeyValueBean durationBean = new KeyValueBean();
        durationBean.setKey(getString(AppManager.getInstance().getStringId("mycoupondetail_usableduration")));
        durationBean.setValue(couponData.getDuration());
        keyValueList.add(durationBean);

        if (!AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            KeyValueBean brandBean = new KeyValueBean();
            brandBean.setKey(getString(AppManager.getInstance().getStringId("mycoupondetail_brands")));
            brandBean.setValue(couponData.getBrandName());
            keyValueList.add(brandBean);
        }

        if (!AppManager.getInstance().getLocalConfigHelper().getMyCouponTransferHidden()) {
            KeyValueBean transferBean = new KeyValueBean();
            transferBean.setKey(getString(AppManager.getInstance().getStringId("mycoupondetail_transfer")));
            // This row reflects only the coupon's can-transfer flag, while the transfer button
            // also needs a suitable status.
            transferBean.setValue(couponData.isCanTransfer()
                    ? getString(AppManager.getInstance().getStringId("mycoupondetail_transferable"))
                    : getString(AppManager.getInstance().getStringId("mycoupondetail_nontransferable")));
            keyValueList.add(transferBean);
        }

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(DimenIds.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext,
                        AppManager.getInstance()
                                .getColorId("common_detail_content_foreground_second_text")))
                .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(keyValueList)
                .build();
        FormAdapter formAdapter = new FormAdapter();
        formAdapter.addItem(keyValueView);
        keyValueForm.setAdapter(formAdapter);
    }

    private void loadAvailableStores(int couponId) {
        // With no store provider, no tag is added and no request is made, so the render is not
        // held up and the store count stays unset.
        if (getStoreProvider() != null) {
            showProgressDialog();
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId, couponAvailableStoreResponse -> {
                // The error state is cleared only by the detail request, so a failure of another
                // sub-request stays in place for the final render check.
                // The store count shown is the number of returned store ids, converted to a string
                // for the info bar.
                couponData.setAll_brands_avaliable(couponAvailableStoreResponse.isAll_brands_avaliable());
                // A response with 12 store ids, for example, shows "12".
                couponData.setUsableStoreAmount(String.valueOf(couponAvailableStoreResponse.getStore_ids().size()));
                pendingRequests.remove(getStoreProvider().getClass().getName());
                refreshIfReady();
            }, (isNetworkError, code, message) -> {
                setErrorStatus(true);
                Utility.showRequestFailureDialog(mContext, isNetworkError, message);
                // The tag is removed on failure too, so refreshIfReady still runs; it then skips
                // the render because of the error and only closes the progress dialog.
                pendingRequests.remove(getStoreProvider().getClass().getName());
                refreshIfReady();
            });
        }
    }

    private void loadCouponInformation(int couponId) {
        showProgressDialog();
        // This tag uses the simple class name, while the store and brand tags use the full name.
        // Each remove must use the same form as its add.
        pendingRequests.add(CouponCache.getInstance().getClass().getSimpleName());
        CouponCache.getInstance().getCacheInformation(mContext, couponId, true, couponInfo -> {
            // Only the first brand id is looked up. Its request adds its tag before this callback
            // removes its own, so the list stays non-empty until the brand data arrives.
            if (!couponInfo.getBrand_ids().isEmpty()) {
                loadBrandInformation(couponInfo.getBrand_ids().get(0));
            }
            couponData.setCanTransfer(couponInfo.isCan_transfer());
            couponData.setCouponTotal(couponInfo.getTotal());
            couponData.setTitle(couponInfo.getTitle());
            couponData.setCouponContent(couponInfo.getContent());
            // Reads the feature image url directly, so the cached information must carry a feature
            // image.
            couponData.setCouponImageUrl(couponInfo.getFeature_image().getUrl());
            couponData.setCouponExternalMeta(couponInfo.getExternal_meta());
            pendingRequests.remove(CouponCache.getInstance().getClass().getSimpleName());
            refreshIfReady();
        }, (isNetworkError, code, message) -> {
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isNetworkError, message);
            pendingRequests.remove(CouponCache.getInstance().getClass().getSimpleName());
            refreshIfReady();
        });
    }

    /**
     * Looks up one brand and stores its name and small image on couponData for the key-value list
     * and the brand image.
     */
    private void loadBrandInformation(int brandId) {
        final List<Integer> ids = new ArrayList<>();
        ids.add(brandId);

        if (getBrandInfoProvider() != null) {
            // No failure callback is passed here, so this tag is removed only from the success
            // callback.
            pendingRequests.add(getBrandInfoProvider().getClass().getName());
            getBrandInfoProvider().getBrandInformation(ids, data -> {
                BrandInformationBean brandInfoBean = data.get(brandId);
                // If the brand is missing from the returned map, the brand fields stay empty but
                // the tag is still removed so the page can render.
                if (brandInfoBean != null) {
                    couponData.setBrandName(brandInfoBean.getTitle());
                    couponData.setBrandImageUrl(brandInfoBean.getFeature_image_small().getUrl());
                }
                pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                refreshIfReady();
            });
        }
    }

    /**
     * Handles the transfer call started by transferCoupon. On success, the confirmation dialog
     * names the target account and its button opens the coupon list on the "transferred" tab.
     */
    private RequestCallback transferCallback = new RequestCallback<EmptyResultResponse>() {

        @Override
        public void onRequestSuccess(EmptyResultResponse data) {
            Utility.showCommonDialog(mContext,
                    getString(
                            AppManager.getInstance().getStringId("mycoupondetail_a_transfersuccesstitle")),
                    getString(
                            AppManager.getInstance().getStringId("mycoupondetail_a_transfersuccessmsg"),
                            transferAccount
                    ),
                    getString(AppManager.getInstance().getStringId("g_ok")),
                    view -> openMyCouponList("transferred")
            );
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String code, String message) {
            // Non-network failures use the generic failure dialog; network failures show the
            // server or network message under the transfer-failure title.
            if (!isNetworkError) {
                Utility.showRequestFailureDialog(mContext, isNetworkError, message);
            } else {
                Utility.showCommonDialog(
                        mContext,
                        getString(AppManager.getInstance().getStringId("mycoupondetail_a_transferfailuretitle")),
                        message,
                        getString(AppManager.getInstance().getStringId("g_ok")),
                        null);
            }
        }
    };

    /**
     * Handles the redeem call. The success dialog shows the response's rm text, then opens the
     * coupon list on the "invalid" tab.
     */
    private RequestCallback redeemCallback = new RequestCallback<EmptyResultResponse>() {

        @Override
        public void onRequestSuccess(EmptyResultResponse data) {
            Utility.showCommonDialog(mContext, data.getRm(),
                    view -> openMyCouponList("invalid"));
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String code, String message) {
            Utility.showRequestFailureDialog(mContext, isNetworkError, message);
        }
    };

    /**
     * Transfer needs three things: it must not be hidden by config, the coupon must allow it, and
     * the status must be "available" or "notyet". Expired, redeemed and obsolete coupons never
     * qualify.
     */
    protected boolean isTransferable() {
        return !AppManager.getInstance().getLocalConfigHelper().getMyCouponTransferHidden()
                && couponData.isCanTransfer()
                && (TextUtils.equals(couponData.getCouponStatus(), "available")
                || TextUtils.equals(couponData.getCouponStatus(), "notyet"));
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing list screen in the back stack and finishes the
     * activities above it, this one included.
     */
    protected void openMyCouponList(@MyCouponType.MyCouponListTypeDef String type) {
        Postcard routerBuilder = ARouter.getInstance().build(getString(StringIds.router_mycoupon_mycoupon));
        routerBuilder.withString("coupon_list_tab", type);
        routerBuilder.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        routerBuilder.navigation(mContext);
    }

    /**
     * A stored transfer term, whether just fetched or saved earlier, takes priority; the given
     * message appears only when none has been stored.
     */
    protected void showTermOrMessage(String msg) {
        if (!TextUtils.isEmpty(CouponTransferTermStore.getTerm(mContext))) {
            openTermPage();
        } else {
            Utility.showCommonDialog(mContext, msg, null);
        }
    }

    protected void openCouponCodePage() {
        Postcard routeBuilder = ARouter.getInstance().build(getString(StringIds.mycoupon_router_mycoupon_coupon_code));
        // The code page gets the whole couponData as JSON, so it sees every field the load
        // requests filled.
        routeBuilder.withString("coupon_code_coupon_info", new Gson().toJson(couponData));
        routeBuilder.navigation(mContext);
    }

    protected void openTermPage() {
        Postcard routerBuilder = ARouter.getInstance().build(getString(StringIds.mycoupon_router_coupon_transfer_term));
        routerBuilder.withString("term_term", CouponTransferTermStore.getTerm(mContext));
        // Opened for a result with request code 12; onActivityResult continues the transfer only
        // when the page returns RESULT_OK.
        routerBuilder.navigation((Activity) mContext, 12);
    }

    /**
     * Accepts every value here; as a protected method, a subclass can narrow which accounts reach
     * the confirmation step.
     */
    protected boolean validateAccount(String value) {
        return true;
    }

    protected void transferCoupon(String account) {
        TransferMyCouponBody.Params params = new TransferMyCouponBody.Params();
        params.setAccount(account);
        // The transfer uses the id from the intent extra, the same one used to load the detail.
        params.setMy_coupon_id(couponId);
        TransferMyCouponBody body =
                new TransferMyCouponBody(params, MemberHelper.getMemberAccessToken(mContext));
        // The progress dialog is closed by transferCallback's onRequestDone. Transfer requests are
        // not tracked in pendingRequests.
        showProgressDialog();
        CouponApi.getInstance().transferMyCoupon(body, new RequestObserver(mContext, transferCallback));
    }

    protected void fetchTransferTerm() {
        showProgressDialog();
        BriefTermBody.Params params = new BriefTermBody.Params();
        // Asks only for the coupon transfer term; briefTermCallback still filters the response by
        // that type.
        params.setType(Collections.singletonList("coupon_transfer"));
        TermApi.getInstance().briefTerm(new BriefTermBody(params), new RequestObserver(mContext, briefTermCallback));
    }

    protected void confirmTransfer(String value) {
        Utility.showTwoButtonCommonDialog(mContext,
                getString(AppManager.getInstance().getStringId("mycoupondetail_a_transferconfrimmsg"), value),
                getString(AppManager.getInstance().getStringId("g_ok")),
                view -> {
                    // The account is stored only after the user confirms, so cancelling leaves any
                    // earlier value untouched.
                    transferAccount = value;
                    doTransfer();
                });
    }

    /**
     * Entry point after the term is accepted. The field uses phone input, and cancelling ends the
     * flow without a request.
     */
    protected void showTransferInputDialog() {
        Utility.showEditTextCommonDialog(mContext,
                getString(AppManager.getInstance().getStringId("mycoupondetail_a_transfertitle")),
                getString(AppManager.getInstance().getStringId("mycoupondetail_a_transfermsg")),
                InputType.TYPE_CLASS_PHONE,
                new Utility.EditTextCommonDialogClickListener() {

                    @Override
                    public void onPositiveClick(String value) {
                        if (validateAccount(value)) {
                            confirmTransfer(value);
                        }
                    }

                    @Override
                    public void onNegativeCLick() {
                    }
                });
    }

    /**
     * Used for the first load and for the error-view retry. Its tag is what refreshIfReady waits
     * on first.
     */
    protected void loadCouponDetail() {
        MyCouponDetailBody.Params params = new MyCouponDetailBody.Params();
        params.setMy_coupon_id(couponId);
        MyCouponDetailBody body =
                new MyCouponDetailBody(params, MemberHelper.getMemberAccessToken(mContext));
        showProgressDialog();
        pendingRequests.add(detailCallback.getClass().getName());
        CouponApi.getInstance().getMyCouponDetail(body, new RequestObserver(mContext, detailCallback));
    }

    private void showRedeemDialog() {
        // Both redeem codes come from the coupon's external meta. If either is empty, a failure
        // dialog is shown and no redeem request is made.
        final String redeemBrand = couponData.getCouponExternalMetaValue("coupon_redeem_brand_code");
        final String redeemStore = couponData.getCouponExternalMetaValue("coupon_redeem_store_code");
        if (!TextUtils.isEmpty(redeemBrand) && !TextUtils.isEmpty(redeemStore)) {
            Utility.showTwoButtonCommonDialog(mContext,
                    getString(AppManager.getInstance().getStringId("mycoupondetail_a_redeemtitle")),
                    getString(AppManager.getInstance().getStringId("mycoupondetail_a_redeemmsg")),
                    getString(AppManager.getInstance().getStringId("g_ok")),
                    view -> redeemCoupon(redeemBrand, redeemStore),
                    getString(AppManager.getInstance().getStringId("g_cancel")),
                    null
            );
        } else {
            Utility.showCommonDialog(mContext,
                    getString(AppManager.getInstance().getStringId("mycoupondetail_e_redeemfailure")),
                    null);
        }
    }

    /**
     * Redeems exactly one unit of the coupon number from the detail, using the brand and store
     * codes from the external meta and fixed source and transaction-type values.
     */
    private void redeemCoupon(String brandCode, String storeCode) {
        showProgressDialog();

        CouponRedeemBody.Params params = new CouponRedeemBody.Params();
        params.setCoupon_no(couponData.getCouponNo());
        params.setBrand_code(brandCode);
        params.setStore_code(storeCode);
        params.setSource_uuid("app");
        params.setTransaction_type("normal");
        params.setQuantity(1);
        CouponRedeemBody body =
                new CouponRedeemBody(params, MemberHelper.getMemberAccessToken(mContext));
        CouponApi.getInstance().redeemCoupon(body, new RequestObserver(mContext, redeemCallback));
    }

    /**
     * Starts the transfer flow: fetch the term, open the term page, then the account input after
     * the term is accepted.
     */
    protected void onTransferClick() {
        MyCouponModuleEventHelper.getInstance().myCouponClickTransfer(couponData);

        fetchTransferTerm();
    }

    /**
     * Sends the account saved in confirmTransfer.
     */
    protected void doTransfer() {
        transferCoupon(transferAccount);
    }

    protected void onUseClick() {
        MyCouponModuleEventHelper.getInstance().myCouponClickRedeem(couponData);

        // "App" redeems in place through a confirmation dialog; "POS" and every other value open
        // the coupon-code page.
        String source = couponData.getCouponExternalMetaValue("coupon_redeem_source");
        switch (source) {
            case "App":
                showRedeemDialog();
                break;
            case "POS":
            default:
                openCouponCodePage();
                break;
        }
    }

    private RequestCallback<BriefTermResponse> briefTermCallback = new RequestCallback<BriefTermResponse>() {

        @Override
        public void onRequestSuccess(BriefTermResponse data) {
            // Picks the first coupon_transfer entry. With none, an empty bean is used, so the
            // check below relies on its terms list not being null.
            TermInformationBean statementBean = Stream.of(data.getData())
                    .filter(t -> TextUtils.equals(t.getType(), "coupon_transfer"))
                    .findFirst()
                    .orElse(new TermInformationBean());
            if (!statementBean.getTerms().isEmpty()) {
                // Only the first term is saved, overwriting any earlier one, and it becomes the
                // text openTermPage passes on.
                CouponTransferTermStore.saveTerm(mContext, statementBean.getTerms().get(0));
            }
            // The brief-term failure text is shown only when no term is stored, including when the
            // response had no coupon_transfer terms.
            showTermOrMessage(
                    getString(
                            AppManager.getInstance()
                                    .getStringId("mycoupondetail_e_brieftermfailure")));
        }

        @Override
        public void onRequestDone(String tag) {
            dismissProgressDialog();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String code, String message) {
            // A term saved by an earlier call still lets the user continue to the term page when
            // this fetch fails.
            if (!TextUtils.isEmpty(CouponTransferTermStore.getTerm(mContext))) {
                openTermPage();
            } else {
                Utility.showRequestFailureDialog(mContext, isNetworkError, message);
            }
        }
    };
}
