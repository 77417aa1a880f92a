package com.ixvovo.mmrmbase.model.local;

/**
 * The image settings of the home ads in the Images config asset.
 */
public class HomeAdImagesBean {
    private SizeRatioBean size_ratio;

    public SizeRatioBean getSize_ratio() {
        return size_ratio == null ? new SizeRatioBean() : size_ratio;
    }
}
