/*
 * Draws the dots of the library's CircleIndicator with themed drawables from ThemeDrawables.
 * createIndicators keeps the existing dot views, removing or adding dots until there are count of
 * them. It then sets each dot straight to its selected or unselected state.
 */
package com.ixvovo.mmrmbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;

import me.relex.circleindicator.CircleIndicator;

public class FullBarcodeCircleIndicator extends CircleIndicator {
    public FullBarcodeCircleIndicator(Context context) {
        super(context);
    }

    public FullBarcodeCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullBarcodeCircleIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FullBarcodeCircleIndicator(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }
    @Override
    public void createIndicators(int count, int currentItem) {
        // Any running immediate animation is ended and cancelled first, so it cannot still be
        // changing a dot while the dots are rebuilt below.
        if (mImmediateAnimatorOut.isRunning()) {
            mImmediateAnimatorOut.end();
            mImmediateAnimatorOut.cancel();
        }

        if (mImmediateAnimatorIn.isRunning()) {
            mImmediateAnimatorIn.end();
            mImmediateAnimatorIn.cancel();
        }

        int currentIndicatorCount = getChildCount();
        // Extra dots are removed from the end and missing ones are appended; for example, 5
        // existing dots and a count of 3 removes the last 2.
        if (count < currentIndicatorCount) {
            removeViews(count, currentIndicatorCount - count);
        } else if (count > currentIndicatorCount) {
            int addCount = count - currentIndicatorCount;
            final int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                addIndicator(orientation);
            }
        }

        for (int i = 0; i < count; i++) {
            View indicator = getChildAt(i);
            final ThemeDrawables td = ThemeDrawables.getInstance();
            // Calling start and then end at once jumps each dot to the animator's final state
            // without a visible animation.
            if (currentItem == i) {
                indicator.setBackground(td.getIndicatorAltCircle());
                mImmediateAnimatorOut.setTarget(indicator);
                mImmediateAnimatorOut.start();
                mImmediateAnimatorOut.end();
            } else {
                indicator.setBackground(td.getIndicatorCircle());
                mImmediateAnimatorIn.setTarget(indicator);
                mImmediateAnimatorIn.start();
                mImmediateAnimatorIn.end();
            }
        }

        mLastPosition = currentItem;
    }
}
