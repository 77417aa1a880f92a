package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of coupon/my_coupon_list: one page, and the offset of the next page (not above the
 * requested offset when there is none).
 */
public class MyCouponListResponse extends BaseResponse<MyCouponListResponse.Results> {

    @Override
    public List<MyCouponListBean> getData() {
        return results != null && results.my_coupon_list != null ? results.my_coupon_list : new ArrayList<>();
    }

    public int getNext() {
        return results != null ? results.next : 0;
    }

    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<MyCouponListBean> my_coupon_list;

        private int next;
    }
}
