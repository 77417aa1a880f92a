/*
 * Re-exports the home module's layout resource ids from the app's R class as constants.
 */
package com.ixvovo.mmrmhome;

import com.knn.app.R;

/**
 * Layout resource ids of the home module.
 */
public final class HomeLayoutResources {
    public static final int home_activity_main = R.layout.home_activity_main;
    public static final int home_view_home_drawer = R.layout.home_view_home_drawer;
    public static final int home_view_main_buttons = R.layout.home_view_main_buttons;
}
