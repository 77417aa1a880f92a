/*
 * Maps the Images config asset to one image settings bean per screen, each holding a size ratio.
 * Every getter returns the parsed section or, when the asset has none, a new empty bean whose
 * getSize_ratio in turn gives a new empty SizeRatioBean, so a caller can chain down to the ratio
 * without null checks.
 */
package com.ixvovo.mmrmbase.model.local;

/**
 * The Images config asset: one section per screen. A section the asset leaves out reads as an
 * empty one, which keeps the screen's own layout ratio.
 */
public class ImagesBean {
    /**
     * Any of these fields may stay null; read them only through the getters, which supply the
     * empty fallback.
     */
    private BrandHomeImagesBean brand_home;
    private CouponActivityDetailImagesBean coupon_activity_detail;
    private CouponDetailImagesBean coupon_detail;
    private HomeAdImagesBean home_ad;
    private MenuDetailImagesBean menu_detail;
    private SubscriptionMyPrivilegeDetailImagesBean my_privilege_detail;
    private PointActivityDetailImagesBean point_activity_detail;
    private SubscriptionPrivilegeDetailImagesBean privilege_detail;
    private StdCMSPageImagesBean std_cms_page;
    private StoreDetailImagesBean store_detail;
    /**
     * my_coupon_detail is separate from coupon_detail; each has its own section and its own empty
     * fallback.
     */
    private MyCouponDetailImagesBean my_coupon_detail;

    /**
     * Without the section, each call returns a fresh bean, so nothing set on it is kept and two
     * calls do not return the same object.
     */
    public BrandHomeImagesBean getBrand_home() {
        return brand_home == null ? new BrandHomeImagesBean() : brand_home;
    }

    public CouponActivityDetailImagesBean getCoupon_activity_detail() {
        return coupon_activity_detail == null ? new CouponActivityDetailImagesBean() : coupon_activity_detail;
    }

    public CouponDetailImagesBean getCoupon_detail() {
        return coupon_detail == null ? new CouponDetailImagesBean() : coupon_detail;
    }

    public HomeAdImagesBean getHome_ad() {
        return home_ad == null ? new HomeAdImagesBean() : home_ad;
    }

    public MenuDetailImagesBean getMenu_detail() {
        return menu_detail == null ? new MenuDetailImagesBean() : menu_detail;
    }

    public SubscriptionMyPrivilegeDetailImagesBean getMy_privilege_detail() {
        return my_privilege_detail == null ? new SubscriptionMyPrivilegeDetailImagesBean() : my_privilege_detail;
    }

    public PointActivityDetailImagesBean getPoint_activity_detail() {
        return point_activity_detail == null ? new PointActivityDetailImagesBean() : point_activity_detail;
    }

    public SubscriptionPrivilegeDetailImagesBean getPrivilege_detail() {
        return privilege_detail == null ? new SubscriptionPrivilegeDetailImagesBean() : privilege_detail;
    }

    public StdCMSPageImagesBean getStd_cms_page() {
        return std_cms_page == null ? new StdCMSPageImagesBean() : std_cms_page;
    }

    public StoreDetailImagesBean getStore_detail() {
        return store_detail == null ? new StoreDetailImagesBean() : store_detail;
    }

    public MyCouponDetailImagesBean getMy_coupon_detail() {
        return my_coupon_detail == null ? new MyCouponDetailImagesBean() : my_coupon_detail;
    }
}
