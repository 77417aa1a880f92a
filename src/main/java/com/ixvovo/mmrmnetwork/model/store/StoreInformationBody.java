package com.ixvovo.mmrmnetwork.model.store;

import androidx.annotation.StringDef;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Request body of store/store_information: the store ids and how much to tell of each.
 */
public class StoreInformationBody extends BaseParameterBody<StoreInformationBody.Params> {

    /**
     * "all" asks for the full information, "brief" for the list fields only.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({"all", "brief"})
    public @interface StoreInfoQueryDef {
    }

    public StoreInformationBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {

        private List<Integer> store_ids;

        private String query_info;

        public void setStore_ids(List<Integer> store_ids) {
            this.store_ids = store_ids;
        }

        public void setQuery_info(@StoreInfoQueryDef String query_info) {
            this.query_info = query_info;
        }
    }
}
