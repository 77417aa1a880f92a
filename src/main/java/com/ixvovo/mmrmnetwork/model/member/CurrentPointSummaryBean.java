/*
 * Holds one point balance; the amount stays a string as received, and a missing one reads as
 * empty.
 */
package com.ixvovo.mmrmnetwork.model.member;

/**
 * The member's balance of one point.
 */
public class CurrentPointSummaryBean {

    private int point_id;

    private String amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }
}
