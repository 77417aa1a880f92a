/*
 * Builds the redeem request: the constructor stores Params as the request parameter and attaches
 * the member access token, both through BaseParameterBody. Params has only setters, and lint
 * limits transaction_type to MyCouponTransactionType's two values.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of coupon/redeem: the coupon number, where it is used (brand and store codes), the
 * source, the transaction type and the quantity.
 */
public class CouponRedeemBody extends BaseParameterBody<CouponRedeemBody.Params> {

    public CouponRedeemBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {

        private String coupon_no;

        private String brand_code;

        private String store_code;

        private String source_uuid;

        private String transaction_type;

        /**
         * An int, so it is 0 when setQuantity is never called.
         */
        private int quantity;

        public void setCoupon_no(String coupon_no) {
            this.coupon_no = coupon_no;
        }

        public void setBrand_code(String brand_code) {
            this.brand_code = brand_code;
        }

        public void setStore_code(String store_code) {
            this.store_code = store_code;
        }

        public void setSource_uuid(String source_uuid) {
            this.source_uuid = source_uuid;
        }

        /**
         * The annotation lets Android lint flag a string other than NORMAL or TRANSFER. Nothing
         * checks the value at run time.
         */
        public void setTransaction_type(@MyCouponTransactionType.MyCouponTransactionTypeDef String transaction_type) {
            this.transaction_type = transaction_type;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
