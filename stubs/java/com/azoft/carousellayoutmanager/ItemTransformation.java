package com.azoft.carousellayoutmanager;

/**
 * Stand-in for azoft CarouselLayoutManager's ItemTransformation (no registry serves the library):
 * the scale and translation applied to one laid-out child.
 */
public class ItemTransformation {

    final float mScaleX;
    final float mScaleY;
    final float mTranslationX;
    final float mTranslationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mTranslationX = translationX;
        mTranslationY = translationY;
    }
}
