package com.ixvovo.mmrmbase.model.backend.mission;

/**
 * A point a task or milestone rewards, and how many of it.
 */
public class MissionObtainPointBean {
    private int point_id;
    private int amount;

    public int getPoint_id() {
        return point_id;
    }

    public int getAmount() {
        return amount;
    }
}
