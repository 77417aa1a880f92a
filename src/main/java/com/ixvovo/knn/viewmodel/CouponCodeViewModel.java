/*
 * Turns a coupon number and the signed-in member's profile into the barcode set shown for a
 * coupon. loadCoupon requests the profile, and only on success does buildBarcodes combine the
 * coupon number with the profile's mobile and e-invoice carrier number, publishing one BarcodeData
 * through barcodeLive. On failure an alert is posted and barcodeLive keeps its previous value. The
 * "member_profile" loading tag brackets the request and is removed in both outcomes.
 */
package com.ixvovo.knn.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.knn.app.R;
import com.ixvovo.knn.repository.MemberRepository;
import com.ixvovo.knn.model.local.CouponCodeQRCodeData;
import com.ixvovo.mmrmbase.viewmodel.BaseViewModel;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Description: 優惠碼ViewModel
 */
public class CouponCodeViewModel extends BaseViewModel {

    private MemberRepository couponRepository = MemberRepository.getInstance();
    /**
     * Holds the latest barcode set. Only buildBarcodes sets it, so it stays empty until a profile
     * load succeeds.
     */
    private MutableLiveData<BarcodeData> barcodeLive = new MutableLiveData<>();

    public CouponCodeViewModel(Application application) {
        super(application);
    }

    /**
     * Builds the linear barcodes in display order: coupon number, member number, then the carrier
     * number only when it is non-empty. The QR code carries all three values as JSON, even when
     * the carrier number is empty.
     */
    private void buildBarcodes(String couponNo, String mobile, String einvoiceCarrierNo) {
        List<BarcodeDataBean> barcodeDataBeanList = new ArrayList<>();
        BarcodeDataBean couponNoBarcode = new BarcodeDataBean();
        couponNoBarcode.setTopText(getApplication().getString(R.string.couponcode_couponnumber));
        couponNoBarcode.setCode(couponNo);
        couponNoBarcode.setBottomText(couponNo);

        BarcodeDataBean memberNoBarcode = new BarcodeDataBean();
        memberNoBarcode.setTopText(getApplication().getString(R.string.couponcode_memberno));
        // The scanned code gets an hour-minute suffix while the caption shows the bare mobile
        // number, so the code changes every minute.
        memberNoBarcode.setCode(appendTimeSuffix(mobile));
        memberNoBarcode.setBottomText(mobile);

        BarcodeDataBean einvoiceCarrierNoBarcode = new BarcodeDataBean();
        einvoiceCarrierNoBarcode.setTopText(getApplication().getString(R.string.couponcode_carrierno));
        einvoiceCarrierNoBarcode.setCode(einvoiceCarrierNo);
        einvoiceCarrierNoBarcode.setBottomText(einvoiceCarrierNo);

        barcodeDataBeanList.add(couponNoBarcode);
        barcodeDataBeanList.add(memberNoBarcode);

        // The carrier barcode is built before this check but is only listed when a carrier number
        // exists.
        if (!TextUtils.isEmpty(einvoiceCarrierNo)) {
            barcodeDataBeanList.add(einvoiceCarrierNoBarcode);
        }

        // QR code build set up
        CouponCodeQRCodeData qrCodeData = new CouponCodeQRCodeData();

        KeyValueBean cardInfoBean = new KeyValueBean();
        cardInfoBean.setKey(getApplication().getString(R.string.g_cardinfo_mobilekey));
        cardInfoBean.setValue(appendTimeSuffix(mobile));
        qrCodeData.setCard_info(Collections.singletonList(cardInfoBean));

        qrCodeData.setCoupon_no(couponNo);
        qrCodeData.setEinvoice_carrier_no(einvoiceCarrierNo);

        BarcodeDataBean barcodeDataBean = new BarcodeDataBean();
        // The QR payload is the Gson serialisation of qrCodeData; only the code is set, with no
        // top or bottom text.
        barcodeDataBean.setCode(new Gson().toJson(qrCodeData));
        // end build QR code data

        BarcodeData barcodeData = new BarcodeData();
        barcodeData.setBarcodeData(barcodeDataBeanList);
        barcodeData.setQrCode(barcodeDataBean);

        barcodeLive.setValue(barcodeData);
    }

    /**
     * Appends the current local time as a two-digit hour (24-hour) and a two-digit minute. For
     * example, "abc" at 9:05 becomes "abc0905", and at 21:40 it becomes "abc2140".
     */
    private String appendTimeSuffix(String code) {
        Calendar calendar = Calendar.getInstance();
        return code + String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.HOUR_OF_DAY)) + String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE));
    }

    /**
     * The callback captures the coupon number and uses it once the profile arrives.
     */
    public void loadCoupon(final String couponNo) {
        addLoadingTag("member_profile");
        couponRepository.fetchMemberProfile(getApplication(), result -> {
            if (result.isSuccess()) {
                buildBarcodes(couponNo, result.getData().getMobile(), result.getData().getEinvoiceCarrierNo());
            } else {
                RequestErrorMessage requestErrorMessage = result.getApiError().getRequestErrorMessage();
                postAlert(requestErrorMessage);
            }
            removeLoadingTag("member_profile");
        });
    }

    public MutableLiveData<BarcodeData> getBarcodeLive() {
        return barcodeLive;
    }
}
