package com.ixvovo.mmrmstoreapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

/**
 * Request body of store/category: the brand whose store categories are asked for.
 */
public class StoreCategoryBody extends BaseParameterBody<StoreCategoryBody.Params> {

    public StoreCategoryBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {

        private int brand_id;

        public Params(int brand_id) {
            this.brand_id = brand_id;
        }
    }
}
