/*
 * Builds a request body from a Params of type strings and the member's access token. The
 * constructor sets both on BaseParameterBody before the body is used.
 */
package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseParameterBody;

import java.util.List;

/**
 * Request body of term/my_read_term: the term types asked for.
 */
public class MyReadTermBody extends BaseParameterBody<MyReadTermBody.Params> {

    public MyReadTermBody(Params params, String memberAccessToken) {
        setRequestParameter(params);
        setMemberAccessToken(memberAccessToken);
    }

    public static class Params {

        private List<String> type;

        public Params(List<String> type) {
            this.type = type;
        }

        /**
         * Replaces the list given to the constructor. Passing null leaves type null.
         */
        public void setType(List<String> type) {
            this.type = type;
        }
    }
}
