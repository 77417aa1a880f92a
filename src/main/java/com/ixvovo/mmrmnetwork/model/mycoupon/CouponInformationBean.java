/*
 * Carries one coupon's data. Text getters turn null into an empty string, and list and image
 * getters turn it into new empty objects, which are not stored back. Face value and duration stay
 * strings as received, and no parsing happens here.
 */
package com.ixvovo.mmrmnetwork.model.mycoupon;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One coupon: title, image, brands, face value (total), usable period and external meta (redeem
 * brand and store codes); the full information adds the content and the meta rows the detail
 * lists.
 */
public class CouponInformationBean {

    /**
     * Reads 0 when the answer carries no id, since it is a primitive int.
     */
    private int coupon_id;

    private String title;

    private String content;

    private FeatureImage feature_image;

    /**
     * Each call with a null field returns a different new list, so adding brand ids to it does not
     * reach the bean.
     */
    private List<Integer> brand_ids;

    private String total;

    private String duration;

    /**
     * A missing flag reads false, the primitive's default, so a coupon counts as not transferable
     * unless the answer says otherwise.
     */
    private boolean can_transfer;

    private List<KeyValueBean> external_meta;

    private List<KeyValueBean> meta;

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getContent() {
        return content == null ? "" : content;
    }

    public FeatureImage getFeature_image() {
        return feature_image == null ? new FeatureImage() : feature_image;
    }

    public List<Integer> getBrand_ids() {
        return brand_ids == null ? new ArrayList<>() : brand_ids;
    }

    public String getTotal() {
        return total == null ? "" : total;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public boolean isCan_transfer() {
        return can_transfer;
    }

    public List<KeyValueBean> getExternal_meta() {
        return external_meta == null ? new ArrayList<>() : external_meta;
    }

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }
}
