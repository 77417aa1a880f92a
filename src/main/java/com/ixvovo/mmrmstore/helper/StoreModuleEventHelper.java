/*
 * Sends store-module analytics events to Firebase Analytics through one lazily created singleton.
 * Each public method builds a Bundle of parameters, and logEvent sends it under a fixed event name
 * using the application context.
 */
package com.ixvovo.mmrmstore.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

/**
 * Analytics events of the store module: opening a store's detail, its bottom buttons, the search
 * drawer and the brand filter of the store list.
 */
public class StoreModuleEventHelper {
    /**
     * volatile together with the double check in getInstance, so a thread never sees a partly
     * built instance.
     */
    private static volatile StoreModuleEventHelper instance;

    public static StoreModuleEventHelper getInstance() {
        if (instance == null) {
            synchronized (StoreModuleEventHelper.class) {
                if (instance == null) {
                    instance = new StoreModuleEventHelper();
                }
            }
        }
        return instance;
    }

    private StoreModuleEventHelper() {
    }

    public void openStoreDetail(StoreInformationBean store) {
        // A null store still logs the event, just without the item parameters.
        logEvent("open_store_detail", storeParams(store));
    }

    public void storeClickMainButton(StoreInformationBean store, ButtonBean button) {
        Bundle params = storeParams(store);
        // button must be non-null; unlike store, it is dereferenced without a check.
        params.putInt("button_id", button.getButton_id());
        logEvent("store_click_main_button", params);
    }

    public void storeClickSearch() {
        logEvent("store_click_search", new Bundle());
    }

    public void storeListDidSetFilter(SearchStoreBody.Params searchParams) {
        Bundle params = new Bundle();
        // String.valueOf renders whatever getBrand_ids returns as text, so a null value is logged
        // as the text null.
        params.putString("brand_ids", String.valueOf(searchParams.getBrand_ids()));
        logEvent("store_list_did_set_filter", params);
    }

    private Bundle storeParams(StoreInformationBean store) {
        Bundle params = new Bundle();
        if (store != null) {
            params.putString("item_id", String.valueOf(store.getStore_id()));
            params.putString("item_name", store.getTitle());
        }
        return params;
    }

    private void logEvent(String name, Bundle params) {
        // Uses the application context, so callers need not pass one in.
        Context context = BaseMyApplication.getContext();
        FirebaseAnalytics.getInstance(context).logEvent(name, params);
    }
}
