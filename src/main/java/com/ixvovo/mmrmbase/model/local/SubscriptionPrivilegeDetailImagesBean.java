package com.ixvovo.mmrmbase.model.local;

/**
 * The image settings of the subscription privilege detail screen in the Images config asset.
 */
public class SubscriptionPrivilegeDetailImagesBean {
    private SizeRatioBean size_ratio;

    public SizeRatioBean getSize_ratio() {
        return size_ratio == null ? new SizeRatioBean() : size_ratio;
    }
}
