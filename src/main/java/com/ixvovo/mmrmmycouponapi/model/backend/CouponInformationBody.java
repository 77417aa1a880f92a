/*
 * Stores Params as the request parameter through BaseParameterBody's setRequestParameter, and
 * Params is filled only through its setters.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of coupon/coupon_information: the coupon ids, and whether the full information is
 * wanted.
 */
public class CouponInformationBody extends BaseParameterBody<CouponInformationBody.Params> {

    public CouponInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {

        private List<Integer> coupon_ids;

        /**
         * A primitive boolean, so it stays false unless setFull_info(true) is called.
         */
        private boolean full_info;

        public void setCoupon_ids(List<Integer> coupon_ids) {
            this.coupon_ids = coupon_ids;
        }

        public void setFull_info(boolean full_info) {
            this.full_info = full_info;
        }
    }
}
