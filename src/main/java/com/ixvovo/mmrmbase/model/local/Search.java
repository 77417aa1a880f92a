/*
 * Holds twelve drawer fields and no setters, so reflective JSON mapping fills them by their asset
 * keys. Each getter returns the stored drawer or, when it is null, a new instance of that drawer's
 * own type, so a caller never receives null.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * The Search config asset: one search drawer per list screen. A drawer the asset leaves out
 * reads as an empty one.
 */
public class Search {
    /**
     * The field names are the asset keys; a renamed field would no longer be filled, and its
     * getter would then always hand out an empty drawer.
     */
    private SearchCouponActivity coupon_activity;
    private SearchCouponAvailableStore coupon_available_store;
    private SearchEdm edm;
    private SearchNews news;
    private SearchPoint point;
    private SearchPointActivity point_activity;
    private SearchPrivilegeAvailableStore privilege_available_store;
    private SearchShopStore shop_store;
    private SearchStore store;
    private SearchTransaction transaction;
    private SearchVoucherActivity voucher_activity;
    private SearchVoucherAvailableStore voucher_available_store;

    /**
     * The empty drawer is made on each call and never stored: calling getCoupon_activity() twice
     * on a missing key gives two different objects, so changes made to one are lost and identity
     * checks between calls fail.
     */
    public SearchCouponActivity getCoupon_activity() {
        return coupon_activity == null ? new SearchCouponActivity() : coupon_activity;
    }

    public SearchCouponAvailableStore getCoupon_available_store() {
        return coupon_available_store == null ? new SearchCouponAvailableStore() : coupon_available_store;
    }

    public SearchEdm getEdm() {
        return edm == null ? new SearchEdm() : edm;
    }

    public SearchNews getNews() {
        return news == null ? new SearchNews() : news;
    }

    public SearchPoint getPoint() {
        return point == null ? new SearchPoint() : point;
    }

    public SearchPointActivity getPoint_activity() {
        return point_activity == null ? new SearchPointActivity() : point_activity;
    }

    public SearchPrivilegeAvailableStore getPrivilege_available_store() {
        return privilege_available_store == null ? new SearchPrivilegeAvailableStore() : privilege_available_store;
    }

    public SearchShopStore getShop_store() {
        return shop_store == null ? new SearchShopStore() : shop_store;
    }

    public SearchStore getStore() {
        return store == null ? new SearchStore() : store;
    }

    public SearchTransaction getTransaction() {
        return transaction == null ? new SearchTransaction() : transaction;
    }

    public SearchVoucherActivity getVoucher_activity() {
        return voucher_activity == null ? new SearchVoucherActivity() : voucher_activity;
    }

    public SearchVoucherAvailableStore getVoucher_available_store() {
        return voucher_available_store == null ? new SearchVoucherAvailableStore() : voucher_available_store;
    }
}
