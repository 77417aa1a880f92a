/*
 * Builds member-screen drawables in code, tinting them with colors read from AppManager's color
 * resources on each call, so a theme change shows up on the next call. One instance is created
 * lazily by getInstance with double-checked locking. The progress bar method starts from a
 * layer-list resource and replaces its layers. The other methods return a new GradientDrawable on
 * every call, so a caller can change one without affecting another.
 */
package com.ixvovo.mmrmmember.drawable;

import androidx.core.content.ContextCompat;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import app.helper.AndroidUtils;

import com.ixvovo.mmrmbase.color.theme.ThemeColorResources;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmmember.DimenRes;
import com.ixvovo.mmrmmember.DrawableRes;

public class MemberDrawables extends ThemeColorResources {

    /**
     * Created by the first getInstance call and reused by every later call.
     */
    private static MemberDrawables instance;

    private MemberDrawables(){}

    public static MemberDrawables getInstance(){
        if (instance == null) {
            synchronized (MemberDrawables.class) {
                if (instance == null) {
                    instance = new MemberDrawables();
                }
            }
        }
        return instance;
    }

    // Copies the progress bar layer list and recolors its background, progress and secondary progress layers with the theme colors
    public Drawable getProgressBarDrawable() {
        Drawable mProgressDrawable = ContextCompat.getDrawable(getContext(), DrawableRes.member_bg_member_home_progress_bar);
        // With no drawable or no constant state there is nothing to build a new instance from, so
        // the resource drawable is returned untouched in its resource colors.
        if (mProgressDrawable == null || mProgressDrawable.getConstantState() == null)
            return mProgressDrawable;
        // This cast and the GradientDrawable cast below require the resource to be a layer list
        // whose background layer is a shape; any other structure throws ClassCastException.
        LayerDrawable layerDraw = (LayerDrawable) mProgressDrawable.getConstantState().newDrawable();
        mProgressDrawable = layerDraw;
        GradientDrawable back = (GradientDrawable) layerDraw.findDrawableByLayerId(android.R.id.background);
        back.setCornerRadius(getContext().getResources().getDimension(DimenRes.progress_bar_corner));
        back.setColor(AppManager.getInstance().getColorResources().getMemberHomeLevelProgressProgressBackgroundTint());

        GradientDrawable fillDraw = new GradientDrawable();
        fillDraw.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_4));
        fillDraw.setColor(AppManager.getInstance().getColorResources().getMemberHomeLevelProgressCompletedTint());
        // ClipDrawable draws only the share of the fill given by its level, from 0 to 10000,
        // anchored at the left, so a level of 2500 shows the left quarter of the bar.
        ClipDrawable p = new ClipDrawable(fillDraw, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        layerDraw.setDrawableByLayerId(android.R.id.progress, p);

        GradientDrawable fillDrawO = new GradientDrawable();
        fillDrawO.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_4));
        fillDrawO.setColor(AppManager.getInstance().getColorResources().getMemberHomeLevelProgressIncompletedTint());
        // The secondary progress layer gets the same clipped shape in the incomplete tint, so the
        // two fills differ only in color.
        ClipDrawable pO = new ClipDrawable(fillDrawO, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        layerDraw.setDrawableByLayerId(android.R.id.secondaryProgress, pO);

        return mProgressDrawable;
    }

    public Drawable getRoundedDrawable(){
        GradientDrawable gradientDrawable = new GradientDrawable();
        float roundedCorner = AndroidUtils.dpToPixelsFloat(getContext(), 5);
        gradientDrawable.setCornerRadius(roundedCorner);
        // The cast truncates, so a pixel value of 1.5 becomes a 1 px stroke and any value below 1
        // becomes 0.
        int strokeWidth = (int)AndroidUtils.dpToPixelsFloat(getContext(), 0.5f);
        int strokeColor = AppManager.getInstance().getColorResources().getFormInputSeparateLine();
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    public Drawable getDividerDrawable(){
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Only the intrinsic width is given, 1 dp in pixels; the intrinsic height is 0, so the
        // drawn height comes from the bounds the host assigns.
        gradientDrawable.setSize(AndroidUtils.dpToPixels(getContext(), 1), 0);
        gradientDrawable.setColor(AppManager.getInstance().getColorResources().getBackgroundSeparateLine());
        return gradientDrawable;
    }

    public Drawable getFillDrawable(){
        GradientDrawable drawableOrg = new GradientDrawable();
        // The selected and normal slide-dot tints fill the two variants, and neither sets corners
        // or a stroke, so both draw as plain filled rectangles.
        drawableOrg.setColor(AppManager.getInstance().getColorResources().getCommonSlidedotFixedWhiteSelectedTint());
        return drawableOrg;
    }

    public Drawable getAlternateFillDrawable(){
        GradientDrawable drawableOrg = new GradientDrawable();
        drawableOrg.setColor(AppManager.getInstance().getColorResources().getCommonSlidedotFixedWhiteNormalTint());
        return drawableOrg;
    }

}
