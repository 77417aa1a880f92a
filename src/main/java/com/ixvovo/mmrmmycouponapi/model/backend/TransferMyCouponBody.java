package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of coupon/transfer_my_coupon: the member's coupon and the account (mobile) of the
 * member who receives it.
 */
public class TransferMyCouponBody extends BaseParameterBody<TransferMyCouponBody.Params> {

    public TransferMyCouponBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {

        private int my_coupon_id;

        private String account;

        public void setMy_coupon_id(int my_coupon_id) {
            this.my_coupon_id = my_coupon_id;
        }

        public void setAccount(String account) {
            this.account = account;
        }
    }
}
