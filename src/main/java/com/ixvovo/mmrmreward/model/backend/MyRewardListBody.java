package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of reward/my_reward_list for the signed-in member: the list ("refund" or
 * "not_refund") and the paging offset.
 */
public class MyRewardListBody extends BaseParameterBody<MyRewardListBody.Params> {

    public MyRewardListBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private String list_type;
        private int offset;

        public void setListType(String listType) {
            this.list_type = listType;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
