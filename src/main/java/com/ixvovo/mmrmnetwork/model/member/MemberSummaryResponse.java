/*
 * Unwraps member/member_summary into Results, whose getters hand back the level, point and coupon
 * summaries. At every level a missing part becomes a new empty bean, so a chain such as
 * getData().getLevel_summary().getCurrent_level().getLevel_id() yields 0 instead of throwing.
 */
package com.ixvovo.mmrmnetwork.model.member;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

/**
 * Answer of member/member_summary: the member's level, points and coupons.
 */
public class MemberSummaryResponse extends BaseResponse<MemberSummaryResponse.Results> {

    @Override
    public Results getData() {
        // A new Results is made on each call while results is null, so nothing set on it is kept.
        return results != null ? results : new Results();
    }

    public static class Results {

        private LevelSummaryBean level_summary;

        private PointSummaryBean point_summary;

        private CouponSummaryBean coupon_summary;

        public LevelSummaryBean getLevel_summary() {
            return level_summary == null ? new LevelSummaryBean() : level_summary;
        }

        public PointSummaryBean getPoint_summary() {
            return point_summary == null ? new PointSummaryBean() : point_summary;
        }

        public CouponSummaryBean getCoupon_summary() {
            return coupon_summary == null ? new CouponSummaryBean() : coupon_summary;
        }
    }
}
