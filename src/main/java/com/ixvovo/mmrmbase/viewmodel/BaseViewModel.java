/*
 * Shared ViewModel base that exposes UI signals as LiveData. One-shot events carry alerts and
 * login checks, and persistent integers carry the loading and view states. Subclasses post through
 * protected methods, and observers use the public getters, which return read-only LiveData.
 * Loading is tracked as a list of tags. Adding or removing a tag recomputes the state: 1 while any
 * tag remains, otherwise 0, with onLoadingIdle called first. Every update uses setValue, so all of
 * them must be made on the main thread.
 */
package com.ixvovo.mmrmbase.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.model.local.AlertMessage;
import com.ixvovo.mmrmbase.model.local.LoginCheckData;
import com.ixvovo.mmrmbase.model.local.LoginCheckWithMMRMLoginRetryData;
import com.ixvovo.mmrmbase.model.local.MMRMVMViewStatusEnum;
import com.ixvovo.mmrmbase.model.local.SingleEvent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseViewModel extends AndroidViewModel {

    /**
     * This is a list, not a set, so a tag added twice needs two removals. For example, adding "a"
     * twice and removing it once leaves the state at 1.
     */
    private List<String> loadingTags = new ArrayList<>();
    private MutableLiveData<SingleEvent<AlertMessage>> alertMessage = new MutableLiveData<>();
    private MutableLiveData<SingleEvent<AlertMessage>> secondaryAlertMessage = new MutableLiveData<>();
    private MutableLiveData<Integer> loadingState = new MutableLiveData<>();
    private MutableLiveData<Integer> viewStatus = new MutableLiveData<>();
    private MutableLiveData<SingleEvent<LoginCheckWithMMRMLoginRetryData>> loginRetryCheck = new MutableLiveData<>();
    private MutableLiveData<SingleEvent<LoginCheckData>> loginCheck = new MutableLiveData<>();

    public BaseViewModel(Application application) {
        super(application);
        // Both states start at 0, so observers get 0 instead of null the first time they observe.
        loadingState.setValue(0);
        viewStatus.setValue(0);
    }

    protected void setViewStatus(@MMRMVMViewStatusEnum.MMRMVMViewStatusEnumDef int viewStatusType) {
        viewStatus.setValue(viewStatusType);
    }

    public void trackScreen(Context context, String screenName) {
        // Does nothing unless the context is an Activity and the screen name is non-empty. The
        // class-override argument is passed as null.
        if (context instanceof Activity && !TextUtils.isEmpty(screenName)) {
            FirebaseAnalytics.getInstance(context).setCurrentScreen((Activity) context, screenName, null);
        }
    }

    protected void postAlert(AlertMessage alertMessage) {
        // Each call wraps the message in a new SingleEvent, even when it equals the previous one.
        this.alertMessage.setValue(new SingleEvent<AlertMessage>(alertMessage));
    }

    protected void postLoginCheck(LoginCheckData loginCheckData) {
        this.loginCheck.setValue(new SingleEvent<LoginCheckData>(loginCheckData));
    }

    protected void postLoginRetryCheck(LoginCheckWithMMRMLoginRetryData loginCheckWithMMRMLoginRetryData) {
        this.loginRetryCheck.setValue(new SingleEvent<LoginCheckWithMMRMLoginRetryData>(loginCheckWithMMRMLoginRetryData));
    }

    protected void addLoadingTag(String tag) {
        loadingTags.add(tag);
        updateLoadingState();
    }

    protected void removeLoadingTag(String tag) {
        // Removes only the first match. Removing a tag that is absent still recomputes the state.
        loadingTags.remove(tag);
        updateLoadingState();
    }

    /**
     * Hook for subclasses that runs on every recompute that finds no tags, including repeated
     * removals. The default does nothing.
     */
    protected void onLoadingIdle() {

    }

    public LiveData<SingleEvent<AlertMessage>> getAlertMessage() {
        return this.alertMessage;
    }

    public LiveData<SingleEvent<LoginCheckWithMMRMLoginRetryData>> getLoginRetryCheck() {
        return this.loginRetryCheck;
    }

    public LiveData<SingleEvent<LoginCheckData>> getLoginCheck() {
        return this.loginCheck;
    }

    public LiveData<SingleEvent<AlertMessage>> getSecondaryAlertMessage() {
        return this.secondaryAlertMessage;
    }

    public LiveData<Integer> getLoadingState() {
        return this.loadingState;
    }

    public LiveData<Integer> getViewStatus() {
        return this.viewStatus;
    }

    // Loading state: 0 when no tag is pending, 1 while loading.
    protected void updateLoadingState() {
        // onLoadingIdle runs before the state is set to 0, so observers see 0 only after the hook
        // has finished.
        if (loadingTags.isEmpty()) {
            onLoadingIdle();
            this.loadingState.setValue(0);
        } else {
            this.loadingState.setValue(1);
        }
    }
}
