package com.ixvovo.mmrmbase.model.backend.mission;

/**
 * A coupon a task or milestone rewards, and how many of it.
 */
public class MissionObtainCouponBean {
    private int coupon_id;
    private int amount;

    public int getCoupon_id() {
        return coupon_id;
    }

    public int getAmount() {
        return amount;
    }
}
