package com.ixvovo.mmrmstoreapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of store/category: the category nodes, the root among them (code "store_category").
 */
public class StoreCategoryResponse extends BaseResponse<StoreCategoryResponse.Results> {

    @Override
    public List<StoreCategoryBean> getData() {
        return results != null && results.store_category != null ? results.store_category : new ArrayList<>();
    }

    public static class Results {
        private List<StoreCategoryBean> store_category;
    }
}
