/*
 * Holds one reward's detail: its dates, status, texts, meta pairs and obtained coupons and points.
 * Its getters turn null fields into "" or a new empty list, so callers never get null. Two helpers
 * reduce the obtained coupons and points to lists of their ids.
 */
package com.ixvovo.mmrmreward.model.backend;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class MyRewardDetailBean {
    private String expired_datetime;
    private List<KeyValueBean> meta;
    /**
     * A primitive int, so it stays 0 when never set.
     */
    private int my_reward_id;
    private List<ObtainCouponsBean> obtain_coupons;
    private List<ObtainPointsBean> obtain_points;
    private String redeem_datetime;
    private String remark;
    private String status;
    private String subtitle;
    private String title;

    public String getExpired_datetime() {
        return expired_datetime == null ? "" : expired_datetime;
    }

    public List<KeyValueBean> getMeta() {
        // The empty list is new on each call and is not stored, so anything added to it is lost;
        // use setMeta to keep a list.
        return meta == null ? new ArrayList<>() : meta;
    }

    public int getMy_reward_id() {
        return my_reward_id;
    }

    public List<Integer> getObtainCouponIdList() {
        // Maps each coupon through getCoupon_id in list order, so coupons with ids 5 and 9 give
        // [5, 9]. With no coupons, including a null field, it returns an empty list.
        return Stream.of(getObtain_coupons()).map(ObtainCouponsBean::getCoupon_id).toList();
    }

    public List<Integer> getObtainPointsIdList() {
        // Works like getObtainCouponIdList, but over obtain_points through getPoint_id.
        return Stream.of(getObtain_points()).map(ObtainPointsBean::getPoint_id).toList();
    }

    public List<ObtainCouponsBean> getObtain_coupons() {
        return obtain_coupons == null ? new ArrayList<>() : obtain_coupons;
    }

    public List<ObtainPointsBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
    }

    public String getRedeem_datetime() {
        return redeem_datetime == null ? "" : redeem_datetime;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getSubtitle() {
        return subtitle == null ? "" : subtitle;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setExpired_datetime(String str) {
        this.expired_datetime = str;
    }

    public void setMeta(List<KeyValueBean> list) {
        this.meta = list;
    }

    public void setMy_reward_id(int myRewardId) {
        this.my_reward_id = myRewardId;
    }

    public void setObtain_coupons(List<ObtainCouponsBean> list) {
        this.obtain_coupons = list;
    }

    public void setObtain_points(List<ObtainPointsBean> list) {
        this.obtain_points = list;
    }

    public void setRedeem_datetime(String str) {
        this.redeem_datetime = str;
    }

    public void setRemark(String str) {
        this.remark = str;
    }

    public void setStatus(String str) {
        this.status = str;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public void setTitle(String str) {
        this.title = str;
    }
}
