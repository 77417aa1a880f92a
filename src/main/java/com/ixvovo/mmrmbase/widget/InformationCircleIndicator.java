/*
 * Rebuilds the dot row of a circle page indicator so the dots take their backgrounds from the
 * shared theme drawables. createIndicators first stops whichever of the two inherited immediate
 * animators is running. It then trims or adds child dots until their number equals count, and
 * walks every dot to style it as selected or not. Last, it stores the selected position in the
 * inherited mLastPosition field.
 */
package com.ixvovo.mmrmbase.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;

public class InformationCircleIndicator extends me.relex.circleindicator.CircleIndicator {
    public InformationCircleIndicator(Context context) {
        super(context);
    }

    public InformationCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InformationCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InformationCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void createIndicators(int count, int position) {
        Animator animator;
        // The same two animators are retargeted at each dot in the loop below, so any run still in
        // progress is ended and cancelled before that starts.
        if (this.mImmediateAnimatorOut.isRunning()) {
            mImmediateAnimatorOut.end();
            mImmediateAnimatorOut.cancel();
        }

        if (this.mImmediateAnimatorIn.isRunning()) {
            mImmediateAnimatorIn.end();
            mImmediateAnimatorIn.cancel();
        }

        int childCount = this.getChildCount();
        int i;
        // Example: with 5 dots and count 3, the last two children are removed. With 2 dots and
        // count 5, three dots are added in the layout's current orientation. With equal counts,
        // nothing changes.
        if (count < childCount) {
            this.removeViews(count, childCount - count);
        } else if (count > childCount) {
            i = count - childCount;
            int orientation = this.getOrientation();

            for (int i1 = 0; i1 < i; ++i1) {
                this.addIndicator(orientation);
            }
        }

        i = 0;

        // If position lies outside 0..count-1, no dot gets the alternate drawable and every dot is
        // styled as unselected.
        for (; i < count; ++i) {
            View indicator = this.getChildAt(i);
            ThemeDrawables themeDrawables = ThemeDrawables.getInstance();
            // The selected dot gets the alternate (selected) drawable and every other dot the
            // normal one. Starting and then at once ending each animator applies its final state
            // without a visible transition.
            if (position == i) {
                indicator.setBackground(themeDrawables.getIndicatorAltDot());
                this.mImmediateAnimatorOut.setTarget(indicator);
                this.mImmediateAnimatorOut.start();
                animator = this.mImmediateAnimatorOut;
            } else {
                indicator.setBackground(themeDrawables.getIndicatorDot());
                this.mImmediateAnimatorIn.setTarget(indicator);
                this.mImmediateAnimatorIn.start();
                animator = this.mImmediateAnimatorIn;
            }

            animator.end();
        }

        // The position is recorded after all dots are styled, so later selection changes in the
        // superclass start from this dot.
        this.mLastPosition = position;
    }
}
