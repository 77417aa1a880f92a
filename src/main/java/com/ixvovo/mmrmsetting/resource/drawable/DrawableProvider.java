package com.ixvovo.mmrmsetting.resource.drawable;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.graphics.ColorUtils;

import com.ixvovo.mmrmbase.theme.AppManager;

/**
 * Drawables of the setting screens built from the theme colours.
 */
public class DrawableProvider {
    private static volatile DrawableProvider instance;

    public static DrawableProvider getInstance() {
        if (instance == null) {
            synchronized (DrawableProvider.class) {
                if (instance == null) {
                    instance = new DrawableProvider();
                }
            }
        }
        return instance;
    }

    private DrawableProvider() {
    }

    /**
     * Background of a setting row: the form entry colour, darker while pressed. A new drawable
     * each call, since one drawable can't back several views.
     */
    public Drawable getItemBackground() {
        int normal = AppManager.getInstance().getColor("common_form_entry_background");
        int pressed = ColorUtils.blendARGB(normal, Color.BLACK, 0.12f);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressed));
        drawable.addState(new int[]{}, new ColorDrawable(normal));
        return drawable;
    }
}
