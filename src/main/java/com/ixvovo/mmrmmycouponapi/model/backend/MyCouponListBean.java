/*
 * Holds one listed coupon as fields with getters and no setters. Every String getter returns an
 * empty string in place of null, so callers can compare or show the value without a null check.
 * The ints fall back to 0 and the boolean to false when unset.
 */
package com.ixvovo.mmrmmycouponapi.model.backend;

/**
 * One coupon the member holds, as listed: its status ("available", "notyet", "redeemed",
 * "expired", "obsolete", "transferred") and the time of that status; coupon_transferred marks a
 * coupon that another member handed over.
 */
public class MyCouponListBean {

    /**
     * The id that TransferMyCouponBody sends and that the event helper logs as my_coupon_id, apart
     * from coupon_id.
     */
    private int my_coupon_id;

    private int coupon_id;

    private String status;

    private String amount;

    private String duration;

    private String redeemed_datetime;

    private String expired_datetime;

    private String obsolete_datetime;

    private String transferred_datetime;

    private String transfer_account;

    private boolean coupon_transferred;

    public int getMy_coupon_id() {
        return my_coupon_id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    /**
     * An absent status reads as "", which matches none of the status words above, so the coupon
     * falls into no status branch that tests for them.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getRedeemed_datetime() {
        return redeemed_datetime == null ? "" : redeemed_datetime;
    }

    public String getExpired_datetime() {
        return expired_datetime == null ? "" : expired_datetime;
    }

    public String getObsolete_datetime() {
        return obsolete_datetime == null ? "" : obsolete_datetime;
    }

    public String getTransferred_datetime() {
        return transferred_datetime == null ? "" : transferred_datetime;
    }

    public String getTransfer_account() {
        return transfer_account == null ? "" : transfer_account;
    }

    /**
     * false when the field was never set.
     */
    public boolean isCoupon_transferred() {
        return coupon_transferred;
    }
}
