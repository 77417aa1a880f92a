/*
 * Builds the mission screens' themed drawables and looks up their status icons, all through one
 * shared instance. Each drawable getter makes a new drawable. Some are rectangles with only
 * certain corners rounded by a dimension resource; others are copies of a layer-list resource
 * whose layers are recolored or replaced. Colors are read from AppManager's color resources when
 * the getter runs, and icon ids are resolved from mipmap names. Resources are read through
 * getContext(), inherited from ThemeColorResources.
 */
package com.ixvovo.mmrmmission.drawable;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeColorResources;
import com.ixvovo.mmrmmission.MissionDimens;
import com.ixvovo.mmrmmission.MissionDrawableIds;

/**
 * Builds themed drawables. Every getter returns a new drawable whose colors are read from the
 * colour registry at call time.
 */
public class MissionDrawables extends ThemeColorResources {
    /**
     * Created lazily by getInstance and never reset in this class.
     */
    private static MissionDrawables instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private MissionDrawables() {
    }

    public static MissionDrawables getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test under the class lock stops two threads that race on the first call from both
        // constructing one.
        if (instance == null) {
            synchronized (MissionDrawables.class) {
                if (instance == null)
                    instance = new MissionDrawables();
            }
        }
        return instance;
    }

    public Drawable getBottomRoundedBackground() {
        GradientDrawable drawable = new GradientDrawable();
        // GradientDrawable reads eight values as x/y radius pairs for top-left, top-right,
        // bottom-right and bottom-left. The four leading zeros keep the top edge square, and both
        // bottom corners take common_padding_10 on each axis.
        drawable.setCornerRadii(new float[]{
                0, 0,
                0, 0,
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10)});
        // The form-entry background color, also used by getTopRoundedBackground and
        // getCardBackground.
        drawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getFormEntryBackground());
        return drawable;
    }

    /**
     * Same bottom-rounded shape as getBottomRoundedBackground, but filled with the list background
     * color.
     */
    public Drawable getBottomRoundedSecondaryBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{
                0, 0,
                0, 0,
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10)});
        drawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getListBackground());
        return drawable;
    }

    /**
     * Mirror of getBottomRoundedBackground: the top-left and top-right pairs take
     * common_padding_10 and the bottom corners stay square.
     */
    public Drawable getTopRoundedBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                0, 0,
                0, 0});
        drawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getFormEntryBackground());
        return drawable;
    }

    public Drawable getProgressBarDrawable() {
        Drawable drawable = ContextCompat.getDrawable(getContext(),
                MissionDrawableIds.mission_bg_milestone_progress_bar);
        // When the resource is missing or has no constant state, the loaded drawable is returned
        // untouched, so callers may get null or an uncolored drawable.
        if (drawable == null || drawable.getConstantState() == null)
            return drawable;
        // The casts require the resource to be a layer list whose android.R.id.background layer is
        // a shape. Another drawable type throws ClassCastException, and a missing layer makes
        // findDrawableByLayerId return null, so the next call fails.
        LayerDrawable layerDrawable = (LayerDrawable) drawable.getConstantState().newDrawable();
        GradientDrawable backgroundDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
        // The background track is rounded by progress_bar_corner and tinted with the
        // progress-background color.
        backgroundDrawable.setCornerRadius(getContext().getResources()
                .getDimension(MissionDimens.progress_bar_corner));
        backgroundDrawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getMissionProgressProgressBackgroundTint());

        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setCornerRadius(getContext().getResources()
                .getDimension(MissionDimens.progress_bar_corner));
        progressDrawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getMissionProgressCompletedTint());
        // A ClipDrawable with LEFT gravity and HORIZONTAL orientation draws only the left part
        // that matches its level, which ProgressBar sets from progress/max on a 0–10000 scale. For
        // example, progress 3 of max 10 gives level 3000, so the left 30% of the completed-tint
        // shape shows.
        layerDrawable.setDrawableByLayerId(android.R.id.progress, new ClipDrawable(
                progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL));

        GradientDrawable secondaryProgressDrawable = new GradientDrawable();
        secondaryProgressDrawable.setCornerRadius(getContext().getResources()
                .getDimension(MissionDimens.progress_bar_corner));
        secondaryProgressDrawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getMissionProgressIncompletedTint());
        // The secondary layer is built the same way with the incompleted tint. MilestoneView fills
        // it through setSecondaryProgress once the goal is reached.
        layerDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, new ClipDrawable(
                secondaryProgressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL));
        return layerDrawable;
    }

    /**
     * Same top-rounded shape as getTopRoundedBackground, filled with the list background color.
     */
    public Drawable getTopRoundedSecondaryBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                getContext().getResources().getDimension(MissionDimens.common_padding_10),
                0, 0,
                0, 0});
        drawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getListBackground());
        return drawable;
    }

    /**
     * Loads the same layer-list resource as getProgressBarDrawable but only recolors its
     * background with the locked tint, so the progress and secondary layers keep whatever the
     * resource defines. MilestoneView installs this drawable from setCompleted(true).
     */
    public Drawable getMilestoneProgressBarDrawable() {
        Drawable drawable = ContextCompat.getDrawable(getContext(),
                MissionDrawableIds.mission_bg_milestone_progress_bar);
        if (drawable == null || drawable.getConstantState() == null)
            return drawable;
        LayerDrawable layerDrawable = (LayerDrawable) drawable.getConstantState().newDrawable();
        GradientDrawable backgroundDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
        backgroundDrawable.setCornerRadius(getContext().getResources()
                .getDimension(MissionDimens.progress_bar_corner));
        backgroundDrawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getMissionProgressLockedTint());

        return layerDrawable;
    }

    /**
     * Same recoloring and layer replacement as getProgressBarDrawable, applied to the
     * mission_bg_progress_view layer list, which must also have a shape in its background layer.
     */
    public Drawable getProgressViewDrawable() {
        Drawable drawable = ContextCompat.getDrawable(getContext(),
                MissionDrawableIds.mission_bg_progress_view);
        if (drawable == null || drawable.getConstantState() == null)
            return drawable;
        LayerDrawable layerDrawable = (LayerDrawable) drawable.getConstantState().newDrawable();
        GradientDrawable backgroundDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(android.R.id.background);
        backgroundDrawable.setCornerRadius(getContext().getResources()
                .getDimension(MissionDimens.progress_bar_corner));
        backgroundDrawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getMissionProgressProgressBackgroundTint());

        GradientDrawable progressDrawable = new GradientDrawable();
        progressDrawable.setCornerRadius(getContext().getResources()
                .getDimension(MissionDimens.progress_bar_corner));
        progressDrawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getMissionProgressCompletedTint());
        layerDrawable.setDrawableByLayerId(android.R.id.progress, new ClipDrawable(
                progressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL));

        GradientDrawable secondaryProgressDrawable = new GradientDrawable();
        secondaryProgressDrawable.setCornerRadius(getContext().getResources()
                .getDimension(MissionDimens.progress_bar_corner));
        secondaryProgressDrawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getMissionProgressIncompletedTint());
        layerDrawable.setDrawableByLayerId(android.R.id.secondaryProgress, new ClipDrawable(
                secondaryProgressDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL));
        return layerDrawable;
    }

    public Drawable getCardBackground() {
        GradientDrawable drawable = new GradientDrawable();
        // The pairs run top-left, top-right, bottom-right, bottom-left, so only the right-hand
        // corners are rounded, by common_padding_5, and the left edge stays square.
        drawable.setCornerRadii(new float[]{
                0, 0,
                getContext().getResources().getDimension(MissionDimens.common_padding_5),
                getContext().getResources().getDimension(MissionDimens.common_padding_5),
                getContext().getResources().getDimension(MissionDimens.common_padding_5),
                getContext().getResources().getDimension(MissionDimens.common_padding_5),
                0, 0});
        drawable.setColor(AppManager.getInstance()
                .getColorResources()
                .getFormEntryBackground());
        return drawable;
    }

    /**
     * The icon of a milestone in progress or finished.
     */
    public int getStatusIcon() {
        // Returns whatever resource id AppManager maps this mipmap name to when the method is
        // called.
        return AppManager.getInstance().getMipmapId("img_mission_milestone_status_n");
    }

    public int getLockedStatusIcon() {
        return AppManager.getInstance().getMipmapId("img_mission_milestone_locked_n");
    }

    /**
     * The mask over the image of a task in a locked milestone.
     */
    public int getLockedMaskImage() {
        // The icon getters return resource ids rather than drawables, for use with
        // setImageResource, as MilestoneRewardView.setStatusImage does.
        return AppManager.getInstance().getMipmapId("img_mission_task_locked_mask_n");
    }
}
