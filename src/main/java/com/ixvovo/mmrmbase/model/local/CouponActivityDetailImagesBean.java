package com.ixvovo.mmrmbase.model.local;

/**
 * The image settings of the coupon activity detail screen in the Images config asset.
 */
public class CouponActivityDetailImagesBean {
    private SizeRatioBean size_ratio;

    public SizeRatioBean getSize_ratio() {
        return size_ratio == null ? new SizeRatioBean() : size_ratio;
    }
}
