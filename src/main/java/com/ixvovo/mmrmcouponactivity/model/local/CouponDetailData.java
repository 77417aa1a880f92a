/*
 * Holds what the coupon detail screen displays, filled field by field through setters after a
 * no-argument construction. Strings start empty and the usable store count starts as the text "0".
 * setMeta is the only setter that turns null into an empty list; every other setter stores what it
 * gets. The raw coupon information bean is kept alongside the display fields and stays null until
 * setOriginalData.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

import com.ixvovo.mmrmnetwork.model.KeyValueBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;

import java.util.ArrayList;
import java.util.List;

/**
 * What the coupon detail screen shows of one coupon: its information, its first brand and the
 * stores that take it.
 */
public class CouponDetailData {
    private String title = "";
    private String brandName = "";
    private String brandImageUrl = "";
    private String couponImageUrl = "";
    private String couponContent = "";
    private String duration = "";
    private String couponTotal = "";
    /**
     * Text, not a number; it reads "0" until set.
     */
    private String usableStoreAmount = "0";
    /**
     * This flag and all_brands_avaliable both start false until their setters run.
     */
    private boolean canTransfer;
    private boolean all_brands_avaliable;
    /**
     * Starts as an empty list, and setMeta keeps it non-null, so getMeta never returns null.
     */
    private List<KeyValueBean> meta = new ArrayList<>();
    /**
     * Has no default, so it is null until setOriginalData is called.
     */
    private CouponInformationBean originalData;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandImageUrl() {
        return brandImageUrl;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public String getCouponImageUrl() {
        return couponImageUrl;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public String getCouponContent() {
        return couponContent;
    }

    public void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getUsableStoreAmount() {
        return usableStoreAmount;
    }

    public void setUsableStoreAmount(String usableStoreAmount) {
        this.usableStoreAmount = usableStoreAmount;
    }

    public boolean isCanTransfer() {
        return canTransfer;
    }

    public void setCanTransfer(boolean canTransfer) {
        this.canTransfer = canTransfer;
    }

    public boolean isAll_brands_avaliable() {
        return all_brands_avaliable;
    }

    public void setAll_brands_avaliable(boolean all_brands_avaliable) {
        this.all_brands_avaliable = all_brands_avaliable;
    }

    public List<KeyValueBean> getMeta() {
        return meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        // Null becomes a fresh empty list, so callers can iterate getMeta without a null check.
        this.meta = meta == null ? new ArrayList<>() : meta;
    }

    public CouponInformationBean getOriginalData() {
        return originalData;
    }

    public void setOriginalData(CouponInformationBean originalData) {
        this.originalData = originalData;
    }
}
