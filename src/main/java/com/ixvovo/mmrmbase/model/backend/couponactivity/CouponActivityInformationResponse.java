/*
 * Gives results.coupon_activity_information as the response data.
 */
package com.ixvovo.mmrmbase.model.backend.couponactivity;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of coupon_activity/coupon_activity_information.
 */
public class CouponActivityInformationResponse extends BaseResponse<CouponActivityInformationResponse.Results> {

    @Override
    public List<CouponActivityInformationBean> getData() {
        // A missing results object or list gives a new empty list, so callers never see null and
        // cannot tell a missing list from an empty one.
        return results != null && results.coupon_activity_information != null ? results.coupon_activity_information : new ArrayList<>();
    }

    public static class Results {
        private List<CouponActivityInformationBean> coupon_activity_information;
    }
}
