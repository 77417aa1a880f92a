/*
 * Carries one point activity as parsed from the backend; getters return an empty string, an empty
 * list or a new empty FeatureImage for values the backend leaves out, so screens read it without
 * null checks. redeemTypeName is the only field with a setter and stays null until a screen fills
 * it.
 */
package com.ixvovo.mmrmbase.model.backend.pointactivity;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One point activity: the points it gives, how it is redeemed (redeem_type) and when.
 * redeemTypeName is not sent by the backend; screens set the text they show for the redeem type.
 */
public class PointActivityInformationBean {
    private int point_activity_id;
    private int brand_id;
    private String title;
    private FeatureImage feature_image;
    private String status;
    private String redeem_type;
    private List<ObtainPointBean> obtain_points;
    /**
     * Kept as sent; nothing here parses or compares the times.
     */
    private String start_datetime;
    private String end_datetime;
    private String content;
    private List<KeyValueBean> meta;
    /**
     * Not backend data; getRedeemTypeName reads it as an empty string until it is set.
     */
    private String redeemTypeName;

    public int getPoint_activity_id() {
        return point_activity_id;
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
     * A new list on each call when absent, so additions to it are lost; a list that was sent is
     * returned as the same object.
     */
    public List<ObtainPointBean> getObtain_points() {
        return obtain_points == null ? new ArrayList<>() : obtain_points;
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

    public String getRedeemTypeName() {
        return redeemTypeName == null ? "" : redeemTypeName;
    }

    public void setRedeemTypeName(String redeemTypeName) {
        this.redeemTypeName = redeemTypeName;
    }
}
