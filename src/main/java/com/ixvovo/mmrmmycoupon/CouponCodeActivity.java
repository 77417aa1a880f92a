/*
 * Shows a coupon's code full screen as either a linear barcode or a QR code, and lets the user
 * switch between the two. onCreate parses the coupon JSON from the intent and picks the starting
 * type from local config. It then binds and styles the views. Once the pager has been laid out and
 * has a height, generateBarcodes fills barcodeData and calls refreshBarcodes through
 * BarcodeReadyListener, which builds the pager's pages for the current type. onResume raises the
 * screen brightness to 255, and onStop restores the value saved when the screen resumed.
 */
package com.ixvovo.mmrmmycoupon;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.BaseActivity;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.formitem.BarcodeView;
import com.ixvovo.mmrmbase.helper.ImageHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.widget.FullBarcode;
import com.ixvovo.mmrmbase.widget.GeneralPagerAdapter;
import com.ixvovo.mmrmmycouponapi.model.local.CouponCodeQRCodeData;
import com.ixvovo.mmrmmycouponapi.model.local.MyCouponData;
import com.ixvovo.wmaformview.FormView;
import com.ixvovo.wmaformview.adapter.FormAdapter;

import app.helper.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class CouponCodeActivity extends BaseActivity {

    private ConstraintLayout rootLayout;
    private ImageView closeButton;
    private ImageView brandImage;
    private TextView titleText;
    private TextView durationText;
    private ImageView cardTopImage;
    private ViewPager barcodePager;
    private CircleIndicator pagerIndicator;
    private TextView viewTypeText;
    /**
     * Parsed from the "coupon_code_coupon_info" extra, or an empty MyCouponData when that extra is
     * empty.
     */
    private MyCouponData coupon;
    private BarcodeData barcodeData;
    /**
     * Set once, in the first global layout pass. getItemsPerPage divides it to decide how many
     * barcodes fit on one page.
     */
    private int pagerHeight;
    /**
     * The window's brightness as a float, saved in onResume and multiplied by 255 when it is
     * restored in onStop.
     */
    private float originalBrightness;
    private BarcodeReadyListener barcodeReadyListener;
    // 1: linear barcode, 2: QR code
    private int barcodeType;

    private void bindViews() {
        rootLayout = findViewById(R.id.root_layout);
        closeButton = findViewById(R.id.btn_close);
        brandImage = findViewById(R.id.coupon_code_brand_image);
        viewTypeText = findViewById(R.id.view_type);
        titleText = findViewById(R.id.coupon_code_title);
        durationText = findViewById(R.id.coupon_code_duration);
        barcodePager = findViewById(R.id.barcode_pager);
        pagerIndicator = findViewById(R.id.pager_indicator);
        cardTopImage = findViewById(R.id.card_top);
    }

    /**
     * Only the config values "linear" and "qrcode" set barcodeType. Any other value leaves it at
     * 0, and then refreshBarcodes builds no pages until the first toggle switches it to 1.
     */
    private void readIntent() {
        barcodeData = new BarcodeData();
        if (getIntent() != null && getIntent().getExtras() != null) {
            String couponInfo = getIntent().getExtras().getString("coupon_code_coupon_info");
            if (!TextUtils.isEmpty(couponInfo)) {
                Gson gson = new Gson();
                coupon = gson.fromJson(couponInfo, MyCouponData.class);
            } else {
                coupon = new MyCouponData();
            }
        }

        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getMyCouponCardDefaultBarcodeType(), "linear")) {
            barcodeType = 1;
        }

        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getMyCouponCardDefaultBarcodeType(), "qrcode")) {
            barcodeType = 2;
        }
    }

    private void setupViews() {
        BaseMyApplication.addMemberCardBlockList(this.getClass().getSimpleName());
        // Both the close button and the type label are wired here. The label's click switches the
        // barcode type and rebuilds the pages.
        closeButton.setOnClickListener(v -> onBackPressed());
        titleText.setText(coupon.getTitle());
        durationText.setText(getString(AppManager.getInstance().getStringId("couponcode_duration"), coupon.getDuration()));

        rootLayout.setBackgroundResource(AppManager.getInstance().getMipmapId("img_mycoupon_code_bg_n"));
        brandImage.setBackgroundColor(AppManager.getInstance().getColor("image_placeholder"));
        cardTopImage.setBackgroundResource(AppManager.getInstance().getMipmapId("img_mycoupon_code_top_n"));

        titleText.setTextColor(AppManager.getInstance().getColor("card_coupon_card_header_title_text"));
        durationText.setTextColor(AppManager.getInstance().getColor("card_coupon_card_header_content_text"));

        barcodePager.setBackgroundResource(AppManager.getInstance().getMipmapId("img_mycoupon_code_bottom_n"));
        closeButton.setImageResource(AppManager.getInstance().getMipmapId("btn_nav_close_mycouponcode_n"));

        viewTypeText.setTextColor(AppManager.getInstance().getColor("fixed_white"));
        viewTypeText.setOnClickListener(v -> toggleBarcodeType());

        barcodeReadyListener = this::refreshBarcodes;

        ImageHelper.loadRoundImage(mContext, brandImage, coupon.getCouponImageUrl(), true);

        // Barcode generation waits for the first layout pass because the pager has no height
        // before it. The listener removes itself so the barcodes are generated only once.
        barcodePager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                barcodePager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                pagerHeight = barcodePager.getHeight();
                generateBarcodes(coupon.getCouponCode(), barcodeReadyListener);
            }
        });

    }

    /**
     * Integer division: for example, a 600 px pager with 180 px items fits 3 per page, and the
     * remainder is dropped.
     */
    protected int getItemsPerPage(int itemHeight) {
        return pagerHeight / itemHeight;
    }

    protected BarcodeData getBarcodeData() {
        return barcodeData;
    }

    /**
     * Builds one linear entry, with a translated label above and the code itself below, and one QR
     * entry whose content is the JSON form of a CouponCodeQRCodeData holding the code. It then
     * calls readyListener at once, on the same thread.
     */
    protected void generateBarcodes(String code, BarcodeReadyListener readyListener) {
        BarcodeDataBean dataBean = new BarcodeDataBean();
        dataBean.setTopText(getString(AppManager.getInstance().getStringId("couponcode_couponnumber")));
        dataBean.setCode(code);
        dataBean.setBottomText(code);

        CouponCodeQRCodeData qrCodeData = new CouponCodeQRCodeData();
        qrCodeData.setCoupon_no(code);
        BarcodeDataBean qrCodeDataBean = new BarcodeDataBean();


        Gson gson = new Gson();
        qrCodeDataBean.setCode(gson.toJson(qrCodeData));
        barcodeData.setQrCode(qrCodeDataBean);
        barcodeData.setBarcodeData(Collections.singletonList(dataBean));

        readyListener.onReady();
    }

    /**
     * Rebuilds every pager page from barcodeData for the current type. The label always names the
     * other type, the one a tap switches to.
     */
    protected void refreshBarcodes() {
        if (barcodeType == 1) {
            viewTypeText.setText(AppManager.getInstance().getStringId("couponcode_b_2dbarcode"));
        }

        if (barcodeType == 2) {
            viewTypeText.setText(AppManager.getInstance().getStringId("couponcode_b_1dbarcode"));
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        List<View> barcodePages = new ArrayList<>();
        FormView formView = new FormView(mContext);
        formView.setGravity(Gravity.CENTER);
        formView.setOrientation(LinearLayout.VERTICAL);
        formView.setLayoutParams(layoutParams);
        FormAdapter formAdapter = new FormAdapter();

        // Linear codes are split into pages of itemsPerPage entries. A new page starts whenever i
        // % itemsPerPage is 0, so for example 5 codes at 2 per page start pages at i = 0, 2 and 4,
        // giving 3 pages.
        if (barcodeType == 1) {
            int barcodeHeight = getResources().getDimensionPixelSize(R.dimen.mycoupon_coupon_code_barcode_item_size);
            ViewGroup.LayoutParams barcodeLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barcodeHeight);
            int itemsPerPage = getItemsPerPage(barcodeHeight);
            for (int i = 0; i < barcodeData.getBarcodeData().size(); i++) {
                BarcodeDataBean dataBean = barcodeData.getBarcodeData().get(i);
                if (i % itemsPerPage == 0) {
                    formView = new FormView(mContext);
                    formView.setGravity(Gravity.CENTER);
                    formView.setOrientation(LinearLayout.VERTICAL);
                    formView.setLayoutParams(layoutParams);
                    formAdapter = new FormAdapter();
                    formView.setAdapter(formAdapter);
                    barcodePages.add(formView);
                }

                BarcodeView barcodeView = new BarcodeView(mContext)
                        .setTopText(dataBean.getTopText()).setTopTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("barcode_text"))).setTopTextSize(R.dimen.xs)
                        .setBottomText(dataBean.getBottomText()).setBottomTextColor(ContextCompat.getColor(mContext, AppManager.getInstance().getColorId("barcode_text"))).setBottomTextSize(R.dimen.xxxs);
                barcodeView.getView().setLayoutParams(barcodeLayoutParams);
                formAdapter.addItem(barcodeView);

                // The barcode image is chosen by the entry's type string. Any other type gets no
                // image.
                switch (dataBean.getBarcodeType()) {
                    case "type_39":
                        barcodeView.setBarcode39ImageContent(dataBean.getCode());
                        break;
                    case "type_93":
                        barcodeView.setBarcode93ImageContent(dataBean.getCode());
                        break;
                    case "type_128":
                        barcodeView.setBarcode128ImageContent(dataBean.getCode());
                        break;
                }

                // Tapping any barcode opens the full-screen view of all the barcode data, not just
                // the tapped entry.
                barcodeView.setOnClickListener(view -> {
                    FullBarcode.newInstance(mContext).showCouponCode(barcodeData);
                });
                formAdapter.notifyChanged();
            }
        }

        // The QR page reuses the FormView created at the top of the method. The page is added even
        // when the QR content is empty, in which case it has no items.
        if (barcodeType == 2) {
            // qrCode
            BarcodeDataBean qrCodeBean = barcodeData.getQrCode();
            if (!TextUtils.isEmpty(qrCodeBean.getCode())) {
                formAdapter.addItem(new BarcodeView(mContext)
                        .setQRCodeImageContent(barcodeData.getQrCode().getCode()));

                formView.setAdapter(formAdapter);
            }

            barcodePages.add(formView);
        }

        GeneralPagerAdapter pagerAdapter = new GeneralPagerAdapter(barcodePages);
        barcodePager.setAdapter(pagerAdapter);

        pagerIndicator.setViewPager(barcodePager);

        // With fewer than two pages there is nothing to swipe between, so the indicator is hidden.
        if (barcodePages.size() < 2) {
            pagerIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Any value other than 1, including the unset 0, switches to the linear type (1).
     */
    public void toggleBarcodeType() {
        if (barcodeType == 1) {
            barcodeType = 2;
        } else {
            barcodeType = 1;
        }
        refreshBarcodes();
    }

    @Override
    protected int getContentView() {
        return R.layout.mycoupon_activity_my_coupon_code;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        bindViews();
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setGACurrentScreen(getString(StringIds.screen_couponcode));
        // The brightness is saved on every resume, before it is forced to 255, so onStop restores
        // whatever was in effect when the screen came back.
        originalBrightness = getWindow().getAttributes().screenBrightness;
        AndroidUtils.setScreenBrightness((Activity) mContext, 255);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AndroidUtils.setScreenBrightness((Activity) mContext, (int) (originalBrightness * 255));
    }

    /**
     * Called by generateBarcodes once barcodeData holds both the linear and QR entries. Here it is
     * bound to refreshBarcodes.
     */
    public interface BarcodeReadyListener {
        void onReady();
    }
}
