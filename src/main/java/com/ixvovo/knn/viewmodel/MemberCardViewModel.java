/*
 * Loads what the member card needs from three requests and assembles one MemberCardData once
 * loading goes idle. loadAll prepares the card and barcode type, then starts the member summary
 * and profile requests; the summary's level id triggers a level-info lookup. Each callback either
 * stores its result in fields (memberName, mobile, carrierNo, levelTitle) or sets hasError and
 * posts an alert, and each adds and removes its own loading tag. When hasError is false,
 * onLoadingIdle builds the barcodes, QR code and greeting title from those fields and publishes
 * the card. toggleBarcodeType switches the view type on the same card object.
 */
package com.ixvovo.knn.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.knn.app.R;
import com.ixvovo.knn.repository.MemberRepository;
import com.ixvovo.knn.model.local.MemberCardQRCodeData;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;
import com.ixvovo.mmrmmember.model.local.MemberCardData;
import com.ixvovo.mmrmmember.viewmodel.BaseMemberCardViewModel;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;

import level.cache.LevelInformationCache;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Description: 會員卡 ViewModel
 */
public class MemberCardViewModel extends BaseMemberCardViewModel {

    private MemberRepository memberRepository = MemberRepository.getInstance();
    /**
     * memberName, mobile and carrierNo come from the profile response; levelTitle comes from the
     * level lookup.
     */
    private String memberName;
    private String mobile;
    private String carrierNo;
    private String levelTitle;
    /**
     * Becomes true when any of the three requests fails, and stays true until the next loadAll.
     */
    private boolean hasError;
    /**
     * The single card object created by initBarcodeType and filled in by onLoadingIdle and
     * toggleBarcodeType.
     */
    private MemberCardData memberCard;

    public MemberCardViewModel(Application application) {
        super(application);
        // Loading starts as soon as the view model is created.
        loadAll();
    }

    /**
     * Looks up the title for the given level id through the level cache. If the response holds no
     * entry for that id, levelTitle keeps its previous value and no error is flagged.
     */
    private void loadLevelInfo(int currentLevelId) {
        addLoadingTag("level_info");
        LevelInformationCache.getInstance().getCacheInformation(getApplication(), Collections.singletonList(currentLevelId), true, responseData -> {
            LevelInformationBean levelInformationBean = responseData.get(currentLevelId);
            if (levelInformationBean != null) {
                levelTitle = levelInformationBean.getTitle();
            }
            removeLoadingTag("level_info");
        }, (isNetworkError, errorCode, message) -> {
            // Any failed step sets hasError, and onLoadingIdle then builds no card. loadAll
            // resets it.
            hasError = true;
            RequestErrorMessage requestErrorMessage = new RequestErrorMessage(isNetworkError, errorCode, message);
            postAlert(requestErrorMessage);
            removeLoadingTag("level_info");
        });
    }

    /**
     * Appends the current hour and minute as two digits each, so "abc" at 9:05 becomes "abc0905";
     * the result changes every minute.
     */
    private String buildTimedCode(String code) {
        Calendar calendar = Calendar.getInstance();
        return code + String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.HOUR_OF_DAY)) + String.format(Locale.getDefault(), "%02d", calendar.get(Calendar.MINUTE));
    }

    private void loadProfile() {
        addLoadingTag("member_profile");
        memberRepository.loadMemberProfile(getApplication(), result -> {
            if (result.isSuccess()) {
                memberName = result.getData().getName();
                mobile = result.getData().getMobile();
                carrierNo = result.getData().getEinvoiceCarrierNo();
            } else {
                hasError = true;
                RequestErrorMessage requestErrorMessage = result.getApiError().getRequestErrorMessage();
                postAlert(requestErrorMessage);
            }
            removeLoadingTag("member_profile");
        });
    }

    private void loadMemberSummary() {
        addLoadingTag("member_summary");
        memberRepository.loadMemberSummary(getApplication(), result -> {
            if(result.isSuccess()){
                // The level lookup starts before the "member_summary" tag is removed. Its
                // "level_info" tag is therefore already registered, and at least one tag stays
                // pending across the handover.
                loadLevelInfo(result.getData().getLevel_summary().getCurrent_level().getLevel_id());
            } else {
                hasError = true;
                RequestErrorMessage requestErrorMessage = result.getApiError().getRequestErrorMessage();
                postAlert(requestErrorMessage);
            }
            removeLoadingTag("member_summary");
        });
    }

    /**
     * Starts a fresh card and reads the default barcode type from local config. "qrcode" selects
     * type 2 and "linear" selects type 1; any other value sets neither, leaving the type as it
     * was.
     */
    private void initBarcodeType() {
        memberCard = new MemberCardData();
        if(TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getMemberCardDefaultBarcodeType(),"qrcode")){
            setBarcodeType(2);
            memberCard.setBarcodeViewType(2);
        }
        if(TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getMemberCardDefaultBarcodeType(),"linear")){
            setBarcodeType(1);
            memberCard.setBarcodeViewType(1);
        }
    }

    @Override
    public void toggleBarcodeType() {
        // A current type of 1 switches to 2; any other value, including null before any type was
        // set, switches to 1.
        Integer type = (Integer) getBarcodeTypeData().getValue();
        if (type != null && type == 1) {
            setBarcodeType(2);
            memberCard.setBarcodeViewType(2);
        } else {
            setBarcodeType(1);
            memberCard.setBarcodeViewType(1);
        }
        // memberCard is reused, so the barcode data built in onLoadingIdle stays on the card
        // after a toggle.
        setMemberCard(memberCard);
    }

    @Override
    public void clearMemberCard() {
        setMemberCard((MemberCardData) null);
    }

    @Override
    public void loadMemberCard() {
    }

    @Override
    protected void onLoadingIdle() {
        // The card is built from whatever the callbacks stored; levelTitle may still be unset if
        // the level lookup returned no entry.
        if (!hasError) {

            // Barcode build set up
            BarcodeDataBean memberNoBarcode = new BarcodeDataBean();
            memberNoBarcode.setTopText(getApplication().getString(R.string.membercard_memberno));
            memberNoBarcode.setCode(buildTimedCode(mobile));
            memberNoBarcode.setBottomText(mobile);

            BarcodeDataBean carrierNoBarcode = new BarcodeDataBean();
            carrierNoBarcode.setTopText(getApplication().getString(R.string.membercard_carrierno));
            carrierNoBarcode.setCode(carrierNo);
            carrierNoBarcode.setBottomText(carrierNo);

            List<BarcodeDataBean> barcodeDataList = new ArrayList<>();
            barcodeDataList.add(memberNoBarcode);
            // The carrier barcode is listed only when a carrier number exists, but the QR payload
            // below always includes the carrier field.
            if (!TextUtils.isEmpty(carrierNo)) {
                barcodeDataList.add(carrierNoBarcode);
            }
            // end build barcode data

            // QR code build set up
            MemberCardQRCodeData qrCodeData = new MemberCardQRCodeData();
            KeyValueBean cardInfoBean = new KeyValueBean();
            cardInfoBean.setKey(getApplication().getString(R.string.g_cardinfo_mobilekey));
            cardInfoBean.setValue(buildTimedCode(mobile));
            qrCodeData.setCard_info(Collections.singletonList(cardInfoBean));
            qrCodeData.setEinvoice_carrier_no(carrierNo);

            BarcodeDataBean barcodeDataBean = new BarcodeDataBean();
            barcodeDataBean.setCode(new Gson().toJson(qrCodeData));
            // end build QR code data

            // Barcode data build set up
            BarcodeData barcodeData = new BarcodeData();
            barcodeData.setQrCode(barcodeDataBean);
            barcodeData.setBarcodeData(barcodeDataList);
            // end Barcode data build

            memberCard.setBarcodeData(barcodeData);
            // The greeting is formatted from the level title and the member name, in that order.
            memberCard.setTitle(getApplication().getString(R.string.membercard_greeting, levelTitle, memberName));

            setMemberCard(memberCard);
        }
    }

    public void loadAll() {
        // initBarcodeType must run first: it creates memberCard, which the load callbacks' idle
        // handling and toggleBarcodeType write into.
        initBarcodeType();
        hasError = false;
        loadMemberSummary();
        loadProfile();
    }
}
