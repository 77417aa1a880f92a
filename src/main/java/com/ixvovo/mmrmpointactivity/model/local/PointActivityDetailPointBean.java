package com.ixvovo.mmrmpointactivity.model.local;

/**
 * One point that a point activity gives, as its detail lists it: the point's name, image and end
 * of circulation, and the amount given.
 */
public class PointActivityDetailPointBean {
    private final int pointId;
    private String pointAmount = "";
    private String pointName = "";
    private String pointImageUrl = "";
    private String pointEndDate = "";

    public PointActivityDetailPointBean(int pointId) {
        this.pointId = pointId;
    }

    public int getPointId() {
        return pointId;
    }

    /**
     * The amount as text, for PointView.setPointText(String).
     */
    public String getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = String.valueOf(pointAmount);
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointImageUrl() {
        return pointImageUrl;
    }

    public void setPointImageUrl(String pointImageUrl) {
        this.pointImageUrl = pointImageUrl;
    }

    public String getPointEndDate() {
        return pointEndDate;
    }

    public void setPointEndDate(String pointEndDate) {
        this.pointEndDate = pointEndDate;
    }
}
