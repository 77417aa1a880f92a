package com.ixvovo.mmrmbase.model;

import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import java.util.List;

/**
 * Reports a store lookup. A caller that shows no progress of its own needs only the success and
 * the failure.
 */
public interface StoreInfoGetterCallback {
    default void onStartLoad() {
    }

    void onRequestSuccess(List<StoreInformationBean> storeInformationBeans);

    void onRequestFailure(boolean isNetworkError, String message);

    default void onFinishLoad() {
    }
}
