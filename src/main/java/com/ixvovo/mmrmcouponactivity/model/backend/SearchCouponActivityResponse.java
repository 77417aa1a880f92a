package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of coupon_activity/search_coupon_activity: one page of activity ids, the server time
 * (for the countdowns) and the offset of the next page (not above the requested offset when there
 * is none).
 */
public class SearchCouponActivityResponse extends BaseResponse<SearchCouponActivityResponse.Results> {

    @Override
    public Results getData() {
        return results != null ? results : new Results();
    }

    public int getNext() {
        return getData().next;
    }

    public boolean isEmpty() {
        return getData().getCoupon_activity_ids().isEmpty();
    }

    public static class Results {
        private List<Integer> coupon_activity_ids;
        private String system_datetime;
        private int next;

        public List<Integer> getCoupon_activity_ids() {
            return coupon_activity_ids == null ? new ArrayList<>() : coupon_activity_ids;
        }

        public String getSystem_datetime() {
            return system_datetime == null ? "" : system_datetime;
        }
    }
}
