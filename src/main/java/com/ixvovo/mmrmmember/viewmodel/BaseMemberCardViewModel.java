/*
 * Abstract base for member card screens that holds three LiveData values for views to observe: a
 * loading flag, a barcode type and the card. Subclasses write them through the protected setters
 * and implement loading, clearing and barcode toggling. Views read them only through the LiveData
 * getters.
 */
package com.ixvovo.mmrmmember.viewmodel;

import androidx.lifecycle.MutableLiveData;
import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;

import com.ixvovo.mmrmbase.viewmodel.BaseViewModel;
import com.ixvovo.mmrmmember.model.local.MemberCardData;

public abstract class BaseMemberCardViewModel extends BaseViewModel {

    private MutableLiveData<Boolean> cardLoading = new MutableLiveData<>();

    private MutableLiveData<Integer> barcodeType = new MutableLiveData<>();

    private MutableLiveData<MemberCardData> memberCard = new MutableLiveData<>();

    public BaseMemberCardViewModel(Application application) {
        super(application);
        // Starting at false rather than leaving the flag unset gives observers a value as soon as
        // they subscribe.
        cardLoading.setValue(false);
    }

    protected void setMemberCard(MemberCardData memberCard){
        this.memberCard.setValue(memberCard);
    }

    protected void setBarcodeType(int barcodeType){
        this.barcodeType.setValue(barcodeType);
    }

    public abstract void loadMemberCard();

    public abstract void toggleBarcodeType();

    public LiveData<Integer> getBarcodeTypeData(){
        return barcodeType;
    }

    public LiveData<MemberCardData> getMemberCardData() { return memberCard; }

    /**
     * The application context that the card requests and the level lookup run with.
     */
    protected Context getContext() {
        return getApplication();
    }

    public LiveData<Boolean> getCardLoading() {
        return cardLoading;
    }

    public abstract void clearMemberCard();


}
