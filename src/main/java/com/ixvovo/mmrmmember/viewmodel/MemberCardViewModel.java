/*
 * Assembles a member card after a login check. When the member is logged in, it fetches card
 * codes, profile and summary, and the summary's level id drives a further title lookup. All
 * results are written into one MemberCardData field, and each step holds a loading tag while it
 * runs. The barcode type is taken from local config before each load and can be flipped later
 * without fetching again.
 */
package com.ixvovo.mmrmmember.viewmodel;

import com.annimon.stream.Stream;
import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.mmrmbase.helper.LoginCheckerReflectHelper;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.model.local.BarcodeData;
import com.ixvovo.mmrmbase.model.local.BarcodeDataBean;
import com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData;
import com.ixvovo.mmrmbase.model.local.RequestErrorMessage;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardBody;
import com.ixvovo.mmrmmember.model.backend.data.GetMemberCardResponse;
import com.ixvovo.mmrmmember.model.local.MemberCardData;
import com.ixvovo.mmrmmember.network.MemberAPI;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileResponse;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.ixvovo.mmrmnetwork.model.member.MemberSummaryResponse;

import level.cache.LevelInformationCache;
import member.network.MemberApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills memberCard from three parallel requests plus a level lookup. It publishes the card only
 * once all loading tags are gone and no request failed.
 */
public class MemberCardViewModel extends BaseMemberCardViewModel {

    /**
     * Working copy filled by the callbacks; initBarcodeType replaces it at the start of each load,
     * and setMemberCard publishes this same reference.
     */
    private MemberCardData memberCard;

    /**
     * Set by any failure and cleared only when the login check reports a logged-in state, so an
     * earlier failure still blocks publishing until that point.
     */
    private boolean hasError;

    private RequestCallback memberCardCallback = new RequestCallback<GetMemberCardResponse>() {
        @Override
        public void onRequestSuccess(GetMemberCardResponse response) {

            //由card_info的key-value組成BarcodeData
            List<BarcodeDataBean> barcodeData = new ArrayList<>(
                    Stream.of(response.getData().getCode_info().getCard_info())
                            .map(rightLeft -> {
                                // Each card_info entry becomes a linear barcode: the key is the
                                // top label, and the value is both the encoded content and the
                                // bottom label.
                                BarcodeDataBean barcodeDataBean = new BarcodeDataBean();
                                barcodeDataBean.setTopText(rightLeft.getKey());
                                barcodeDataBean.setCode(rightLeft.getValue());
                                barcodeDataBean.setBottomText(rightLeft.getValue());
                                return barcodeDataBean;
                            }).toList()
            );

            //由code_info的JSON組成QR code的BarcodeDataBean
            BarcodeDataBean qrBarcodeBean = new BarcodeDataBean();
            // The QR payload is the whole code_info object serialized by Gson to JSON, so it
            // carries the card_info pairs together with any other code_info fields.
            qrBarcodeBean.setCode(new Gson().toJson(response.getData().getCode_info()));

            BarcodeData cardBarcodeData = new BarcodeData();
            cardBarcodeData.setQrCode(qrBarcodeBean);
            cardBarcodeData.setBarcodeData(barcodeData);
            memberCard.setBarcodeData(cardBarcodeData);
        }


        @Override
        public void onRequestDone(String requestTag) {
            removeLoadingTag(requestTag);
        }

        @Override
        public void onRequestFailure(boolean requestDone, String requestTag, String msg) {
            // Failure records the error and shows an alert; tag removal is left to onRequestDone.
            hasError = true;
            RequestErrorMessage message = new RequestErrorMessage(requestDone, requestTag, msg);
            postAlert(message);
        }
    };

    private RequestCallback profileCallback = new RequestCallback<GetMemberProfileResponse>() {
        @Override
        public void onRequestSuccess(GetMemberProfileResponse response) {
            memberCard.setTitle(response.getData().getName());
            memberCard.setPhotoImageUrl(response.getData().getPhoto().getUrl());
        }


        @Override
        public void onRequestDone(String requestTag) {
            removeLoadingTag(requestTag);
        }

        @Override
        public void onRequestFailure(boolean requestDone, String requestTag, String msg) {
            hasError = true;
            RequestErrorMessage message = new RequestErrorMessage(requestDone, requestTag, msg);
            postAlert(message);
        }
    };

    private RequestCallback summaryCallback = new RequestCallback<MemberSummaryResponse>() {
        @Override
        public void onRequestSuccess(MemberSummaryResponse response) {
            // The level id read here starts a separate lookup that supplies the card's subtitle.
            int levelId = response.getData().getLevel_summary().getCurrent_level().getLevel_id();
            loadLevelTitle(levelId);
        }


        @Override
        public void onRequestDone(String requestTag) {
            removeLoadingTag(requestTag);
        }

        @Override
        public void onRequestFailure(boolean requestDone, String requestTag, String msg) {
            hasError = true;
            RequestErrorMessage message = new RequestErrorMessage(requestDone, requestTag, msg);
            postAlert(message);
        }
    };

    public MemberCardViewModel(Application application){
        super(application);
    }

    private void loadLevelTitle(int levelID){
        // The cache class name is the lookup's tag, distinct from the request tags, which are the
        // names of the anonymous callback classes.
        final String tag = LevelInformationCache.getInstance().getClass().getName();
        List<Integer> levelIds = new ArrayList<>();
        levelIds.add(levelID);
        addLoadingTag(tag);
        LevelInformationCache.getInstance().getCacheInformation(getContext(), levelIds, true, result -> {
            LevelInformationBean information = result.get(levelID);
            // A level missing from the result leaves the subtitle unset rather than failing the
            // load.
            if (information != null) {
                memberCard.setSubtitle(information.getTitle());
            }
            removeLoadingTag(tag);
        }, (requestDone, errorTag, msg) -> {
            // Unlike the request callbacks, both branches of the lookup remove its tag themselves
            // after recording the outcome.
            hasError = true;
            postAlert(new RequestErrorMessage(requestDone, errorTag, msg));
            removeLoadingTag(tag);
        });
    }

    private void loadMemberCardData(){
        GetMemberCardBody body = new GetMemberCardBody();

        // Each anonymous callback has a distinct class name, so the three requests add three
        // different tags.
        addLoadingTag(memberCardCallback.getClass().getName());
        MemberAPI.getInstance().getMemberCard(body, new RequestObserver<>(getContext(), memberCardCallback));
    }

    private void loadMemberProfile(){
        GetMemberProfileBody body = new GetMemberProfileBody(
                MemberHelper.getMemberAccessToken(getContext()));

        addLoadingTag(profileCallback.getClass().getName());
        MemberApi.getInstance().requestMemberProfile(body, new RequestObserver(getContext(), profileCallback));
    }

    private void loadMemberSummary(){
        MemberSummaryBody body = new MemberSummaryBody(
                MemberHelper.getMemberAccessToken(getContext()));

        addLoadingTag(summaryCallback.getClass().getName());
        MemberApi.getInstance().requestMemberSummary(body, new RequestObserver(getContext(), summaryCallback));
    }

    private void initBarcodeType(){
        memberCard = new MemberCardData();
        // The config value picks the type: qrcode gives 2 and linear gives 1. Any other value
        // leaves the published type as it was and the new card at its default view type.
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getMemberCardDefaultBarcodeType(), "qrcode")) {
            setBarcodeType(2);
            memberCard.setBarcodeViewType(2);
        }
        if (TextUtils.equals(AppManager.getInstance().getLocalConfigHelper().getMemberCardDefaultBarcodeType(), "linear")) {
            setBarcodeType(1);
            memberCard.setBarcodeViewType(1);
        }
    }

    @Override
    protected void onLoadingIdle() {
        // After a failure no new card is published, so observers keep the previously published
        // value.
        if (!hasError){
            setMemberCard(memberCard);
        }
    }

    @Override
    public void toggleBarcodeType() {
        Integer type = getBarcodeTypeData().getValue();
        // Null or any value other than 1 switches to 1: from 1 the result is 2, and from 2 or no
        // value it is 1.
        if (type != null && type ==1){
            setBarcodeType(2);
            memberCard.setBarcodeViewType(2);
        }else{
            setBarcodeType(1);
            memberCard.setBarcodeViewType(1);
        }
        // The card is republished at once with the new view type, without fetching again.
        setMemberCard(memberCard);
    }

    @Override
    public void clearMemberCard() {
        setMemberCard(null);
    }

    @Override
    public void loadMemberCard() {

        Boolean cardLoading = getCardLoading().getValue();
        // Returns early while the flag is true; a null flag counts as not loading.
        if (cardLoading != null && cardLoading) {
            return;
        }

        initBarcodeType();

        LoginCheckWithMMRMLoginRetryData loginCheckData = new LoginCheckWithMMRMLoginRetryData(new LoginCheckerReflectHelper.MMRMLoginRetryListener() {

            @Override
            public void onStart() {
                // The login check holds the fixed tag login_check from onStart to onFinish.
                addLoadingTag("login_check");
            }

            @Override
            public void onFinish() {
                removeLoadingTag("login_check");
            }

            @Override
            public void onStateLogin() {
                //init
                hasError = false;

                // load api data
                loadMemberCardData();
                // The three requests start one after another without waiting for each other's
                // results.
                loadMemberProfile();
                loadMemberSummary();
            }

            // Nothing is requested, and memberCard carries only the barcode view type.
            @Override
            public void onStateNonLogin() {
                // Do nothing
            }
        });

        postLoginRetryCheck(loginCheckData);
    }
}
