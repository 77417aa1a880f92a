/*
 * Builds a themed copy of a layer-list progress-bar drawable resource. It clones the resource
 * through its constant state, restyles the background layer, and replaces the progress and
 * secondary-progress layers with new rounded shapes clipped from the left. Colours come from the
 * colour resources held by AppManager, and radii come from dimension resources. Callers reach it
 * through a lazily created single instance.
 */
package com.ixvovo.mmrmlevel.progress;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeColorResources;
import com.ixvovo.mmrmlevel.R;

/**
 * Singleton that builds the member-level progress-bar drawable with corner radii and colours from
 * the colour registry.
 */
public class MemberLevelProgressDrawable extends ThemeColorResources {

    private static MemberLevelProgressDrawable sInstance;

    private MemberLevelProgressDrawable() {
    }

    /**
     * Creates the instance on first use. The outer null check skips taking the class lock once the
     * instance exists, and the inner check stops two threads that both passed the outer check from
     * creating two instances.
     */
    public static MemberLevelProgressDrawable getInstance() {
        if (sInstance == null) {
            synchronized (MemberLevelProgressDrawable.class) {
                if (sInstance == null) {
                    sInstance = new MemberLevelProgressDrawable();
                }
            }
        }
        return sInstance;
    }

    public Drawable getProgressBarDrawable() {

        Drawable progressDrawable = ContextCompat.getDrawable(getContext(),
                R.drawable.level_bg_member_level_information_progress_bar);
        if (progressDrawable != null && progressDrawable.getConstantState() != null) {
            // The cast requires the resource to be a layer list, so any other root type throws
            // ClassCastException. newDrawable builds a fresh LayerDrawable from the shared
            // constant state instead of returning the resource drawable itself.
            final LayerDrawable layerDrawable =
                    (LayerDrawable) progressDrawable.getConstantState().newDrawable();

            progressDrawable = layerDrawable;

            // The layer-list must contain a shape layer with the id android:id/background. A
            // missing id returns null here, and a non-shape layer fails the cast.
            final GradientDrawable backgroundDrawable =
                    (GradientDrawable) layerDrawable.findDrawableByLayerId(
                            android.R.id.background);
            backgroundDrawable.setCornerRadius(
                    getContext().getResources().getDimension(R.dimen.progress_bar_corner));
            backgroundDrawable.setColor(
                    AppManager.getInstance().getColorResources().getIndividualLevelProgressTintProgressBackground());

            // The filled part uses the common_padding_4 radius, not the background's
            // progress_bar_corner radius.
            final GradientDrawable progressPrimaryDrawable = new GradientDrawable();
            progressPrimaryDrawable.setCornerRadius(
                    getContext().getResources().getDimension(R.dimen.common_padding_4));
            progressPrimaryDrawable.setColor(
                    AppManager.getInstance().getColorResources().getIndividualLevelProgressTintCompleted());
            // Gravity.LEFT with ClipDrawable.HORIZONTAL makes the ProgressBar
            // level show the bar growing from the left.
            layerDrawable.setDrawableByLayerId(android.R.id.progress,
                    new ClipDrawable(progressPrimaryDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL));

            final GradientDrawable progressSecondaryDrawable = new GradientDrawable();
            progressSecondaryDrawable.setCornerRadius(
                    getContext().getResources().getDimension(R.dimen.common_padding_4));
            progressSecondaryDrawable.setColor(
                    AppManager.getInstance().getColorResources().getIndividualLevelProgressTintIncompleted());
            // setDrawableByLayerId returns false and changes nothing when the layer list has no
            // layer with this id.
            layerDrawable.setDrawableByLayerId(android.R.id.secondaryProgress,
                    new ClipDrawable(progressSecondaryDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL));
        }

        // If the resource is missing or exposes no constant state, the drawable is returned
        // unchanged, or null if the resource was missing.
        return progressDrawable;
    }
}
