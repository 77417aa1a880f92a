/*
 * Builds a store/search_coupon_available_store request from Params holding coupon_id. Unlike the
 * member bodies it sets no access token, so that field stays null.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of store/search_coupon_available_store: the coupon asked about.
 */
public class SearchCouponAvailableStoreBody extends BaseParameterBody<SearchCouponAvailableStoreBody.Params> {

    public SearchCouponAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {

        private int coupon_id;

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }
    }
}
