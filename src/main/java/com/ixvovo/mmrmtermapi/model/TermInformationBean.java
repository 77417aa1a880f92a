/*
 * Groups TermBean entries under a type string. Its getters replace null with "" or with a new
 * empty list.
 */
package com.ixvovo.mmrmtermapi.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The terms of one type ("register", "coupon_transfer", ...).
 */
public class TermInformationBean {

    private String type;

    private List<TermBean> terms;

    public String getType() {
        return type == null ? "" : type;
    }

    /**
     * When terms is unset, each call returns a fresh list, so anything added to it is not kept.
     */
    public List<TermBean> getTerms() {
        return terms == null ? new ArrayList<>() : terms;
    }
}
