/*
 * Android-side config overrides that return false for both the member void setting and the fixed
 * font scale setting.
 */
package com.ixvovo.knn.config;

import com.ixvovo.mmrmbase.config.BaseAndroidLocalConfig;

public class AndroidLocalConfig extends BaseAndroidLocalConfig {
    @Override
    public boolean setDisableMemberVoid() {
        return false;
    }

    @Override
    public boolean setFixedFontScale() {
        return false;
    }
}
