/*
 * Holds one Params whose keys list is the only field sent; ConfigCacheHelper builds it from the
 * keys it wants.
 */
package com.ixvovo.mmrmconfigapi.model.backend;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of config/brief_config: the keys asked for.
 */
public class BriefConfigBody extends BaseParameterBody<BriefConfigBody.Params> {

    public BriefConfigBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {

        private List<String> keys;

        /**
         * Leaves keys null until setKeys is called.
         */
        public Params() {
        }

        public Params(List<String> keys) {
            this.keys = keys;
        }

        public void setKeys(List<String> keys) {
            this.keys = keys;
        }
    }
}
