package com.ixvovo.mmrmmission.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of mission/my_reward_redeem_status: the redeem status of the member's rewards of the given milestones (type "milestone").
 */
public class MyRewardRedeemStatusBody extends BaseParameterBody<MyRewardRedeemStatusBody.Params> {

    public MyRewardRedeemStatusBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String type;
        private List<Integer> ids;

        public Params(String type, List<Integer> ids) {
            this.type = type;
            this.ids = ids;
        }
    }
}
