package com.ixvovo.mmrmpoint.model.local;

/**
 * One row of the my-point list: the point's id, balance and unit from the member summary, then its
 * title, image and validity text from the point information.
 */
public class MyPointListData {

    private int pointId;
    private String point;
    private String pointUnit;
    private String title;
    private String pointImageUrl;
    private String description;

    public int getPointId() {
        return pointId;
    }

    public void setPointId(int pointId) {
        this.pointId = pointId;
    }

    public String getPoint() {
        return (point == null) ? "" : point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPointUnit() {
        return (pointUnit == null) ? "" : pointUnit;
    }

    public void setPointUnit(String pointUnit) {
        this.pointUnit = pointUnit;
    }

    public String getTitle() {
        return (title == null) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPointImageUrl() {
        return (pointImageUrl == null) ? "" : pointImageUrl;
    }

    public void setPointImageUrl(String pointImageUrl) {
        this.pointImageUrl = pointImageUrl;
    }

    public String getDescription() {
        return (description == null) ? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
