/*
 * Carries one point kind's data. Text getters turn null into empty strings, and the image and meta
 * getters turn it into new empty objects that are not stored back.
 */
package com.ixvovo.mmrmnetwork.model.point;

import com.ixvovo.mmrmnetwork.model.FeatureImage;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One kind of point: its title, image and circulation period; the full information adds the
 * content and meta lines.
 */
public class PointInformationResponseBean {

    /**
     * Reads 0 when the answer carries no id, since it is a primitive int.
     */
    private int point_id;

    private String title;

    private String content;

    private FeatureImage feature_image;

    private List<KeyValueBean> meta;

    /**
     * Start and end of circulation arrive as strings and are not parsed here; either reads empty
     * when missing.
     */
    private String point_circulate_start_datetime;

    private String point_circulate_end_datetime;

    /**
     * A missing flag reads false, the primitive default, so the duration counts as not hidden
     * unless the answer says so.
     */
    private boolean hide_duration;

    public int getPoint_id() {
        return point_id;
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

    public List<KeyValueBean> getMeta() {
        return meta == null ? new ArrayList<>() : meta;
    }

    public String getPoint_circulate_start_datetime() {
        return point_circulate_start_datetime == null ? "" : point_circulate_start_datetime;
    }

    public String getPoint_circulate_end_datetime() {
        return point_circulate_end_datetime == null ? "" : point_circulate_end_datetime;
    }

    public boolean isHide_duration() {
        return hide_duration;
    }
}
