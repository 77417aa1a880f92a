package com.ixvovo.mmrmcms.theme.drawable;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.ixvovo.mmrmbase.theme.AppManager;

/**
 * Theme-coloured drawables of the CMS screens. Each getter makes a new drawable, with the colour
 * read at call time.
 */
public class CMSThemeDrawables {

    private static CMSThemeDrawables instance;

    private CMSThemeDrawables() {
    }

    public static CMSThemeDrawables getInstance() {
        if (instance == null) {
            synchronized (CMSThemeDrawables.class) {
                if (instance == null) {
                    instance = new CMSThemeDrawables();
                }
            }
        }
        return instance;
    }

    /**
     * The page content background, in the theme's HTML background colour.
     */
    public Drawable getPageBackground() {
        return new ColorDrawable(AppManager.getInstance().getColor("html_background"));
    }
}
