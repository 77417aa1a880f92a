package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of reward/my_reward_list: one page, and the offset of the next page (not above the
 * requested offset when there is none).
 */
public class MyRewardListResponse extends BaseResponse<MyRewardListResponse.Results> {

    @Override
    public List<MyRewardListBean> getData() {
        return results != null && results.my_reward_list != null ? results.my_reward_list : new ArrayList<>();
    }

    public int getNext() {
        return results != null ? results.next : 0;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<MyRewardListBean> my_reward_list;
        private int next;
    }
}
