/*
 * Lazily creates a process-wide API object that builds the Retrofit RewardQuery client when a
 * server URL is set. Each request method encrypts its body, posts it through RewardQuery and hands
 * the Observable to toSubscribe with the caller's callback. resetInstance clears the singleton, so
 * the next getInstance builds a new client.
 */
package com.ixvovo.mmrmreward.network;

import android.text.TextUtils;

import com.ixvovo.mmrmbase.network.MMRMBase_API;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardListBody;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemBody;

import net.rentarex.RequestObserver;

public class RewardAPI extends MMRMBase_API {
    /**
     * volatile makes a fully built instance visible to other threads in the double-checked locking
     * below.
     */
    private static volatile RewardAPI instance;
    private RewardQuery mRewardQuery;

    private RewardAPI() {
        // When the server URL is empty, mRewardQuery stays null, so the request methods need a
        // configured URL before they are used.
        if (!TextUtils.isEmpty(getServerUrl())) {
            this.mRewardQuery = retrofitBuilder().build().create(RewardQuery.class);
        }
    }

    public static RewardAPI getInstance() {
        if (instance == null) {
            synchronized (RewardAPI.class) {
                // The second check stops two threads that both passed the outer check from each
                // building an instance.
                if (instance == null) {
                    instance = new RewardAPI();
                }
            }
        }
        return instance;
    }

    public void myRewardDetail(MyRewardDetailBody myRewardDetailBody, RequestObserver callback) {
        // encrypt turns the body into the signed body that RewardQuery expects.
        toSubscribe(this.mRewardQuery.myRewardDetail(encrypt(myRewardDetailBody)), callback);
    }

    public void myRewardList(MyRewardListBody myRewardListBody, RequestObserver callback) {
        toSubscribe(this.mRewardQuery.myRewardList(encrypt(myRewardListBody)), callback);
    }

    @Override
    public void resetInstance() {
        // Only the static reference is cleared, and callers that still hold the old object keep
        // its client.
        instance = null;
    }

    public void rewardRedeem(RewardRedeemBody rewardRedeemBody, RequestObserver callback) {
        toSubscribe(this.mRewardQuery.rewardRedeem(encrypt(rewardRedeemBody)), callback);
    }
}
