package com.ixvovo.mmrmbase.model.backend.pointactivity;

/**
 * A point a point activity gives, and how many of it.
 */
public class ObtainPointBean {
    private int point_id;
    private int amount;

    public int getPoint_id() {
        return point_id;
    }

    public int getAmount() {
        return amount;
    }
}
