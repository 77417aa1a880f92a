/*
 * Builds a coupon/my_coupon_detail request. The constructor sets both the Params holding
 * my_coupon_id and the member access token on BaseParameterBody, so the body is complete once
 * constructed.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of coupon/my_coupon_detail: the member's coupon asked for.
 */
public class MyCouponDetailBody extends BaseParameterBody<MyCouponDetailBody.Params> {

    public MyCouponDetailBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {

        private int my_coupon_id;

        public void setMy_coupon_id(int my_coupon_id) {
            this.my_coupon_id = my_coupon_id;
        }
    }
}
