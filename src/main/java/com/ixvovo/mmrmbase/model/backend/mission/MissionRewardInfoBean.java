/*
 * Both reward lists read as empty, never null, when the backend leaves them out.
 */
package com.ixvovo.mmrmbase.model.backend.mission;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons and points a task or milestone rewards.
 */
public class MissionRewardInfoBean {
    private List<MissionObtainCouponBean> obtain_coupons;
    private List<MissionObtainPointBean> obtain_points;

    /**
     * The empty fallback is a new list per call; adding to it does not change this bean.
     */
    public List<MissionObtainCouponBean> getObtain_coupons() {
        return obtain_coupons == null ? new ArrayList<>() : obtain_coupons;
    }

    public List<MissionObtainPointBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }
}
