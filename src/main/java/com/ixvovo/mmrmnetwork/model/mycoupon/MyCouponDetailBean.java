/*
 * Holds one held coupon's detail. Two ids sit side by side: my_coupon_id, the one
 * MyCouponDetailBody sends to ask for this detail, and coupon_id. Texts stay strings and read
 * empty when absent, and both ids read 0.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

/**
 * One coupon the member holds: its number, status, amount left and usable period.
 */
public class MyCouponDetailBean {

    private int my_coupon_id;

    private int coupon_id;

    private String coupon_no;

    private String status;

    private String amount;

    private String duration;

    public int getMy_coupon_id() {
        return my_coupon_id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_no() {
        return coupon_no == null ? "" : coupon_no;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }
}
