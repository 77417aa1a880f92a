/*
 * Reads a JSON asset once into an ImagesBean and exposes its per-screen image sections through
 * pass-through getters. If the asset cannot be loaded, an empty ImagesBean is used, so the getters
 * can be called without a null check on the bean. Each getter returns whatever the bean holds for
 * its section.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.local.BrandHomeImagesBean;
import com.ixvovo.mmrmbase.model.local.CouponActivityDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.CouponDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.HomeAdImagesBean;
import com.ixvovo.mmrmbase.model.local.ImagesBean;
import com.ixvovo.mmrmbase.model.local.MenuDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.MyCouponDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.PointActivityDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.StdCMSPageImagesBean;
import com.ixvovo.mmrmbase.model.local.StoreDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.SubscriptionMyPrivilegeDetailImagesBean;
import com.ixvovo.mmrmbase.model.local.SubscriptionPrivilegeDetailImagesBean;

import app.helper.AndroidUtils;

public class ImagesHelper {
    private ImagesBean imagesBean;

    /**
     * The asset is parsed once, here; later getters only read the cached bean. The file name is
     * resolved by AndroidUtils.loadJsonAsset against the app's assets.
     */
    public ImagesHelper(Context context, String file) {
        imagesBean = AndroidUtils.loadJsonAsset(context, file, ImagesBean.class);
        if (imagesBean == null) {
            imagesBean = new ImagesBean();
        }
    }

    public BrandHomeImagesBean getBrandHome() {
        return imagesBean.getBrand_home();
    }

    public CouponActivityDetailImagesBean getCouponActivityDetail() {
        return imagesBean.getCoupon_activity_detail();
    }

    public CouponDetailImagesBean getCouponDetail() {
        return imagesBean.getCoupon_detail();
    }

    public HomeAdImagesBean getHomeAd() {
        return imagesBean.getHome_ad();
    }

    public MenuDetailImagesBean getMenuDetail() {
        return imagesBean.getMenu_detail();
    }

    public SubscriptionMyPrivilegeDetailImagesBean getMyPrivilegeDetail() {
        return imagesBean.getMy_privilege_detail();
    }

    public PointActivityDetailImagesBean getPointActivityDetail() {
        return imagesBean.getPoint_activity_detail();
    }

    public SubscriptionPrivilegeDetailImagesBean getPrivilegeDetail() {
        return imagesBean.getPrivilege_detail();
    }

    public StdCMSPageImagesBean getStdCMSPage() {
        return imagesBean.getStd_cms_page();
    }

    public StoreDetailImagesBean getStoreDetail() {
        return imagesBean.getStore_detail();
    }

    /**
     * Returns the my_coupon_detail section; the method name is spelled geyMyCouponDetail, and
     * callers must use that spelling.
     */
    public MyCouponDetailImagesBean geyMyCouponDetail(){
        return imagesBean.getMy_coupon_detail();
    }
}
