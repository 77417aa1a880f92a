/*
 * Unwraps the brief_coupon_activity_type list, giving an empty list when results or the list is
 * missing.
 */
package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of coupon_activity/brief_coupon_activity_type.
 */
public class BriefCouponActivityTypeResponse extends BaseResponse<BriefCouponActivityTypeResponse.Results> {

    @Override
    public List<BriefCouponActivityTypeBean> getData() {
        return results != null && results.brief_coupon_activity_type != null ? results.brief_coupon_activity_type : new ArrayList<>();
    }

    /**
     * True both for an empty list and for a missing one, since getData never returns null.
     */
    public boolean isEmpty() {
        return getData().isEmpty();
    }

    public static class Results {
        private List<BriefCouponActivityTypeBean> brief_coupon_activity_type;
    }
}
