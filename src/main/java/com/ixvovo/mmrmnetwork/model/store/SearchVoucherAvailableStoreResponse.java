/*
 * Reads the voucher-available-store answer without nulls. getData falls back to a new empty
 * Results when the server sent none, and the two top-level getters read through it. Callers
 * therefore get an empty store list and false instead of a null.
 */
package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of store/search_voucher_available_store: the stores where the voucher can be used, or that
 * all brands' stores accept it.
 */
public class SearchVoucherAvailableStoreResponse extends BaseResponse<SearchVoucherAvailableStoreResponse.Results> {

    @Override
    public Results getData() {
        return results != null ? results : new Results();
    }

    public List<Integer> getStore_ids() {
        return getData().getStore_ids();
    }

    public boolean isAll_brands_avaliable() {
        return getData().isAll_brands_avaliable();
    }

    public static class Results {
        private List<Integer> store_ids;

        private boolean all_brands_avaliable;

        public List<Integer> getStore_ids() {
            // A missing store_ids reads as a new empty list on each call, so adding to it changes
            // nothing the response keeps.
            return store_ids == null ? new ArrayList<>() : store_ids;
        }

        public boolean isAll_brands_avaliable() {
            return all_brands_avaliable;
        }
    }
}
