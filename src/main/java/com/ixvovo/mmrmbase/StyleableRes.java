package com.ixvovo.mmrmbase;

/**
 * Holds the id of each styleable resource that the base names, under a field with the same name as its
 * R.styleable entry.
 */
public final class StyleableRes {
    public static final int[] SlideDotCircleIndicator = R.styleable.SlideDotCircleIndicator;
    public static final int SlideDotCircleIndicator_indicatorType = R.styleable.SlideDotCircleIndicator_indicatorType;
}
