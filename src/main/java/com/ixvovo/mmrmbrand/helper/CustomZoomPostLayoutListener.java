/*
 * Shapes carousel items so the item exactly at center keeps full size while every other item
 * shrinks to 80 percent and is shifted along the layout axis by part of the space that shrinking
 * frees.
 */
package com.ixvovo.mmrmbrand.helper;

import android.view.View;

import com.azoft.carousellayoutmanager.CarouselLayoutManager;
import com.azoft.carousellayoutmanager.ItemTransformation;

/**
 * 客制化 CarouselLayout 的設定
 */
public class CustomZoomPostLayoutListener extends CarouselLayoutManager.PostLayoutListener {

    @Override
    public ItemTransformation transformChild(View child, float itemPositionToCenterDiff, int orientation) {
        // Only an exact zero offset counts as centered, so items partway through a scroll jump
        // straight to 0.8 rather than scaling gradually.
        final float scale = itemPositionToCenterDiff == 0 ? 1f : 0.8f;
        float translationX = 0;
        float translationY = 0;
        // Orientation 1 uses the height: the shift is half the height lost, so a 200 px child at
        // 0.8 loses 40 px and moves 20 px, signed by which side of center it lies on.
        if (1 == orientation) {
            final float height = child.getMeasuredHeight();
            final float scaledChildHeight = (1 - scale) * height / 2f;
            translationY = Math.signum(itemPositionToCenterDiff) * scaledChildHeight;
        } else {
            final float width = child.getMeasuredWidth();
            final float scaledChildWidth = (1 - scale) * width / 2f;
            // The width branch halves the shift once more, so it is a quarter of the width lost: a
            // 200 px wide child loses 40 px and moves 10 px.
            translationX = Math.signum(itemPositionToCenterDiff) * scaledChildWidth / 2f;
        }
        return new ItemTransformation(scale, scale, translationX, translationY);
    }

}
