/*
 * Extends the circle-indicator library view so its dots use themed drawables. An XML indicatorType
 * value picks one of four normal/selected drawable pairs. createIndicators resizes the dot row to
 * the page count and gives the dot at the current position the selected drawable and every other
 * dot the normal one. The library's immediate animators are started and ended at once, so each dot
 * lands in its final animated state with no visible motion.
 */
package com.ixvovo.mmrmbase.widget;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ixvovo.mmrmbase.StyleableRes;
import com.ixvovo.mmrmbase.color.theme.ThemeDrawables;

public class SlideDotCircleIndicator extends me.relex.circleindicator.CircleIndicator {

    /**
     * Values of the indicatorType attribute; any other value falls back to the background pair.
     */
    private final static int COLOR_TYPE_BACKGROUND = 0;
    private final static int COLOR_TYPE_FOREGROUND = 1;
    private final static int COLOR_TYPE_FIXED_WHITE = 2;
    private final static int COLOR_TYPE_IMAGE = 3;
    /**
     * Stays 0 (COLOR_TYPE_BACKGROUND) when the view is built from code or without attributes.
     */
    private int mIndicatorColorType;

    public SlideDotCircleIndicator(Context context) {
        super(context);
    }

    public SlideDotCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            initAttrs(attrs, 0, 0);
        }
    }

    public SlideDotCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            initAttrs(attrs, defStyleAttr, 0);
        }
    }

    public SlideDotCircleIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (attrs != null) {
            initAttrs(attrs, defStyleAttr, defStyleRes);
        }
    }

    private void initAttrs(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableRes.SlideDotCircleIndicator, defStyleAttr, defStyleRes);
        // A missing attribute yields the background type. recycle releases the TypedArray once the
        // value is read.
        mIndicatorColorType = typedArray.getInt(StyleableRes.SlideDotCircleIndicator_indicatorType, COLOR_TYPE_BACKGROUND);
        typedArray.recycle();
    }

    /**
     * Each type maps to a ThemeDrawables entry; getSelectedStateDrawable supplies the matching
     * selected entry for the same type.
     */
    private Drawable getNormalStateDrawable(int indicatorColorType) {
        switch (indicatorColorType) {
            case COLOR_TYPE_FOREGROUND:
                return ThemeDrawables.getInstance().getStatusDotCircle();
            case COLOR_TYPE_FIXED_WHITE:
                return ThemeDrawables.getInstance().getMarkerCircle();
            case COLOR_TYPE_IMAGE:
                return ThemeDrawables.getInstance().getPageDotCircle();
            case COLOR_TYPE_BACKGROUND:
            default:
                return ThemeDrawables.getInstance().getIndicatorCircle();
        }
    }

    private Drawable getSelectedStateDrawable(int indicatorColorType) {
        switch (indicatorColorType) {
            case COLOR_TYPE_FOREGROUND:
                return ThemeDrawables.getInstance().getStatusDotAltCircle();
            case COLOR_TYPE_FIXED_WHITE:
                return ThemeDrawables.getInstance().getMarkerAltCircle();
            case COLOR_TYPE_IMAGE:
                return ThemeDrawables.getInstance().getPageDotAltCircle();
            case COLOR_TYPE_BACKGROUND:
            default:
                return ThemeDrawables.getInstance().getIndicatorAltCircle();
        }
    }

    /**
     * The second parameter shadows the inherited field of the same name and is copied into it at
     * the end.
     */
    @Override
    public void createIndicators(int count, int mLastPosition) {
        // A running animator is ended and then cancelled, so the dot it was driving is left in its
        // final state before the animator is retargeted below.
        if (mImmediateAnimatorOut.isRunning()) {
            mImmediateAnimatorOut.end();
            mImmediateAnimatorOut.cancel();
        }

        if (mImmediateAnimatorIn.isRunning()) {
            mImmediateAnimatorIn.end();
            mImmediateAnimatorIn.cancel();
        }

        int childCount = getChildCount();

        // Matches the child count to count. For example, 5 dots with count 3 removes the last two,
        // and 3 dots with count 5 adds two in the current orientation.
        if (count < childCount) {
            removeViews(count, childCount - count);
        } else if (count > childCount) {
            int addCount = count - childCount;
            int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                addIndicator(orientation);
            }
        }

        for (int i = 0; i < count; i++) {
            View indicator = getChildAt(i);

            Animator animator;
            int indicatorColorType = mIndicatorColorType;
            // Only the dot at mLastPosition gets the selected drawable; a position outside
            // 0..count-1 leaves every dot normal.
            if (mLastPosition == i) {
                indicator.setBackground(getSelectedStateDrawable(indicatorColorType));
                mImmediateAnimatorOut.setTarget(indicator);
                mImmediateAnimatorOut.start();
                animator = mImmediateAnimatorOut;
            } else {
                indicator.setBackground(getNormalStateDrawable(indicatorColorType));
                mImmediateAnimatorIn.setTarget(indicator);
                mImmediateAnimatorIn.start();
                animator = mImmediateAnimatorIn;
            }

            // jump straight to the final animation state
            animator.end();
        }

        this.mLastPosition = mLastPosition;
    }
}
