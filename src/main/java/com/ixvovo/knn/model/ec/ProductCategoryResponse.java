/*
 * Response wrapper for the EC category list, whose accessors turn a missing results object or
 * category field into an empty list, so callers need no null checks.
 */
package com.ixvovo.knn.model.ec;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * EC 取得 Category List Response
 */
public class ProductCategoryResponse extends BaseResponse<ProductCategoryResponse.Results> {

    @Override
    public List<Category> getData() {
        // An empty list is returned when results is null.
        return results != null ? results.getCategory() : new ArrayList<>();
    }

    public class Results {
        private List<Category> category;

        public List<Category> getCategory() {
            return category == null ? new ArrayList<>() : category;
        }
    }
}
