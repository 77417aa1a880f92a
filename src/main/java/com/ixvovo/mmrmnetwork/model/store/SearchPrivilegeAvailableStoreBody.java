package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of store/search_privilege_available_store: the coupon of the privilege asked about.
 */
public class SearchPrivilegeAvailableStoreBody extends BaseParameterBody<SearchPrivilegeAvailableStoreBody.Params> {

    public SearchPrivilegeAvailableStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {

        private int coupon_id;

        public Params(int coupon_id) {
            this.coupon_id = coupon_id;
        }
    }
}
