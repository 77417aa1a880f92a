/*
 * Sends the EDM card tap to Firebase Analytics through one lazily built, process-wide instance.
 */
package com.ixvovo.mmrmedm.helper;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmedm.model.local.EdmListData;

/**
 * Analytics events of the EDM list: tapping an EDM card.
 */
public class EdmModuleEventHelper {
    /**
     * volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile EdmModuleEventHelper instance;

    public static EdmModuleEventHelper getInstance() {
        if (instance == null) {
            synchronized (EdmModuleEventHelper.class) {
                if (instance == null) {
                    instance = new EdmModuleEventHelper();
                }
            }
        }
        return instance;
    }

    private EdmModuleEventHelper() {
    }

    public void edmClickEdm(EdmListData edm) {
        // The id goes in as text, and the title comes through getEdmTitle, which gives an empty
        // string for a null title.
        Bundle params = new Bundle();
        params.putString("item_id", String.valueOf(edm.getId()));
        params.putString("item_name", edm.getEdmTitle());
        // Uses the application context, so the call needs no screen context.
        Context context = BaseMyApplication.getContext();
        FirebaseAnalytics.getInstance(context).logEvent("edm_click_edm", params);
    }
}
