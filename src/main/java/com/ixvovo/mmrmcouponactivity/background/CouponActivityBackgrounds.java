/*
 * Produces GradientDrawable backgrounds filled with the form-entry background color from the app's
 * active color resources, each with one pair of corners rounded by the common_padding_12
 * dimension. A lazily created singleton provides the inherited getContext() used to read that
 * dimension, so callers reach both factory methods through getInstance().
 */
package com.ixvovo.mmrmcouponactivity.background;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.ixvovo.mmrmbase.color.theme.ThemeColorResources;
import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmcouponactivity.DimenIds;

/**
 * Builds rounded rectangle drawables colored from the colour registry, through one shared instance.
 */
public class CouponActivityBackgrounds extends ThemeColorResources {

    /**
     * Created on the first getInstance call and never cleared in this class, so it lives as long
     * as the class stays loaded.
     */
    private static CouponActivityBackgrounds instance;

    private CouponActivityBackgrounds() {

    }

    /**
     * Checks for null once without the lock and again inside it, so only the first caller to take
     * the lock constructs the instance and later callers skip locking.
     */
    public static CouponActivityBackgrounds getInstance() {
        if (instance == null) {
            synchronized (CouponActivityBackgrounds.class) {
                if (instance == null) {
                    instance = new CouponActivityBackgrounds();
                }
            }
        }
        return instance;
    }

    /**
     * Despite the name, only the bottom-right and bottom-left corners get the common_padding_12
     * radius and the top two stay square. Each call builds a new drawable and reads the color at
     * call time, so a theme change shows in drawables created afterwards.
     */
    public Drawable createTopRoundedBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Radii order: top-left, top-right, bottom-right, bottom-left (x, y pairs)
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0,
                getContext().getResources().getDimension(DimenIds.common_padding_12),
                getContext().getResources().getDimension(DimenIds.common_padding_12),
                getContext().getResources().getDimension(DimenIds.common_padding_12),
                getContext().getResources().getDimension(DimenIds.common_padding_12)});
        gradientDrawable.setColor(AppManager.getInstance().getColorResources().getFormEntryBackground());
        return gradientDrawable;
    }

    public Drawable createBottomRoundedBackground() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Mirrors the method above: the first four entries round top-left and top-right, and the
        // trailing zeros leave both bottom corners square.
        gradientDrawable.setCornerRadii(new float[]{getContext().getResources().getDimension(DimenIds.common_padding_12),
                getContext().getResources().getDimension(DimenIds.common_padding_12),
                getContext().getResources().getDimension(DimenIds.common_padding_12),
                getContext().getResources().getDimension(DimenIds.common_padding_12),
                0, 0, 0, 0});
        gradientDrawable.setColor(AppManager.getInstance().getColorResources().getFormEntryBackground());
        return gradientDrawable;
    }

}
