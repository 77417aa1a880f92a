package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of store/search_store: one page of store ids, and the offset of the next page (null
 * when none).
 */
public class SearchStoreResponse extends BaseResponse<SearchStoreResponse.Results> {

    @Override
    public List<Integer> getData() {
        return results != null && results.store_ids != null ? results.store_ids : new ArrayList<>();
    }

    public Integer getNext() {
        return results != null ? results.next : null;
    }

    public static class Results {
        private List<Integer> store_ids;

        private Integer next;
    }
}
