/*
 * Coupon use page that takes its barcode and QR code from CouponCodeViewModel: the view model is
 * bound after the base onCreate, and each barcode request observes the view model's barcode data
 * before asking it to load the coupon.
 */
package com.ixvovo.knn.view.coupon;

import android.os.Bundle;

import com.ixvovo.knn.viewmodel.CouponCodeViewModel;
import com.ixvovo.mmrmmycoupon.CouponCodeActivity;

/**
 * 自訂優惠劵使用頁
 */
public class CustomCouponCodeActivity extends CouponCodeActivity {

    private CouponCodeViewModel couponViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
    }

    /**
     * 繫結／監聽 元件
     */
    private void bindViews() {
        couponViewModel = getViewModelProvider().get(CouponCodeViewModel.class);
        observeDefaultLiveData(couponViewModel);
    }

    @Override
    protected void generateBarcodes(String couponNo, BarcodeReadyListener barcodeReadyListener) {
        // The observer copies both codes into the page's barcode data before signalling that the
        // barcodes are ready.
        couponViewModel.getBarcodeLive().observe(this, data -> {
            getBarcodeData().setBarcodeData(data.getBarcodeData());
            getBarcodeData().setQrCode(data.getQrCode());
            barcodeReadyListener.onReady();
        });

        couponViewModel.loadCoupon(couponNo);
    }
}
