package com.ixvovo.mmrmcouponactivity.model.local;

/**
 * One of the member's points in the coupon activity toolbar: its id, name and current amount.
 */
public class PointSwitcherDataBean {
    private final int id;
    private String pointName = "";
    private String pointText = "";

    public PointSwitcherDataBean(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName == null ? "" : pointName;
    }

    public String getPointText() {
        return pointText;
    }

    public void setPointText(String pointText) {
        this.pointText = pointText == null ? "" : pointText;
    }
}
