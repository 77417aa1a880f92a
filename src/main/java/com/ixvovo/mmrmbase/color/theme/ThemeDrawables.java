/*
 * Supplies the app's themed drawables from one lazily created shared instance. Each getter builds
 * GradientDrawable shapes, two-layer bordered shapes or state selectors at call time, taking fill
 * colors from AppManager's color resources and sizes from dimension resources through
 * getContext(). Colors are read once per call, so a drawable shows the theme colors in effect when
 * it was requested, and later theme changes do not reach drawables already handed out. The
 * selector getters call the layer getters in this class, so a change to a layer method also
 * changes every selector built from it. The getters that start from an XML drawable rebuild it
 * from its constant state and then recolor it.
 */
package com.ixvovo.mmrmbase.color.theme;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.DimenRes;
import com.ixvovo.mmrmbase.DrawableIds;

import app.helper.AndroidUtils;

/**
 * Builds theme-colored drawables from the colors in AppManager's colour registry. Every getter
 * makes new drawable objects, so callers may change bounds or state without affecting other views.
 */
public class ThemeDrawables extends ThemeColorResources {

    /**
     * Shared instance, created on the first call to getInstance() and never replaced after that.
     */
    private static ThemeDrawables instance;

    /**
     * Private so that getInstance() is the only way to get an object; the constructor does no
     * work, and all state comes from the superclass and AppManager at call time.
     */
    private ThemeDrawables(){

    }

    /**
     * Returns the shared instance, creating it on first use. Later calls skip the lock because the
     * outer null check fails.
     */
    public static ThemeDrawables getInstance(){
        // Fast path: once the instance exists, no synchronization is needed to return it.
        if (instance == null) {
            synchronized (ThemeDrawables.class) {
                // Checked again under the lock, because two threads can both pass the outer check
                // before either creates the instance; without this second check each would create
                // its own object.
                if (instance == null) {
                    instance = new ThemeDrawables();
                }
            }
        }
        return instance;
    }

    /**
     * Builds a bordered shape whose right-hand corners are rounded: an outer layer in the
     * segmentation-bar selected color, with an inner layer in the block color inset on all four
     * sides. The outer layer shows only as a thin frame around the inner one. Also used as the
     * default state of getSelectorDoubleCorner().
     */
    public Drawable getBottomCornerLayer() {
        GradientDrawable bottomLayer = new GradientDrawable();
        bottomLayer.setShape(GradientDrawable.RECTANGLE);
        bottomLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarSelectedBackground()
        );
        // Radii come as four x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left. The pattern {0,0,r,r,r,r,0,0} rounds only top-right and bottom-right.
        // getDimension returns a float pixel value that is not rounded.
        bottomLayer.setCornerRadii(
                new float[]{
                        0f, 0f,
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        0f, 0f
                }
        );
        // The inner layer uses the smaller common_padding_4 radius. Its edges sit one inset closer
        // to the middle, so a smaller radius keeps its curve roughly parallel to the outer layer's
        // curve instead of bulging past it at the corners.
        GradientDrawable topmostLayer = new GradientDrawable();
        topmostLayer.setShape(GradientDrawable.RECTANGLE);
        topmostLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarBlockBackground()
        );
        topmostLayer.setCornerRadii(
                new float[]{
                        0f, 0f,
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        0f, 0f
                }
        );

        // Index 0 is drawn first, so the block-colored layer at index 1 covers the
        // selected-colored layer wherever they overlap.
        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{bottomLayer, topmostLayer}
        );
        // Shrinks layer 1 by common_padding_1 on left, top, right and bottom, in that order.
        // getDimensionPixelSize rounds to whole pixels, which keeps the frame width even on every
        // side. If this inset were removed, the inner layer would cover the outer one completely
        // and no frame would show.
        layerDrawable.setLayerInset(1,
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1)
        );
        return layerDrawable;
    }

    /**
     * A rounded rectangle filled with the HTML background color. It has the same shape and color
     * as getRoundedSurfaceBackgroundAlt().
     */
    public Drawable getSurfaceBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_5));
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getHtmlBackground()
        );
        return gradientDrawable;
    }

    /**
     * A rounded rectangle in the form-entry background color. It matches getRoundedBackground(),
     * so changing one does not change the other.
     */
    public Drawable getButtonBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_5));
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getFormEntryBackground()
        );
        return gradientDrawable;
    }

    /**
     * Loads bg_toolbar_badge and recolors it with the project main color; the resource keeps its
     * shape and corners. The result is the same as getToolbarBadgeTinted().
     */
    public Drawable getToolbarBadgeBackground() {
        Drawable drawable = ContextCompat.getDrawable(
                getContext(),
                DrawableIds.bg_toolbar_badge
        );
        // Recoloring needs a constant state to copy from. If the resource cannot be loaded, null
        // is returned. If it has no constant state, the loaded drawable is returned without the
        // theme color.
        if (drawable != null && drawable.getConstantState() != null) {
            // The cast requires bg_toolbar_badge to inflate to a GradientDrawable; any other
            // drawable type throws ClassCastException here.
            drawable = (GradientDrawable) drawable.getConstantState().newDrawable();
            ((GradientDrawable)drawable).setColor(
                    AppManager.getInstance().getColorResources().getProjectMain()
            );
        }
        // May be null when ContextCompat cannot supply the resource, so callers must handle a
        // missing badge.
        return drawable;
    }

    /**
     * Selector for the "previous" control: the mipmap named with "_d" is shown while the view is
     * disabled, and the one named with "_n" in every other state. The mipmap ids are looked up by
     * name through AppManager, so the names must exist as resources.
     */
    public Drawable getPrevButtonSelector() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable checkedDrawable = ContextCompat.getDrawable(
                getContext(),
                AppManager.getInstance().getMipmapId("btn_browser_ctrl_prev_n")
        );
        Drawable uncheckedDrawable = ContextCompat.getDrawable(
                getContext(),
                AppManager.getInstance().getMipmapId("btn_browser_ctrl_prev_d")
        );
        // A StateListDrawable uses the first entry that matches the view's state, so the disabled
        // entry must come before the catch-all. A disabled view lacks state_enabled, which the
        // negative attribute matches.
        stateListDrawable.addState(new int[] { -android.R.attr.state_enabled }, uncheckedDrawable);
        // An empty state set matches any state. Placed first, it would hide the disabled entry
        // completely.
        stateListDrawable.addState(new int[] { }, checkedDrawable);
        return stateListDrawable;
    }

    /**
     * Same layout as getPrevButtonSelector() but with the "next" mipmaps: "_d" while disabled,
     * "_n" otherwise.
     */
    public Drawable getNextButtonSelector() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable checkedDrawable = ContextCompat.getDrawable(
                getContext(),
                AppManager.getInstance().getMipmapId("btn_browser_ctrl_next_n")
        );
        Drawable uncheckedDrawable = ContextCompat.getDrawable(
                getContext(),
                AppManager.getInstance().getMipmapId("btn_browser_ctrl_next_d")
        );
        // Disabled entry first; the empty set below is the fallback for enabled views.
        stateListDrawable.addState(new int[] { -android.R.attr.state_enabled }, uncheckedDrawable);
        stateListDrawable.addState(new int[] { }, checkedDrawable);
        return stateListDrawable;
    }

    /**
     * Checkmark selector keyed on state_checked, meant for views that report a checked state. The
     * "_n_h" mipmap shows when checked and "_n_n" when not.
     */
    public Drawable getCheckmarkSelector() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable checkedDrawable = ContextCompat.getDrawable(
                getContext(),
                AppManager.getInstance().getMipmapId("btn_listcore_checkmark_n_h")
        );
        Drawable uncheckedDrawable = ContextCompat.getDrawable(
                getContext(),
                AppManager.getInstance().getMipmapId("btn_listcore_checkmark_n_n")
        );
        // Every view state either contains state_checked or lacks it, so one of these two entries
        // always matches. Their order does not change the result.
        stateListDrawable.addState(new int[] { -android.R.attr.state_checked }, uncheckedDrawable);
        stateListDrawable.addState(new int[] { android.R.attr.state_checked }, checkedDrawable);
        return stateListDrawable;
    }

    /**
     * Filter check selector keyed on state_selected rather than checked: "_n_h" shows when the
     * view is selected, "_n_n" otherwise. The view therefore has to be toggled with setSelected
     * for the image to change.
     */
    public Drawable getFilterCheckSelector() {
        StateListDrawable stateListDrawable = new StateListDrawable();
        Drawable checkedDrawable = ContextCompat.getDrawable(
                getContext(),
                AppManager.getInstance().getMipmapId("btn_filter_check_n_h")
        );
        Drawable uncheckedDrawable = ContextCompat.getDrawable(
                getContext(),
                AppManager.getInstance().getMipmapId("btn_filter_check_n_n")
        );
        // The negative and positive selected entries together cover every state, so no catch-all
        // entry is needed.
        stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, uncheckedDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, checkedDrawable);
        return stateListDrawable;
    }

    /**
     * Oval in the slide-dot background normal tint. It has no intrinsic size, so it takes the
     * bounds of its view and is a true circle only when those bounds are square. getIndicatorDot()
     * and getIndicatorMark() produce the same drawable.
     */
    public Drawable getIndicatorCircle() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotBackgroundNormalTint()
        );
        return gradientDrawable;
    }

    /**
     * Selected counterpart of getIndicatorCircle(): the same oval in the slide-dot background
     * selected tint. It matches getIndicatorAltDot() and getIndicatorAltMark().
     */
    public Drawable getIndicatorAltCircle() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotBackgroundSelectedTint()
        );
        return gradientDrawable;
    }

    /**
     * Same rounded shape and HTML background color as getSurfaceBackground().
     */
    public Drawable getRoundedSurfaceBackgroundAlt() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_5));
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getHtmlBackground()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the slide-dot background normal tint, with no fixed size.
     */
    public Drawable getIndicatorDot() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotBackgroundNormalTint()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the slide-dot background selected tint, with no fixed size.
     */
    public Drawable getIndicatorAltDot() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotBackgroundSelectedTint()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the slide-dot foreground normal tint. The foreground and background tint pairs are
     * separate color entries and can differ between themes.
     */
    public Drawable getStatusDotCircle() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotForegroundNormalTint()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the slide-dot foreground selected tint; the selected pair of getStatusDotCircle().
     */
    public Drawable getStatusDotAltCircle() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotForegroundSelectedTint()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the fixed-white normal tint of the slide-dot colors.
     */
    public Drawable getMarkerCircle() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotFixedWhiteNormalTint()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the fixed-white selected tint; the selected pair of getMarkerCircle().
     */
    public Drawable getMarkerAltCircle() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotFixedWhiteSelectedTint()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the slide-dot background normal tint, the same as getIndicatorCircle().
     */
    public Drawable getIndicatorMark() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotBackgroundNormalTint()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the slide-dot background selected tint, the same as getIndicatorAltCircle().
     */
    public Drawable getIndicatorAltMark() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotBackgroundSelectedTint()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the slide-dot image normal tint. It matches getPageDotMark().
     */
    public Drawable getPageDotCircle() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotImageNormalTint()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the slide-dot image selected tint. It matches getPageDotAltMark().
     */
    public Drawable getPageDotAltCircle() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotImageSelectedTint()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the slide-dot image normal tint.
     */
    public Drawable getPageDotMark() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotImageNormalTint()
        );
        return gradientDrawable;
    }

    /**
     * Oval in the slide-dot image selected tint.
     */
    public Drawable getPageDotAltMark() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.OVAL);

        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonSlidedotImageSelectedTint()
        );
        return gradientDrawable;
    }

    /**
     * Rounded rectangle using the larger common_padding_16 radius, filled with the important-text
     * color rather than a background color. If the view is shorter than twice the radius, the
     * corners are limited by the view's height.
     */
    public Drawable getLargeRoundedBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_16));
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getTextImportant()
        );
        return gradientDrawable;
    }

    /**
     * Rounded rectangle filled with the list background color, using the common_padding_5 radius.
     */
    public Drawable getRoundedPanelBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_5));
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getListBackground()
        );
        return gradientDrawable;
    }

    /**
     * No radius is set, so the corners stay square. The project main color is used as a flat
     * fill.
     */
    public Drawable getSolidBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(AppManager.getInstance().getColorResources().getProjectMain());
        return gradientDrawable;
    }

    /**
     * Rounded rectangle filled with the main background color, using the common_padding_5 radius.
     */
    public Drawable getRoundedAltBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_5));
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getBackgroundMain()
        );
        return gradientDrawable;
    }

    /**
     * The project main color as a flat fill with rounded corners.
     */
    public Drawable getRoundedGradientCenterBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_5));
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getProjectMain()
        );
        return gradientDrawable;
    }

    /**
     * The project second color as a flat fill with square corners.
     */
    public Drawable getGradientEndBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(AppManager.getInstance().getColorResources().getProjectSecond());
        return gradientDrawable;
    }

    /**
     * Square-cornered rectangle in the separator-line color, with an intrinsic size of 10dp by
     * 10dp. Without setSize a GradientDrawable reports no intrinsic size, so a wrap_content view
     * or a compound drawable would have nothing to measure.
     */
    public Drawable getSizedDot() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getBackgroundSeparateLine()
        );
        // The dp-to-pixel conversion uses AppManager's context rather than getContext(), so that
        // context must be available before this getter is called.
        gradientDrawable.setSize(
                AndroidUtils.dpToPixels(AppManager.getInstance().getContext(), 10),
                AndroidUtils.dpToPixels(AppManager.getInstance().getContext(), 10)
        );
        return gradientDrawable;
    }

    /**
     * Rounded rectangle filled with the fixed light gray color, using the common_padding_5 radius.
     */
    public Drawable getRoundedAltColorBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_5));
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getFixedLightGray()
        );
        return gradientDrawable;
    }

    /**
     * Form-entry-colored rectangle with only its two bottom corners rounded.
     */
    public Drawable getBottomRoundedBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The pairs run top-left, top-right, bottom-right, bottom-left, so {0,0,0,0,r,r,r,r}
        // rounds bottom-right and bottom-left and keeps the top square.
        gradientDrawable.setCornerRadii(
                new float[]{0, 0, 0, 0,
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5)
                }
        );
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getFormEntryBackground()
        );
        return gradientDrawable;
    }

    /**
     * Rounded rectangle in the form-entry background color, using the common_padding_5 radius on
     * all four corners.
     */
    public Drawable getRoundedBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_5));
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getFormEntryBackground()
        );
        return gradientDrawable;
    }

    /**
     * Square-cornered rectangle in the form-entry background color. It pairs with the top- and
     * bottom-rounded variants, so a stack of form rows can round only its first and last rows.
     */
    public Drawable getPlainBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(AppManager.getInstance().getColorResources().getFormEntryBackground());
        return gradientDrawable;
    }

    /**
     * Form-entry-colored rectangle with only its two top corners rounded.
     */
    public Drawable getTopRoundedBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // {r,r,r,r,0,0,0,0} rounds top-left and top-right; the bottom corners stay square.
        gradientDrawable.setCornerRadii(
                new float[]{getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5), 0, 0, 0, 0
                }
        );
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getFormEntryBackground()
        );
        return gradientDrawable;
    }

    /**
     * Rectangle with the common_padding_10 radius, filled with the form input separator color. It
     * is a fill, not a stroke, so the whole shape takes that color.
     */
    public Drawable getRoundedBorderColorBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_10));
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getFormInputSeparateLine()
        );
        return gradientDrawable;
    }

    /**
     * Single rounded rectangle in the segmentation-bar block color, with no border layer, unlike
     * the layered tab getters below.
     */
    public Drawable getRoundedTabBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_5));
        gradientDrawable.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarBlockBackground()
        );
        return gradientDrawable;
    }

    /**
     * Loads bg_progressbar and rebuilds its background, progress and secondaryProgress layers with
     * theme colors. The resource must be a LayerDrawable with a GradientDrawable under
     * android.R.id.background; otherwise a cast fails or a NullPointerException follows. If it
     * cannot be loaded or has no constant state, the return value is null or the unmodified
     * resource.
     */
    public Drawable getProgressBarBackground() {
        Drawable drawable = ContextCompat.getDrawable(
                getContext(),
                DrawableIds.bg_progressbar
        );
        if (drawable != null && drawable.getConstantState() != null) {
            // Rebuilt from the constant state before any change, so the layers below are changed
            // on a new drawable rather than on the one ContextCompat returned.
            drawable = (LayerDrawable) drawable.getConstantState().newDrawable();
            // maxDrawable for id "background"
            GradientDrawable maxDrawable =
                    (GradientDrawable)((LayerDrawable)drawable).findDrawableByLayerId(android.R.id.background);
            // The track takes its corners from the dedicated progress_bar_corner dimension, while
            // the fill layers below use common_padding_4, so the two radii can be tuned
            // separately.
            maxDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.progress_bar_corner));
            // Track color for the unfilled part of the bar.
            maxDrawable.setColor(AppManager.getInstance().getColorResources().getIndividualLevelProgressTintProgressBackground());
            // progDrawable for id "progress"
            GradientDrawable progDrawable = new GradientDrawable();
            // Fill for the primary progress. It is wrapped in a ClipDrawable because ProgressBar
            // sets that layer's level from 0 to 10000 in proportion to progress. With Gravity.LEFT
            // and HORIZONTAL clipping, progress 30 of max 100 gives level 3000, so the left 30% of
            // the fill is drawn.
            progDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_4));
            progDrawable.setColor(
                    AppManager.getInstance().getColorResources().getIndividualLevelProgressTintCompleted()
            );
            ((LayerDrawable)drawable).setDrawableByLayerId(
                    android.R.id.progress,
                    new ClipDrawable(
                            progDrawable,
                            Gravity.LEFT,
                            ClipDrawable.HORIZONTAL
                    )
            );
            // progDrawable for id "secondaryProgress"
            progDrawable = new GradientDrawable();
            // A fresh GradientDrawable for the secondary layer, so its color does not overwrite
            // the primary fill built above. It is clipped from the left in the same way, driven by
            // the secondary progress value.
            progDrawable.setCornerRadius(getContext().getResources().getDimension(DimenRes.common_padding_4));
            progDrawable.setColor(
                    AppManager.getInstance().getColorResources().getIndividualLevelProgressTintIncompleted()
            );
            ((LayerDrawable)drawable).setDrawableByLayerId(
                    android.R.id.secondaryProgress,
                    new ClipDrawable(
                            progDrawable,
                            Gravity.LEFT,
                            ClipDrawable.HORIZONTAL
                    )
            );
        }
        // The progress layers keep their ids, so ProgressBar still finds them by
        // android.R.id.progress and android.R.id.secondaryProgress.
        return drawable;
    }

    /**
     * Same steps and result as getToolbarBadgeBackground(): bg_toolbar_badge copied and filled
     * with the project main color, or null when the resource is missing.
     */
    public Drawable getToolbarBadgeTinted() {
        Drawable drawable = ContextCompat.getDrawable(
                getContext(),
                DrawableIds.bg_toolbar_badge
        );
        // Without a constant state nothing can be copied, so the loaded drawable is returned
        // without the theme color.
        if (drawable != null && drawable.getConstantState() != null) {
            drawable = (GradientDrawable) drawable.getConstantState().newDrawable();
            ((GradientDrawable)drawable).setColor(
                    AppManager.getInstance().getColorResources().getProjectMain()
            );
        }
        return drawable;
    }

    /**
     * Tab selector: the selected state uses getTabLayerSelected(), and every other state falls
     * through to getTabLayerDefault(). The selected entry must come first, because the empty set
     * matches any state.
     */
    public Drawable getSelectorTabLayer() {
        StateListDrawable checkmarkSelector = new StateListDrawable();
        // Each call builds new layer drawables, so two tabs never share the same LayerDrawable
        // objects.
        checkmarkSelector.addState(new int[] {android.R.attr.state_selected}, getTabLayerSelected());
        // Catch-all entry; any entry added after it would never be reached.
        checkmarkSelector.addState(new int[] { }, getTabLayerDefault());
        return checkmarkSelector;
    }

    /**
     * Two-layer tab look with both layers in the selected background color. The inset inner layer
     * therefore blends into the outer one, and the result looks like one solid rectangle.
     */
    public Drawable getTabLayerSelected() {
        GradientDrawable bgLayer = new GradientDrawable();
        bgLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarSelectedBackground()
        );
        // Inner layer, inset only at the top and bottom (see the call below). It gets the same
        // color as the outer layer, so no band shows where it is inset.
        GradientDrawable topLayer = new GradientDrawable();
        topLayer.setShape(GradientDrawable.RECTANGLE);
        topLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarSelectedBackground()
        );
        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{bgLayer, topLayer}
        );
        // Insets of 0, common_padding_1, 0, common_padding_1 (left, top, right, bottom): the inner
        // layer reaches the side edges, so only top and bottom bands are possible, and none is
        // visible here because both colors match.
        layerDrawable.setLayerInset(1,
                0,
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                0,
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1)
        );
        return layerDrawable;
    }

    /**
     * Unselected tab: a selected-colored outer layer with a block-colored inner layer. Only thin
     * selected-colored lines at the top and bottom remain visible.
     */
    public Drawable getTabLayerDefault() {
        GradientDrawable bgLayer = new GradientDrawable();
        bgLayer.setShape(GradientDrawable.RECTANGLE);
        bgLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarSelectedBackground()
        );
        // Inner fill in the block color; where the inset leaves gaps, the outer layer's color
        // shows through.
        GradientDrawable topLayer = new GradientDrawable();
        topLayer.setShape(GradientDrawable.RECTANGLE);
        topLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarBlockBackground()
        );
        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{bgLayer, topLayer}
        );
        // Insets only at top and bottom, so the sides have no visible border; adjacent tabs then
        // join without doubled vertical lines.
        layerDrawable.setLayerInset(1,
                0,
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                0,
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1)
        );
        return layerDrawable;
    }

    /**
     * Selector with left-rounded shapes: selected uses getDoubleCornerLayer(), which looks solid,
     * and every other state uses getDoubleCornerLayerAlt(), which is outlined. The selected entry
     * must stay above the catch-all.
     */
    public Drawable getSelectorDoubleCornerAlt() {
        StateListDrawable checkmarkSelector = new StateListDrawable();
        checkmarkSelector.addState(new int[] {android.R.attr.state_selected}, getDoubleCornerLayer());
        // Empty state set, used whenever the view is not selected.
        checkmarkSelector.addState(new int[] {}, getDoubleCornerLayerAlt());
        return checkmarkSelector;
    }

    /**
     * Left-rounded two-layer shape. Both layers use the selected background color, so the inset
     * inner layer is not visible and the shape looks filled.
     */
    public Drawable getDoubleCornerLayer() {
        GradientDrawable bottomLayer = new GradientDrawable();
        bottomLayer.setShape(GradientDrawable.RECTANGLE);
        bottomLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarSelectedBackground()
        );
        // {r,r,0,0,0,0,r,r} rounds top-left and bottom-left, the mirror of getBottomCornerLayer(),
        // which rounds the right side.
        bottomLayer.setCornerRadii(
                new float[]{
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        0f, 0f,
                        0f, 0f,
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                }
        );
        GradientDrawable topmostLayer = new GradientDrawable();
        topmostLayer.setShape(GradientDrawable.RECTANGLE);
        topmostLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarSelectedBackground()
        );
        // The inner radius is common_padding_4, smaller than the outer common_padding_5, because
        // the inner layer is inset by common_padding_1 and its corners must curve inside the outer
        // ones.
        topmostLayer.setCornerRadii(
                new float[]{
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        0f, 0f,
                        0f, 0f,
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                }
        );
        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{bottomLayer, topmostLayer}
        );
        // An equal inset on all four sides. In getDoubleCornerLayerAlt() this inset reveals the
        // outer color as a frame.
        layerDrawable.setLayerInset(1,
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1)
        );
        return layerDrawable;
    }

    /**
     * Outlined left-rounded shape: the outer layer in the selected color shows as a frame around
     * an inner layer filled with the block color.
     */
    public Drawable getDoubleCornerLayerAlt() {
        GradientDrawable bottomLayer = new GradientDrawable();
        bottomLayer.setShape(GradientDrawable.RECTANGLE);
        bottomLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarSelectedBackground()
        );
        bottomLayer.setCornerRadii(
                new float[]{
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        0f, 0f,
                        0f, 0f,
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                }
        );
        GradientDrawable topmostLayer = new GradientDrawable();
        topmostLayer.setShape(GradientDrawable.RECTANGLE);
        topmostLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarBlockBackground()
        );
        // Inner corners use common_padding_4, so the frame keeps an even width around the curve,
        // matching the one-inset offset set below.
        topmostLayer.setCornerRadii(
                new float[]{
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        0f, 0f,
                        0f, 0f,
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                }
        );
        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{bottomLayer, topmostLayer}
        );
        layerDrawable.setLayerInset(1,
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1)
        );
        return layerDrawable;
    }

    /**
     * Selector with right-rounded shapes: selected uses getDoubleCornerLayerPlain(), which looks
     * solid, and other states use getBottomCornerLayer(), which is outlined. It mirrors
     * getSelectorDoubleCornerAlt(), whose shapes are rounded on the left.
     */
    public Drawable getSelectorDoubleCorner() {
        StateListDrawable checkmarkSelector = new StateListDrawable();
        checkmarkSelector.addState(new int[] {android.R.attr.state_selected}, getDoubleCornerLayerPlain());
        // The catch-all uses the outlined right-rounded shape, with a block-colored inside and a
        // selected-colored frame.
        checkmarkSelector.addState(new int[] { }, getBottomCornerLayer());
        return checkmarkSelector;
    }

    /**
     * Right-rounded two-layer shape with both layers in the selected background color, so it looks
     * like one filled shape with the same outline geometry as getBottomCornerLayer().
     */
    public Drawable getDoubleCornerLayerPlain() {
        GradientDrawable bottomLayer = new GradientDrawable();
        bottomLayer.setShape(GradientDrawable.RECTANGLE);
        bottomLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarSelectedBackground()
        );
        bottomLayer.setCornerRadii(
                new float[]{
                        0f, 0f,
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        getContext().getResources().getDimension(DimenRes.common_padding_5),
                        0f, 0f
                }
        );
        GradientDrawable topmostLayer = new GradientDrawable();
        topmostLayer.setShape(GradientDrawable.RECTANGLE);
        topmostLayer.setColor(
                AppManager.getInstance().getColorResources().getCommonToolbarSegmentationBarSelectedBackground()
        );
        // Same radii as the outer layer's pattern, but with common_padding_4, so the top-right and
        // bottom-right corners of the inset layer stay inside the outer curve.
        topmostLayer.setCornerRadii(
                new float[]{
                        0f, 0f,
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        getContext().getResources().getDimension(DimenRes.common_padding_4),
                        0f, 0f
                }
        );

        LayerDrawable layerDrawable = new LayerDrawable(
                new Drawable[]{bottomLayer, topmostLayer}
        );
        // The inset matches getBottomCornerLayer(), so switching the selector between selected and
        // default changes only the colors, never the size or corner position of the inner layer.
        layerDrawable.setLayerInset(1,
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1),
                getContext().getResources().getDimensionPixelSize(DimenRes.common_padding_1)
        );
        return layerDrawable;
    }
}
