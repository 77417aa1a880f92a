/*
 * Narrows BaseResponse so that getData yields the TermInformationBean list parsed into
 * results.term_information.
 */
package com.ixvovo.mmrmtermapi.model;

import com.ixvovo.mmrmnetwork.model.base.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of term/brief_term: the terms by type.
 */
public class BriefTermResponse extends BaseResponse<BriefTermResponse.Results> {

    /**
     * Returns a new empty list when results or its list is null, so callers never get null.
     * Otherwise it returns the parsed list itself.
     */
    @Override
    public List<TermInformationBean> getData() {
        return results != null && results.term_information != null ? results.term_information : new ArrayList<>();
    }

    public static class Results {
        private List<TermInformationBean> term_information;
    }
}
