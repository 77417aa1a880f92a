package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of reward/my_reward_detail; getData is null when the answer holds no reward.
 */
public class MyRewardDetailResponse extends BaseResponse<MyRewardDetailResponse.Results> {

    @Override
    public MyRewardDetailBean getData() {
        return results != null ? results.my_reward_detail : null;
    }

    public static class Results {
        private MyRewardDetailBean my_reward_detail;
    }
}
