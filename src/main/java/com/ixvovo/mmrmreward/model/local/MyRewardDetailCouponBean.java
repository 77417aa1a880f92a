/*
 * Holds one coupon's display values: the id is fixed at construction, and every other field starts
 * at a default and is changed through its setter.
 */
package com.ixvovo.mmrmreward.model.local;

/**
 * One coupon that a reward gives, as the reward detail lists it: the coupon's name, image,
 * total and duration, its first brand and the number of stores that take it.
 */
public class MyRewardDetailCouponBean {
    /**
     * Final, so the id that identifies the coupon can't change after construction.
     */
    private final int couponId;
    /**
     * Stays 0 until setBrandId is called.
     */
    private int brandId;
    /**
     * Text fields default to empty strings, so their getters return non-null unless a setter is
     * handed null.
     */
    private String couponName = "";
    private String couponImageUrl = "";
    private String couponTotal = "";
    private String couponDuration = "";
    /**
     * Defaults to the text "0", a store count kept as a string.
     */
    private String couponAvailableStore = "0";
    /**
     * Starts false until its setter is called.
     */
    private boolean all_brands_avaliable;

    public MyRewardDetailCouponBean(int couponId) {
        this.couponId = couponId;
    }

    public int getCouponId() {
        return couponId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponImageUrl() {
        return couponImageUrl;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public String getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public String getCouponDuration() {
        return couponDuration;
    }

    public void setCouponDuration(String couponDuration) {
        this.couponDuration = couponDuration;
    }

    public String getCouponAvailableStore() {
        return couponAvailableStore;
    }

    /**
     * Takes any string; nothing here checks that it holds a number.
     */
    public void setCouponAvailableStore(String couponAvailableStore) {
        this.couponAvailableStore = couponAvailableStore;
    }

    public boolean isAll_brands_avaliable() {
        return all_brands_avaliable;
    }

    public void setAll_brands_avaliable(boolean all_brands_avaliable) {
        this.all_brands_avaliable = all_brands_avaliable;
    }
}
