package com.ixvovo.mmrmpointactivity.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body of point_activity/search_point_activity: one page of activity ids from the offset,
 * filtered by brands and redeem types. The search drawer writes its selection as JSON with the
 * same field names, which Gson reads back into Params.
 */
public class SearchPointActivityBody extends BaseParameterBody<SearchPointActivityBody.Params> {

    public SearchPointActivityBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {
        private List<Integer> brand_ids;
        private List<String> redeem_types;
        private int offset;

        public List<Integer> getBrand_ids() {
            return brand_ids == null ? new ArrayList<>() : brand_ids;
        }

        public void setBrand_ids(List<Integer> brand_ids) {
            this.brand_ids = brand_ids;
        }

        public List<String> getRedeem_types() {
            return redeem_types == null ? new ArrayList<>() : redeem_types;
        }

        public void setRedeem_types(List<String> redeem_types) {
            this.redeem_types = redeem_types;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }
}
