/*
 * Scales each ViewPager page by its offset from the centre: pages more than one page away stay at
 * 0.8, and within that range the scale is the larger of 0.8 and 1 minus the offset.
 */
package com.ixvovo.mmrmbrand.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ViewPagerScaleTransformer implements ViewPager.PageTransformer {

    private final static float MAX_SCALE = 0.8f;

    public ViewPagerScaleTransformer() {
    }


    @Override
    public void transformPage(View page, float position) {

        if (position < -1 || position > 1) {

            page.setScaleX(MAX_SCALE);

            page.setScaleY(MAX_SCALE);

        } else {

            // For example, offset 0 gives 1.0, offset 0.1 gives 0.9, and offset 0.5 gives 0.8.
            float scaleFactor = Math.max(MAX_SCALE, 1 - Math.abs(position));

            page.setScaleX(scaleFactor);

            page.setScaleY(scaleFactor);

        }

    }
}
