/*
 * Holds the member's list of point balances, one bean per point; a missing list reads as a new
 * empty one.
 */
package com.ixvovo.mmrmnetwork.model.member;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's point balances.
 */
public class PointSummaryBean {

    private List<CurrentPointSummaryBean> current_point;

    public List<CurrentPointSummaryBean> getCurrent_point() {
        return current_point == null ? new ArrayList<>() : current_point;
    }
}
