/*
 * Builds the my coupon list request: the constructor stores Params and the member access token
 * through BaseParameterBody.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of coupon/my_coupon_list: the list filter (MyCouponType) and the paging offset.
 */
public class MyCouponListBody extends BaseParameterBody<MyCouponListBody.Params> {

    public MyCouponListBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {

        private String type;

        /**
         * 0 when setOffset is never called; the offset of the following page comes from
         * MyCouponListResponse.getNext.
         */
        private int offset;

        public void setType(@MyCouponType.MyCouponListTypeDef String type) {
            this.type = type;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
