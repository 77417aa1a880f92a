/*
 * Shows one coupon's detail screen for a coupon id passed in the launching intent. onCreate starts
 * a coupon info request and a store availability request, and the coupon response may start a
 * brand lookup. Each request puts a tag in pendingRequests and takes it out when it ends. The
 * completion handlers call tryRenderContent, which binds the shared couponDetail into the title,
 * key-value form, info bar and HTML content only once the list is empty and no error is set. Error
 * state switches the nav and status bars between opaque and transparent, and scrolling fades the
 * nav bar in over the header image.
 */
package com.ixvovo.mmrmcouponactivity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.helper.AndroidUtils;
import app.helper.ScreenUtils;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.formitem.InformationBar;
import com.ixvovo.mmrmbase.formitem.KeyValueView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.model.local.ContentViewBean;
import com.ixvovo.mmrmbase.model.local.InformationElement;
import com.ixvovo.mmrmbase.model.local.InformationModel;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.ContentView;
import com.ixvovo.mmrmcouponactivity.helper.CouponActivityModuleEventHelper;
import com.ixvovo.mmrmcouponactivity.model.local.CouponDetailData;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.wmacommonkit.widget.ImageScrollView;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailActivity extends BaseActivity {

    private ContentView contentView;
    private FormView keyValueForm;
    private FormView infoForm;
    private ConstraintLayout navBar;
    private ImageView couponDetailImage, backButton, brandImage;
    private RelativeLayout navContainer;
    private FrameLayout contentContainer;
    private WebView contentWebView;
    private RelativeLayout titleContainer;
    private TextView titleText;
    private MaskableFrameLayout brandImageContainer;
    /**
     * Header image height in pixels, measured once after the first layout. It stays 0 until then,
     * and the scroll listener treats 0 as not ready.
     */
    private int imageHeight;
    /**
     * Coupon to show, read from the intent extra; it stays 0 when the intent carries no extras.
     */
    private int couponId;
    private ImageScrollView scrollView;
    /**
     * Tags of requests still in flight; rendering waits until this is empty. Tags added here are
     * class names of the callback or provider, and remove drops only one matching entry.
     */
    private List<String> pendingRequests = new ArrayList<>();
    /**
     * Collects fields from all responses. It is created in initData before any request starts, so
     * the callbacks can write into it.
     */
    private CouponDetailData couponDetail;
    /**
     * Set when the store lookup fails. It stops coupon success from clearing the error and makes
     * retry resend the store request.
     */
    private boolean storeRequestFailed;

    /**
     * Handles the coupon info response: it fills couponDetail, may add a brand lookup, and reports
     * completion through onRequestDone.
     */
    private RequestCallback<CouponInformationResponse> couponInfoCallback = new RequestCallback<CouponInformationResponse>() {
        @Override
        public void onRequestSuccess(CouponInformationResponse response) {
            // Clears any earlier error, unless the store lookup failed, so tryRenderContent can
            // bind once the other requests finish.
            if (!storeRequestFailed) setErrorStatus(false);
            // An empty response leaves couponDetail unfilled and marks error. Rendering still
            // depends on onRequestDone.
            if (!response.isEmpty()) {
                // Picks the first returned item whose id equals couponId; when none matches, the
                // screen goes into error state.
                Stream.of(response.getData())
                        .filter(item -> item.getCoupon_id() == couponId).findFirst()
                        .ifPresentOrElse(couponItem -> {
                            // Only the first brand id is looked up; a coupon with no brand ids
                            // gets no brand name or image.
                            if (!couponItem.getBrand_ids().isEmpty()) {
                                int brandId = couponItem.getBrand_ids().get(0);
                                List<Integer> ids = new ArrayList<>();
                                ids.add(brandId);
                                // get brand info
                                if (getBrandInfoProvider() != null) {
                                    // Adds the brand tag so tryRenderContent also waits for the
                                    // brand data.
                                    pendingRequests.add(getBrandInfoProvider().getClass().getName());
                                    getBrandInfoProvider().getBrandInformation(ids, brandIdBeanMap -> {
                                        BrandInformationBean brandItem = brandIdBeanMap.get(brandId);
                                        // A brand missing from the map is replaced by an empty
                                        // bean so the setters below still run.
                                        if (brandItem == null) brandItem = new BrandInformationBean();
                                        couponDetail.setBrandName(brandItem.getTitle());
                                        couponDetail.setBrandImageUrl(brandItem.getFeature_image_small().getUrl());
                                        // The brand data is stored, so its tag is dropped and
                                        // rendering is attempted.
                                        pendingRequests.remove(getBrandInfoProvider().getClass().getName());
                                        tryRenderContent();
                                    });
                                }
                            }
                            couponDetail.setDuration(couponItem.getDuration());
                            couponDetail.setCanTransfer(couponItem.isCan_transfer());
                            couponDetail.setCouponTotal(couponItem.getTotal());
                            couponDetail.setTitle(couponItem.getTitle());
                            couponDetail.setCouponContent(couponItem.getContent());
                            couponDetail.setCouponImageUrl(couponItem.getFeature_image().getUrl());
                            couponDetail.setMeta(couponItem.getMeta());
                            // The whole item is kept for the analytics events sent on open and on
                            // store click.
                            couponDetail.setOriginalData(couponItem);
                        }, () -> setErrorStatus(true));
            } else {
                setErrorStatus(true);
            }
        }

        @Override
        public void onRequestDone(String requestTag) {
            // Removes the finished request's tag; rendering goes ahead only if no other tag is
            // left.
            pendingRequests.remove(requestTag);
            tryRenderContent();
        }

        @Override
        public void onRequestFailure(boolean isNetworkError, String errorCode, String errorMessage) {
            // The tag is not removed here; onRequestDone removes it.
            setErrorStatus(true);
            Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
        }
    };

    @Override
    protected int getContentView() {
        return LayoutIds.couponactivity_activity_coupon_detail;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Order matters here. Views must be found before setupViews uses them, and initData must
        // set couponId and couponDetail before the two requests start; both requests run at once
        // and share the pending list.
        super.onCreate(bundle);
        findViews();
        initData();
        setupViews();
        requestCouponInfo(couponId);
        requestStoreInfo(couponId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen name each time the screen comes to the front.
        setGACurrentScreen(getString(StringResourceIds.screen_coupondetail));
    }

    @Override
    public void setErrorStatus(boolean isError) {
        super.setErrorStatus(isError);
        if (isError) {
            // Status bar colors are applied only on Android 6.0 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int primaryColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_navigation_bar_background"));
                getWindow().setStatusBarColor(primaryColor);
            }
            navBar.setAlpha(1);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int transparentColor = ContextCompat.getColor(mContext, ColorIds.common_transparent);
                getWindow().setStatusBarColor(transparentColor);
            }
            navBar.setAlpha(0);
        }
    }

    private void findViews() {
        // Only views from the activity layout are looked up here; the title, info and content
        // views come from layouts inflated in setupViews.
        couponDetailImage = findViewById(ViewIds.coupon_detail_image);
        navContainer = findViewById(ViewIds.coupon_detail_nav_container);
        backButton = findViewById(ViewIds.second_back);
        brandImageContainer = findViewById(ViewIds.coupon_detail_brand_image_container);
        brandImage = findViewById(ViewIds.coupon_detail_brand_image);
        navBar = findViewById(ViewIds.nav_bar);
        scrollView = findViewById(ViewIds.coupon_detail_scroll_view);
        contentView = findViewById(ViewIds.coupon_detail_content_view);
    }

    private void requestCouponInfo(int couponId) {
        List<Integer> ids = new ArrayList<>();
        ids.add(couponId);
        // Without a provider nothing is sent and no tag is added, so this request does not hold
        // back rendering.
        if (getMyCouponInfoProvider() != null) {
            showProgressDialog();
            // The tag is the callback's class name, added before the call so it is present even if
            // the callback runs right away.
            pendingRequests.add(couponInfoCallback.getClass().getName());
            getMyCouponInfoProvider().getCouponInformationWithoutDataCache(ids, true, couponInfoCallback);
        }
    }

    private void initData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without extras, couponId keeps its default of 0.
            couponId = getIntent().getExtras().getInt("coupon_detail_coupon_id");
        }
        couponDetail = new CouponDetailData();
    }

    private void requestStoreInfo(int couponId) {
        if (getStoreProvider() != null) {
            showProgressDialog();
            // Cleared on each attempt so a retry that succeeds no longer counts as a store
            // failure.
            storeRequestFailed = false;
            pendingRequests.add(getStoreProvider().getClass().getName());
            getStoreProvider().searchCouponAvailableStore(couponId, (SearchCouponAvailableStoreResponse.Results data) -> {
                // Reapplies the normal look only when no error is set, so store success does not
                // hide a coupon failure.
                if (!isErrorStatus()) setErrorStatus(false);
                couponDetail.setAll_brands_avaliable(data.isAll_brands_avaliable());
                // Stored as the count of store ids in text form; for example, three ids give "3".
                couponDetail.setUsableStoreAmount(String.valueOf(data.getStore_ids().size()));
                pendingRequests.remove(getStoreProvider().getClass().getName());
                tryRenderContent();
            }, (boolean isNetworkError, String errorCode, String errorMessage) -> {
                // Marks the failure so retry resends this request and coupon success does not
                // clear the error.
                storeRequestFailed = true;
                setErrorStatus(true);
                Utility.showRequestFailureDialog(mContext, isNetworkError, errorMessage);
                // The tag is removed on failure too, so the progress dialog can still be dismissed
                // once the other requests end.
                pendingRequests.remove(getStoreProvider().getClass().getName());
                tryRenderContent();
            });
        }
    }

    private void setupViews() {
        // Nav bar
        setTransparentNavigationAndStatusTextColor(navContainer, navBar);
        // Retry refetches coupon info, and store info when that lookup failed.
        setOnErrorViewClickListener(view -> {
            if (storeRequestFailed) requestStoreInfo(couponId);
            requestCouponInfo(couponId);
        });

        // coupon detail image
        ImagesHelper imagesHelper = AppManager.getInstance().createImagesHelper();
        ConstraintLayout.LayoutParams couponImageParams = (ConstraintLayout.LayoutParams) couponDetailImage.getLayoutParams();

        // The configured ratio replaces the layout's ratio only when it is not empty.
        if (!TextUtils.isEmpty(imagesHelper.getCouponDetail().getSize_ratio().getDimenRatio())) {
            couponImageParams.dimensionRatio = imagesHelper.getCouponDetail().getSize_ratio().getDimenRatio();
        }

        backButton.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_back_transparent_n"));
        brandImage.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));
        couponDetailImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself so the height is read only once, after the first layout pass.
                couponDetailImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                imageHeight = couponDetailImage.getHeight();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Before layout imageHeight is 0, which would divide by zero. A scroll that jumps
                // past the image bottom still sets 1; beyond it the bar is not updated.
                if (imageHeight == 0 || (scrollY > imageHeight && oldScrollY >= imageHeight)) return;
                // Alpha rises linearly with scroll. For example, imageHeight 600 and scrollY 300
                // give 0.5, while scrollY 900 is capped at 600 and gives 1.
                float alpha = (float) Math.min(scrollY, imageHeight) / (float) imageHeight;
                navBar.setAlpha(alpha);
                // change status bar color if device version is android 6.0 or above
                if (!AppManager.getInstance().getLocalConfigHelper().isParallaxImageDetailStatusBarPaddingEnabled()){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int primaryColor = ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_navigation_bar_background"));
                        getWindow().setStatusBarColor(Utility.adjustAlpha(primaryColor, alpha));
                    }
                }
            }
        });

        // init content
        titleContainer = (RelativeLayout) LayoutInflater.from(mContext).inflate(LayoutIds.couponactivity_view_coupon_detail_title, contentView, false);
        titleText = titleContainer.findViewById(ViewIds.coupon_detail_title);
        keyValueForm = titleContainer.findViewById(ViewIds.coupon_detail_keyvalue_form);
        titleText.setTextColor(AppManager.getInstance().getColor("common_detail_content_foreground_main_text"));
        // These parts are inflated without being attached; bindContentViews later hands them to
        // the ContentView.
        infoForm = (FormView) LayoutInflater.from(mContext).inflate(LayoutIds.couponactivity_view_coupon_detail_info, contentView, false);
        contentContainer = (FrameLayout) LayoutInflater.from(mContext).inflate(LayoutIds.couponactivity_view_coupon_detail_content, contentView, false);
        contentContainer.setBackgroundColor(AppManager.getInstance().getColor("html_background"));
        contentWebView = contentContainer.findViewById(ViewIds.coupon_detail_content);

        if (AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            // Single-brand setups hide the brand image, so the title keeps its layout width.
            brandImageContainer.setVisibility(View.GONE);
        } else {
            titleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    titleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // leave room for the brand image beside the title
                    titleText.getLayoutParams().width = ScreenUtils.getScreenWidth((Activity) mContext)
                            - mContext.getResources().getDimensionPixelSize(DimenIds.coupon_detail_brand_image_size)
                            - titleText.getPaddingLeft()
                            - titleText.getPaddingRight();
                    // The width is the screen minus the brand image size and both paddings, for
                    // example 1080 - 160 - 32 - 32 = 856 px. requestLayout is needed because
                    // changing the width field of LayoutParams does not re-measure by itself.
                    titleText.requestLayout();
                }
            });
        }

        // set coupon detail image shadow setting
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getFeatureImageShadowSettings(), "hide")) { // hide image shadow
            setShadowImageVisibility(false, false);
        } else { // always show image shadow
            // Any setting other than exactly "hide", including null, shows the shadow.
            setShadowImageVisibility(true, true);
        }
    }

    private void bindContentViews() {
        List<ContentViewBean> contentViewBeanList = new ArrayList<>();

        contentViewBeanList.add(new ContentViewBean(titleContainer, 102));
        contentViewBeanList.add(new ContentViewBean(infoForm, 101));
        contentViewBeanList.add(new ContentViewBean(contentContainer, 102));

        // The list order is the order the parts are passed in, and build must follow
        // setContentViewList so it works on this list.
        contentView.setContentViewList(contentViewBeanList);
        contentView.build();
    }

    private void bindTitleAndImages() {
        setNavTitleText(couponDetail.getTitle());
        titleText.setText(couponDetail.getTitle());
        // Empty or null content hides the web view instead of loading empty HTML.
        if (!TextUtils.isEmpty(couponDetail.getCouponContent())) {
            AndroidUtils.loadHtml(mContext, contentWebView, couponDetail.getCouponContent());
        } else {
            contentWebView.setVisibility(View.GONE);
        }

        ImageHelper.loadImage(mContext, couponDetailImage, couponDetail.getCouponImageUrl());
        // The brand image is loaded even in single-brand mode, where its container is hidden.
        ImageHelper.loadRoundImage(mContext, brandImage, couponDetail.getBrandImageUrl(), true);
    }

    private void bindInfoBar() {
        /* ***AvaliableStore Information*** */
        // top title
        InformationElement availableStoreTopElement = new InformationElement();
        availableStoreTopElement.setTitle(getString(AppManager.getInstance().getStringId("coupondetail_infostore")));
        availableStoreTopElement.setIndicator_visible(true);
        // bottom title
        InformationElement availableStoreBottomElement = new InformationElement();
        // Coupons valid at all brands show a fixed text instead of a store count with its unit.
        if (couponDetail.isAll_brands_avaliable()) {
            availableStoreBottomElement.setTitle(getString(AppManager.getInstance().getStringId("coupondetail_infostoreallbrands")));
        } else {
            availableStoreBottomElement.setTitle(couponDetail.getUsableStoreAmount());
            availableStoreBottomElement.setSuffix(getString(AppManager.getInstance().getStringId("coupondetail_infostoreunit")));
        }
        // availabe store Information
        InformationModel availableStoreInformation = new InformationModel();
        availableStoreInformation.setTop(availableStoreTopElement);
        availableStoreInformation.setBottom(availableStoreBottomElement);
        /* ***End of AvaliableStore Information*** */


        /* ***Amount Information*** */
        // top title
        InformationElement amountTopElement = new InformationElement();
        amountTopElement.setTitle(getString(AppManager.getInstance().getStringId("coupondetail_infoamount")));
        // bottom title
        InformationElement amountBottomElement = new InformationElement();
        amountBottomElement.setTitle(couponDetail.getCouponTotal());
        amountBottomElement.setSuffix(getString(AppManager.getInstance().getStringId("coupondetail_amountunit")));
        // amount Information
        InformationModel amountInformation = new InformationModel();
        amountInformation.setTop(amountTopElement);
        amountInformation.setBottom(amountBottomElement);
        /* ***End of Amount Information*** */


        List<InformationModel> infoList = new ArrayList<>();
        infoList.add(availableStoreInformation);
        infoList.add(amountInformation);

        InformationBar infoBar = new InformationBar(mContext)
                .setBackgroundColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_background")))
                .setItemClickListener(information -> {
                    // Entries are told apart by their top title text. Only the store entry logs an
                    // event and opens the applicable-store screen with this couponId; clicks on
                    // the amount entry do nothing.
                    if (TextUtils.equals(information.getTop().getTitle(mContext), getString(AppManager.getInstance().getStringId("coupondetail_infostore")))) {
                        CouponActivityModuleEventHelper.getInstance().couponClickAvailableStore(couponDetail.getOriginalData());
                        Postcard routeBuilder = ARouter.getInstance().build(getString(StringResourceIds.router_store_couponapplicablestore));
                        routeBuilder.withInt("coupon_applicable_store_coupon_id", couponId);
                        routeBuilder.navigation(mContext);
                    }
                })
                .setItemTopTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_second_text")))
                .setItemBottomTitleColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_emphasize_text")))
                .setItemBottomSuffixColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_background_second_text")))
                .setData(infoList);
        // The bar is built before it is wrapped in an adapter and set on the form inflated in
        // setupViews.
        infoBar.build();
        FormAdapter infoAdapter = new FormAdapter();
        infoAdapter.addItem(infoBar);
        infoForm.setAdapter(infoAdapter);
    }

    private void bindKeyValues() {
        // Rows appear in this order: duration, brand (multi-brand only), transfer (unless config
        // hides it), then each meta entry. For example, multi-brand with transfer shown and two
        // meta entries gives five rows.
        List<KeyValueBean> keyValueList = new ArrayList<>();
        KeyValueBean durationItem = new KeyValueBean();
        durationItem.setKey(getString(AppManager.getInstance().getStringId("coupondetail_duration")));
        durationItem.setValue(couponDetail.getDuration());
        keyValueList.add(durationItem);

        if (!AppManager.getInstance().getLocalConfigHelper().isSingleBrand()) {
            KeyValueBean brandItem = new KeyValueBean();
            brandItem.setKey(getString(AppManager.getInstance().getStringId("coupondetail_brands")));
            brandItem.setValue(couponDetail.getBrandName());
            keyValueList.add(brandItem);
        }

        if (!AppManager.getInstance().getLocalConfigHelper().getMyCouponTransferHidden()) {
            KeyValueBean transferItem = new KeyValueBean();
            transferItem.setKey(getString(AppManager.getInstance().getStringId("coupondetail_transfer")));
            if (couponDetail.isCanTransfer()) {
                transferItem.setValue(getString(AppManager.getInstance().getStringId("coupondetail_transferable")));
            } else {
                transferItem.setValue(getString(AppManager.getInstance().getStringId("coupondetail_nontransferable")));
            }
            keyValueList.add(transferItem);
        }

        keyValueList.addAll(couponDetail.getMeta());

        KeyValueView keyValueView = new KeyValueView(mContext)
                .setKeyValueTextSize(DimenIds.s)
                .setKeyValueTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("common_detail_content_foreground_second_text")))
                .setSeparator(AppManager.getInstance().getStringId("g_colon"))
                .addKeyValueDataList(keyValueList)
                .build();
        FormAdapter keyValueAdapter = new FormAdapter();
        keyValueAdapter.addItem(keyValueView);

        keyValueForm.setAdapter(keyValueAdapter);
    }

    private void tryRenderContent() {
        // Called after each completion; nothing happens while any tag is still pending.
        if (pendingRequests.isEmpty()) {
                // Binding is skipped when any request has set an error state.
                if (couponDetail != null && !isErrorStatus() ) {
                    // The open event is sent before binding, once per successful render.
                    CouponActivityModuleEventHelper.getInstance().openCouponDetail(couponDetail.getOriginalData());
                    bindTitleAndImages();
                    bindKeyValues();
                    bindInfoBar();
                    // Each part is filled before bindContentViews builds the parts into the
                    // ContentView.
                    bindContentViews();
                }
                // The dialog is dismissed once all requests have ended, whether or not content was
                // bound.
                dismissProgressDialog();
        }
    }
}
