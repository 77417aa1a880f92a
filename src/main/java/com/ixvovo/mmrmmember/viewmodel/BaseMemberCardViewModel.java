package com.ixvovo.mmrmmember.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.r;

import com.ixvovo.mmrmbase.viewmodel.BaseViewModel;
import com.ixvovo.mmrmmember.model.local.MemberCardData;

/**
 * Exposes the card, barcode type and loading flag read-only to observers. Only subclasses write
 * the card and type, through the protected setters.
 */
public abstract class BaseMemberCardViewModel extends BaseViewModel {

    /**
     * This flag gets its first value in the constructor, and no setter is exposed. Only this class
     * writes it.
     */
    private r<Boolean> loadingState2 = new r<>();

    private r<Integer> barcodeType = new r<>();

    private r<MemberCardData> memberCard = new r<>();

    public BaseMemberCardViewModel(Application application) {
        super(application);
        loadingState2.a(false);
    }

    protected void setMemberCard(MemberCardData memberCard){
        this.memberCard.a(memberCard);
    }

    protected void setBarcodeType(int barcodeType){
        this.barcodeType.a(barcodeType);
    }

    public abstract void loadMemberCard();

    public abstract void toggleBarcodeType();

    public LiveData<Integer> getBarcodeTypeData(){
        return barcodeType;
    }

    public LiveData<MemberCardData> getMemberCardData() { return memberCard; }

    public LiveData<Boolean> getLoadingState2() {
        return loadingState2;
    }

    /**
     * Subclasses use this to publish an empty card.
     */
    public abstract void clearMemberCard();


}
