package com.ixvovo.mmrmcouponactivity.model.backend;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of coupon_activity/redeem_coupon_activity for the signed-in member: the activity,
 * and by its redeem type the code entered or the point (or external point) to pay with.
 */
public class RedeemCouponActivityBody extends BaseParameterBody<RedeemCouponActivityBody.Params> {

    public RedeemCouponActivityBody(Params params) {
        setRequestParameter(params);
        setMemberAccessToken(MemberHelper.getMemberAccessToken(BaseMyApplication.getContext()));
    }

    public static class Params {
        private int coupon_activity_id;
        private String redeem_code;
        /**
         * Boxed so that the one not chosen stays out of the request.
         */
        private Integer point_id;
        private Integer external_point_id;

        public void setCoupon_activity_id(int coupon_activity_id) {
            this.coupon_activity_id = coupon_activity_id;
        }

        public void setRedeem_code(String redeem_code) {
            this.redeem_code = redeem_code;
        }

        public void setPoint_id(int point_id) {
            this.point_id = point_id;
        }

        public void setExternal_point_id(int external_point_id) {
            this.external_point_id = external_point_id;
        }
    }
}
