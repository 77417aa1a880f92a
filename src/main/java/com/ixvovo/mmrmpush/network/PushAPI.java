/*
 * Wraps the push endpoint in a lazily built singleton whose Retrofit query is created from the
 * base server URL; resetInstance drops it so the next getInstance builds a fresh one.
 */
package com.ixvovo.mmrmpush.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmpush.model.backend.UpdatePushToken;

import net.rentarex.RequestObserver;

import retrofit2.Retrofit;

public class PushAPI extends MMRMBase_API {
    private PushQuery mPushQuery;

    // Make singleton class
    private static volatile PushAPI instance = null;

    private PushAPI() {
        // With no server URL yet, no query is created.
        if (!TextUtils.isEmpty(getServerUrl())) {
            Retrofit retrofit = retrofitBuilder().build();
            mPushQuery = retrofit.create(PushQuery.class);
        }
    }

    public static PushAPI getInstance() {
        if (instance == null) {
            // Double-checked locking on the volatile field keeps concurrent first calls from
            // building two instances.
            synchronized (PushAPI.class) {
                if (instance == null) {
                    instance = new PushAPI();
                }
            }
        }
        return instance;
    }


    @Override
    public void resetInstance() {
        instance = null;
    }

    public void updatePushToken(UpdatePushToken requestModel, RequestObserver requestObserver) {
        toSubscribe(mPushQuery.updatePushToken(
                encrypt(requestModel)
        ), requestObserver, false);
    }
}
