package com.ixvovo.mmrmnetwork.model.store;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of store/search_store: the filters of the store search (brands, city, district,
 * keyword) and the paging offset. The search drawer fills Params from its JSON.
 */
public class SearchStoreBody extends BaseParameterBody<SearchStoreBody.Params> {

    public SearchStoreBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {

        private List<Integer> brand_ids;

        private String city;

        private String district;

        private String keyword;

        private Integer offset;

        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }
    }
}
