package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of mission/my_reward_redeem_status: per milestone id, the redeem status of each of its rewards.
 */
public class MyRewardRedeemStatusResponse extends BaseResponse<MyRewardRedeemStatusResponse.Results> {

    @Override
    public List<MyRewardRedeemInfoBean> getData() {
        return results != null && results.my_reward_redeem_info != null ? results.my_reward_redeem_info : new ArrayList<>();
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<MyRewardRedeemInfoBean> my_reward_redeem_info;
    }
}
