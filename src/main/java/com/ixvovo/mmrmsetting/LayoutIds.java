package com.ixvovo.mmrmsetting;

import com.knn.app.R;

/**
 * Layout resource ids of the setting module.
 */
public final class LayoutIds {
    public static final int setting_activity_setting_home = R.layout.setting_activity_setting_home;
    public static final int view_two_btn_dialog = R.layout.view_two_btn_dialog;
}
