/*
 * Holds one voucher row of an activity detail. The voucher id is fixed at construction, and every
 * other field starts as an empty string or zero until its setter fills it.
 */
package com.ixvovo.mmrmcouponactivity.model.local;

/**
 * One voucher that a coupon activity gives, as its detail lists it.
 */
public class CouponActivityDetailVoucherBean {
    private final int voucherId;
    /**
     * Stays 0 until setBrandId is called.
     */
    private int brandId;
    private String voucherName = "";
    private String voucherImageUrl = "";
    private String voucherTotal = "";
    private String voucherDuration = "";

    public CouponActivityDetailVoucherBean(int voucherId) {
        this.voucherId = voucherId;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getVoucherName() {
        return voucherName;
    }

    /**
     * Like the other setters, it stores the value as given with no null check, so null replaces
     * the empty default.
     */
    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public String getVoucherImageUrl() {
        return voucherImageUrl;
    }

    public void setVoucherImageUrl(String voucherImageUrl) {
        this.voucherImageUrl = voucherImageUrl;
    }

    public String getVoucherTotal() {
        return voucherTotal;
    }

    public void setVoucherTotal(String voucherTotal) {
        this.voucherTotal = voucherTotal;
    }

    public String getVoucherDuration() {
        return voucherDuration;
    }

    public void setVoucherDuration(String voucherDuration) {
        this.voucherDuration = voucherDuration;
    }
}
