/*
 * Unwraps the brand/search_brand answer to its list of brand ids. It gives a new empty list when
 * results or brand_ids is absent, so callers never see null.
 */
package com.ixvovo.mmrmnetwork.model.brand;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of brand/search_brand: the brand ids in display order.
 */
public class SearchBrandResponse extends BaseResponse<SearchBrandResponse.Results> {

    @Override
    public List<Integer> getData() {
        return results != null && results.brand_ids != null ? results.brand_ids : new ArrayList<>();
    }

    public static class Results {
        private List<Integer> brand_ids;
    }
}
