/*
 * Holds one member-owned coupon in display-ready form, together with the backend list bean it came
 * from. Every String getter returns "" instead of null, the meta list getter returns an empty
 * list, and the original-data getter returns a new empty MyCouponListBean, so views can bind
 * values without null checks. Setters store what they are given, including null, with no
 * validation. Integer ids read 0 and booleans read false until they are set.
 */
package com.ixvovo.mmrmmycouponapi.model.local;

import android.text.TextUtils;

import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBean;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class MyCouponData {

    /**
     * Field name kept as spelled; it is reached only through isAll_brands_avaliable and
     * setAll_brands_avaliable.
     */
    private boolean all_brands_avaliable;

    private String brandImageUrl;

    private String brandName;

    private boolean canTransfer;

    /**
     * Amount, total and usable-store counts are held as text and never parsed here; an unset value
     * reads as "".
     */
    private String couponAmount;

    private String couponCode;

    private String couponContent;

    /**
     * Free-form key/value pairs searched by getCouponExternalMetaValue.
     */
    private List<KeyValueBean> couponExternalMeta;

    /**
     * couponId and myCouponId are stored independently; neither is derived from the other.
     */
    private int couponId;

    private String couponImageUrl;

    private String couponNo;

    private String couponStatus;

    private String couponTotal;

    private String duration;

    private boolean isCouponFromTransferred;

    private int myCouponId;

    /**
     * Keeps the source bean so callers can reach fields this class does not copy out.
     */
    private MyCouponListBean originalData;

    private String title;

    private String transferAccount;

    private String usableStoreAmount;

    public String getBrandImageUrl() {
        return brandImageUrl == null ? "" : brandImageUrl;
    }

    public String getBrandName() {
        return brandName == null ? "" : brandName;
    }

    public String getCouponAmount() {
        return couponAmount == null ? "" : couponAmount;
    }

    public String getCouponCode() {
        return couponCode == null ? "" : couponCode;
    }

    public String getCouponContent() {
        return couponContent == null ? "" : couponContent;
    }

    public List<KeyValueBean> getCouponExternalMeta() {
        // When unset, a new empty list is returned but not stored, so adding to it leaves this
        // object unchanged.
        return couponExternalMeta == null ? new ArrayList<>() : couponExternalMeta;
    }

    /**
     * A linear scan where the first entry with a matching key wins if keys repeat.
     * TextUtils.equals treats two nulls as equal, so a null key matches an entry whose key is
     * null. With no match, the result is whatever a newly built KeyValueBean returns from
     * getValue.
     */
    public String getCouponExternalMetaValue(String key) {
        // Falls back to an empty bean when the key is absent
        return Stream.of(getCouponExternalMeta()).filter(bean -> TextUtils.equals(bean.getKey(), key)).findFirst().orElse(new KeyValueBean()).getValue();
    }

    public int getCouponId() {
        return couponId;
    }

    public String getCouponImageUrl() {
        return couponImageUrl == null ? "" : couponImageUrl;
    }

    public String getCouponNo() {
        return couponNo == null ? "" : couponNo;
    }

    public String getCouponStatus() {
        return couponStatus == null ? "" : couponStatus;
    }

    public String getCouponTotal() {
        return couponTotal == null ? "" : couponTotal;
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public int getMyCouponId() {
        return myCouponId;
    }

    public MyCouponListBean getOriginalData() {
        // Each call while unset builds a different empty bean, so changes made to it are lost.
        return originalData == null ? new MyCouponListBean() : originalData;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getTransferAccount() {
        return transferAccount == null ? "" : transferAccount;
    }

    public String getUsableStoreAmount() {
        return usableStoreAmount == null ? "" : usableStoreAmount;
    }

    public boolean isAll_brands_avaliable() {
        return all_brands_avaliable;
    }

    public boolean isCanTransfer() {
        return canTransfer;
    }

    public boolean isCouponFromTransferred() {
        return isCouponFromTransferred;
    }

    public void setAll_brands_avaliable(boolean all_brands_avaliable) {
        this.all_brands_avaliable = all_brands_avaliable;
    }

    public void setBrandImageUrl(String brandImageUrl) {
        this.brandImageUrl = brandImageUrl;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCanTransfer(boolean canTransfer) {
        this.canTransfer = canTransfer;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    /**
     * Stores the list reference as given; passing null makes the getter return an empty list
     * again.
     */
    public void setCouponExternalMeta(List<KeyValueBean> couponExternalMeta) {
        this.couponExternalMeta = couponExternalMeta;
    }

    /**
     * The setter drops the "is" prefix that the field and the getter use.
     */
    public void setCouponFromTransferred(boolean couponFromTransferred) {
        isCouponFromTransferred = couponFromTransferred;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public void setCouponImageUrl(String couponImageUrl) {
        this.couponImageUrl = couponImageUrl;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCouponTotal(String couponTotal) {
        this.couponTotal = couponTotal;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMyCouponId(int myCouponId) {
        this.myCouponId = myCouponId;
    }

    public void setOriginalData(MyCouponListBean originalData) {
        this.originalData = originalData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTransferAccount(String transferAccount) {
        this.transferAccount = transferAccount;
    }

    public void setUsableStoreAmount(String usableStoreAmount) {
        this.usableStoreAmount = usableStoreAmount;
    }
}
