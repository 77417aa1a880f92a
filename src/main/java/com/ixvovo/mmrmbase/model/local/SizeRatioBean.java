package com.ixvovo.mmrmbase.model.local;

/**
 * The width to height ratio of a screen's main image in the Images config asset.
 */
public class SizeRatioBean {
    private int width;
    private int height;

    /**
     * The ratio in the form ConstraintLayout's dimensionRatio takes, e.g. "16:9"; "" unless both
     * sides are set, so the layout's own ratio stays.
     */
    public String getDimenRatio() {
        if (width <= 0 || height <= 0) {
            return "";
        }
        return width + ":" + height;
    }
}
