package com.ixvovo.mmrmstore.theme.color;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import androidx.core.content.ContextCompat;

import com.ixvovo.mmrmbase.theme.AppManager;

/**
 * Theme drawables of the store module.
 */
public class ColorManager {
    private static volatile ColorManager instance;

    public static ColorManager getColorManager() {
        if (instance == null) {
            synchronized (ColorManager.class) {
                if (instance == null) {
                    instance = new ColorManager();
                }
            }
        }
        return instance;
    }

    private ColorManager() {
    }

    /**
     * The button of the store picker's radio: the checked list check mark, else the unchecked one.
     * A new drawable each call, since one drawable can't back several views.
     */
    public Drawable getCheckBoxSelector() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, ContextCompat.getDrawable(AppManager.getInstance().getContext(),
                AppManager.getInstance().getMipmapId("btn_listcore_checkmark_n_h")));
        drawable.addState(new int[]{}, ContextCompat.getDrawable(AppManager.getInstance().getContext(),
                AppManager.getInstance().getMipmapId("btn_listcore_checkmark_n_n")));
        return drawable;
    }
}
