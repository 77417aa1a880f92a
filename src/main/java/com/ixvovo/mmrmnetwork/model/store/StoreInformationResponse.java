/*
 * Unwraps the store information answer. getData returns its StoreInformationBean list, or a new
 * empty list when results or the list is missing, so callers can iterate without null checks.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of store/store_information.
 */
public class StoreInformationResponse extends BaseResponse<StoreInformationResponse.Results> {

    @Override
    public List<StoreInformationBean> getData() {
        return results != null && results.store_information != null ? results.store_information : new ArrayList<>();
    }

    public static class Results {
        private List<StoreInformationBean> store_information;
    }
}
