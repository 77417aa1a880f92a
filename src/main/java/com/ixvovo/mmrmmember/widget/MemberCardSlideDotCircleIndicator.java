/*
 * Restyles CircleIndicator's dots so the selected one gets MemberDrawables' fill drawable and
 * every other one gets the alternate fill drawable. createIndicators first stops the inherited
 * animators, then adds or removes child views until there is one per page. It then restyles each
 * dot, snaps it to an animator end state and records the selected position in the inherited
 * mLastPosition.
 */
package com.ixvovo.mmrmmember.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvovo.mmrmmember.drawable.MemberDrawables;

import me.relex.circleindicator.CircleIndicator;

public class MemberCardSlideDotCircleIndicator extends CircleIndicator {

    public MemberCardSlideDotCircleIndicator(Context context) {
        super(context);
    }

    public MemberCardSlideDotCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberCardSlideDotCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MemberCardSlideDotCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void createIndicators(int count, int lastPosition) {
        int i;
        // Stops a running animator before it is retargeted at each dot below.
        if (mImmediateAnimatorOut.isRunning()) {
            mImmediateAnimatorOut.end();
            mImmediateAnimatorOut.cancel();
        }

        if (mImmediateAnimatorIn.isRunning()) {
            mImmediateAnimatorIn.end();
            mImmediateAnimatorIn.cancel();
        }

        // Existing dots are reused. With 5 children and a count of 3, children 3 and 4 are
        // removed. With 2 children and a count of 5, three are appended using the current
        // orientation.
        int mIndicatorCount = getChildCount();
        if (count < mIndicatorCount) {
            this.removeViews(count, mIndicatorCount - count);
        } else if (count > mIndicatorCount) {
            int addCount = count - mIndicatorCount;
            int orientation = this.getOrientation();

            for (i = 0; i < addCount; ++i) {
                this.addIndicator(orientation);
            }
        }

        View currentIndicator;
        for (i = 0; i < count; ++i) {
            currentIndicator = this.getChildAt(i);
            MemberDrawables drawables = MemberDrawables.getInstance();
            if (lastPosition == i) {
                currentIndicator.setBackground(drawables.getFillDrawable());
                mImmediateAnimatorOut.setTarget(currentIndicator);
                // Calling end right after start jumps to the animator's final values, so each dot
                // takes its end state at once with no visible animation.
                mImmediateAnimatorOut.start();
                mImmediateAnimatorOut.end();
            } else {
                currentIndicator.setBackground(drawables.getAlternateFillDrawable());
                mImmediateAnimatorIn.setTarget(currentIndicator);
                mImmediateAnimatorIn.start();
                mImmediateAnimatorIn.end();
            }

        }

        // Stored so the inherited page-change handling knows which dot is currently selected.
        mLastPosition = lastPosition;
    }
}
