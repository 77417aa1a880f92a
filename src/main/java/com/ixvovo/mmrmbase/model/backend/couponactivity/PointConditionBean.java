package com.ixvovo.mmrmbase.model.backend.couponactivity;

/**
 * A way to pay for a redemption: the point and the amount of it needed.
 */
public class PointConditionBean {
    private int point_id;
    private int amount;

    public int getPoint_id() {
        return point_id;
    }

    public int getAmount() {
        return amount;
    }
}
