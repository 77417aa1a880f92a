package com.ixvovo.mmrmbase.model.local;

/**
 * The image settings of the point activity detail screen in the Images config asset.
 */
public class PointActivityDetailImagesBean {
    private SizeRatioBean size_ratio;

    public SizeRatioBean getSize_ratio() {
        return size_ratio == null ? new SizeRatioBean() : size_ratio;
    }
}
