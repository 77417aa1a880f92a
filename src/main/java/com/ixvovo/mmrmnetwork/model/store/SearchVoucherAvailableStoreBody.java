package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of store/search_voucher_available_store: the coupon of the voucher asked about.
 */
public class SearchVoucherAvailableStoreBody extends BaseParameterBody<SearchVoucherAvailableStoreBody.Params> {

    public SearchVoucherAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {

        private int coupon_id;

        public Params(int coupon_id) {
            this.coupon_id = coupon_id;
        }
    }
}
