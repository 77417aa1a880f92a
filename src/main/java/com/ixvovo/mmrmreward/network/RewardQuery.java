/*
 * Declares the Retrofit endpoints for the reward service. Each endpoint posts a signed body and
 * returns an RxJava Observable of its typed response; RewardAPI builds the implementation.
 */
package com.ixvovo.mmrmreward.network;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmreward.model.backend.MyRewardDetailResponse;
import com.ixvovo.mmrmreward.model.backend.MyRewardListResponse;
import com.ixvovo.mmrmreward.model.backend.RewardRedeemResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RewardQuery {
    /**
     * The relative path is resolved against the base URL of the Retrofit builder in RewardAPI.
     */
    @POST("reward/my_reward_detail")
    Observable<MyRewardDetailResponse> myRewardDetail(@Body GeneralSignBody generalSignBody);

    @POST("reward/my_reward_list")
    Observable<MyRewardListResponse> myRewardList(@Body GeneralSignBody generalSignBody);

    /**
     * Redeems a reward. The response type pairs with RewardRedeemResultBean in the model package.
     */
    @POST("reward/redeem")
    Observable<RewardRedeemResponse> rewardRedeem(@Body GeneralSignBody generalSignBody);
}
