/*
 * Carries one coupon activity as parsed from coupon_activity/coupon_activity_information, with
 * every getter falling back to an empty string, an empty list or a new empty FeatureImage when the
 * backend leaves a value out, so screens read fields without null checks. redeemTypeName is the
 * only writable value: screens fill it with display text and read it back through
 * getRedeemTypeName.
 */
package com.ixvovo.mmrmbase.model.backend.couponactivity;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One coupon activity: what it gives (coupons and vouchers), how it is redeemed (redeem_type
 * "free", "point" with its point conditions, or "redeem_code") and when. redeemTypeName is not
 * sent by the backend; screens set the text they show for the redeem type.
 */
public class CouponActivityInformationBean {
    private int coupon_activity_id;
    private int brand_id;
    private String title;
    private FeatureImage feature_image;
    private String status;
    private String redeem_type;
    private List<PointConditionBean> point_condition;
    private List<PointConditionBean> external_point_condition;
    /**
     * Start and end stay as the text sent; no parsing or range check happens here.
     */
    private String start_datetime;
    private String end_datetime;
    private String content;
    private List<KeyValueBean> meta;
    /**
     * Only ids; this bean holds no coupon or voucher details.
     */
    private List<Integer> coupon_ids;
    private List<Integer> voucher_ids;
    /**
     * Not part of the backend data; it is null until a screen calls setRedeemTypeName, and reads
     * as an empty string until then.
     */
    private String redeemTypeName;

    public int getCoupon_activity_id() {
        return coupon_activity_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getRedeem_type() {
        return redeem_type == null ? "" : redeem_type;
    }

    /**
     * The empty fallback is a new list on each call, so adding to it does not change this bean; a
     * list the backend sent is returned as the same object, so changes to it do.
     */
    public List<PointConditionBean> getPoint_condition() {
        return point_condition == null ? new ArrayList<>() : point_condition;
    }

    public List<PointConditionBean> getExternal_point_condition() {
        return external_point_condition == null ? new ArrayList<>() : external_point_condition;
    }

    public String getStart_datetime() {
        return start_datetime == null ? "" : start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime == null ? "" : end_datetime;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public List<Integer> getCoupon_ids() {
        return coupon_ids == null ? new ArrayList<>() : coupon_ids;
    }

    public List<Integer> getVoucher_ids() {
        return voucher_ids == null ? new ArrayList<>() : voucher_ids;
    }

    public String getRedeemTypeName() {
        return redeemTypeName == null ? "" : redeemTypeName;
    }

    public void setRedeemTypeName(String redeemTypeName) {
        this.redeemTypeName = redeemTypeName;
    }
}
