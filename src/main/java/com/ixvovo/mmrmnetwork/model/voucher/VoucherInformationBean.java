/*
 * Holds one voucher as parsed from JSON, and its getters never hand back null. A missing title,
 * total or duration becomes "", the image a new FeatureImage, and the brand ids a new empty list.
 */
package com.ixvovo.mmrmnetwork.model.voucher;

import com.ixvovo.mmrmnetwork.model.FeatureImage;

import java.util.ArrayList;
import java.util.List;

/**
 * One voucher: title, image, brands, face value (total) and usable period.
 */
public class VoucherInformationBean {

    private int voucher_id;

    private String title;

    private FeatureImage feature_image;

    private List<Integer> brand_ids;

    /**
     * The face value is kept and returned as a String, not a number, so no parsing or rounding
     * happens here.
     */
    private String total;

    private String duration;

    public int getVoucher_id() {
        return voucher_id;
    }

    public String getTitle() {
        return title == null ? "" : title;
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
}
