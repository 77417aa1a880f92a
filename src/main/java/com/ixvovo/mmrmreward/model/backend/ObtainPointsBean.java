package com.ixvovo.mmrmreward.model.backend;

/**
 * Points that a reward gives: the point's id and title, and how many.
 */
public class ObtainPointsBean {
    private int point_id;
    private String title;
    private int amount;

    public int getPoint_id() {
        return point_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getAmount() {
        return amount;
    }
}
