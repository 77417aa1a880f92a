package com.ixvovo.mmrmbase.model.local;

import com.ixvovo.mmrmbase.model.backend.couponactivity.PointConditionBean;

/**
 * A point condition of a redemption with the kind of its point: 0 for the app's own points,
 * 1 for external points.
 */
public class RedeemPointConditionData {
    private int pointId;
    private int amount;
    private int pointType;

    public RedeemPointConditionData(PointConditionBean pointConditionBean, int pointType) {
        this.pointId = pointConditionBean.getPoint_id();
        this.amount = pointConditionBean.getAmount();
        this.pointType = pointType;
    }

    public int getPointId() {
        return pointId;
    }

    public int getAmount() {
        return amount;
    }

    public int getPointType() {
        return pointType;
    }
}
