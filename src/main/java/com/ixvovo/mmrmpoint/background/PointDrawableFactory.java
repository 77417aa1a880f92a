/*
 * Builds filled GradientDrawable backgrounds for point screens, and each call returns a new shape
 * colored from the current theme's color resources. Corner radii come from the shared 12 and 10
 * dimension resources, resolved to pixels through the context inherited from ThemeColorResources.
 * Callers reach the class through a lazily created singleton.
 */
package com.ixvovo.mmrmpoint.background;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmbase.color.theme.ThemeColorResources;
import com.ixvovo.mmrmpoint.PointDimens;

public class PointDrawableFactory extends ThemeColorResources {

    private static PointDrawableFactory instance;

    private PointDrawableFactory() {

    }

    /**
     * Creates the instance on first use; the null test is repeated inside the class lock so that
     * two threads passing the first test together still construct only one object.
     */
    public static PointDrawableFactory getInstance() {
        if (instance == null) {
            synchronized (PointDrawableFactory.class) {
                if (instance == null) {
                    instance = new PointDrawableFactory();
                }
            }
        }
        return instance;
    }

    /**
     * A plain rectangle with no rounding, filled with the form entry background color.
     */
    public Drawable createSolidDrawable(){
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(AppManager.getInstance().getColorResources().getFormEntryBackground());
        return shape;
    }

    public Drawable createTopRoundedDrawable(){
        GradientDrawable shape = new GradientDrawable();
        // The radii array holds x/y pairs for top-left, top-right, bottom-right and bottom-left,
        // in that order. The four leading zeros keep the top corners square, so only the bottom
        // two corners get the 12 radius.
        shape.setCornerRadii(new float[]{0, 0, 0, 0, getContext().getResources().getDimension(PointDimens.common_padding_12), getContext().getResources().getDimension(PointDimens.common_padding_12), getContext().getResources().getDimension(PointDimens.common_padding_12), getContext().getResources().getDimension(PointDimens.common_padding_12)});
        shape.setColor(AppManager.getInstance().getColorResources().getFormEntryBackground());
        return shape;

    }

    public Drawable createBottomRoundedDrawable(){
        GradientDrawable shape = new GradientDrawable();
        // Mirrors the previous layout: the first four entries round the top-left and top-right
        // corners by the 12 dimension, and the trailing zeros keep the bottom square. The fill is
        // a color looked up by name rather than the form entry background.
        shape.setCornerRadii(new float[]{getContext().getResources().getDimension(PointDimens.common_padding_12), getContext().getResources().getDimension(PointDimens.common_padding_12), getContext().getResources().getDimension(PointDimens.common_padding_12), getContext().getResources().getDimension(PointDimens.common_padding_12), 0, 0, 0, 0});
        shape.setColor(AppManager.getInstance().getColorResources().getColor("individual_point_history_header_point_background"));
        return shape;
    }

    public Drawable createTopRoundedSmallDrawable(){
        GradientDrawable shape = new GradientDrawable();
        // Same corner pattern as createTopRoundedDrawable, with the bottom corners rounded, but
        // using the smaller 10 dimension.
        shape.setCornerRadii(new float[]{0, 0, 0, 0, getContext().getResources().getDimension(PointDimens.common_padding_10), getContext().getResources().getDimension(PointDimens.common_padding_10), getContext().getResources().getDimension(PointDimens.common_padding_10), getContext().getResources().getDimension(PointDimens.common_padding_10)});
        shape.setColor(AppManager.getInstance().getColorResources().getFormEntryBackground());
        return shape;

    }

    public Drawable createBottomRoundedSmallDrawable(){
        GradientDrawable shape = new GradientDrawable();
        // Top corners are rounded by the 10 dimension, and the fill is the same named color as in
        // createBottomRoundedDrawable.
        shape.setCornerRadii(new float[]{getContext().getResources().getDimension(PointDimens.common_padding_10), getContext().getResources().getDimension(PointDimens.common_padding_10), getContext().getResources().getDimension(PointDimens.common_padding_10), getContext().getResources().getDimension(PointDimens.common_padding_10), 0, 0, 0, 0});
        shape.setColor(AppManager.getInstance().getColorResources().getColor("individual_point_history_header_point_background"));
        return shape;
    }
}
