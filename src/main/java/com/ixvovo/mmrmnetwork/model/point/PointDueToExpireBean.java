package com.ixvovo.mmrmnetwork.model.point;

/**
 * Points of the member that expire at one time.
 */
public class PointDueToExpireBean {

    private String amount;

    private String datetime;

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDatetime() {
        return datetime == null ? "" : datetime;
    }
}
