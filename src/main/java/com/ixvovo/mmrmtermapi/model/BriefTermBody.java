/*
 * Wraps a Params holding a list of type strings as the request parameter of a BaseParameterBody.
 * Unlike the other term bodies, it sets no member access token.
 */
package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of term/brief_term: the term types asked for.
 */
public class BriefTermBody extends BaseParameterBody<BriefTermBody.Params> {

    public BriefTermBody(Params params) {
        setRequestParameter(params);
    }

    public static class Params {

        /**
         * Stays null until setType is called, because the constructor takes no argument.
         */
        private List<String> type;

        public Params() {
        }

        public void setType(List<String> type) {
            this.type = type;
        }
    }
}
