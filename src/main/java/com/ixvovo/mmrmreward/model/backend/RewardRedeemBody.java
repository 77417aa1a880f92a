/*
 * Builds the reward/redeem request from a reward id and attaches the signed-in member's access
 * token when it is constructed.
 */
package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of reward/redeem for the signed-in member: the reward to take.
 */
public class RewardRedeemBody extends BaseParameterBody<RewardRedeemBody.Params> {

    public RewardRedeemBody(Params params) {
        setRequestParameter(params);
        // The token is looked up once, here at construction, so a later sign-in or sign-out leaves
        // an already built body as it was.
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int my_reward_id;

        public void setMy_reward_id(int my_reward_id) {
            this.my_reward_id = my_reward_id;
        }
    }
}
