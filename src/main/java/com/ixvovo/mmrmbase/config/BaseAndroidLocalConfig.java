package com.ixvovo.mmrmbase.config;

/**
 * Android-only settings given by a class (named by "android_local_config_reflect"). Subclasses
 * supply each value in its set* method; AndroidLocalConfigHelper reads it through the matching
 * getter.
 */
public abstract class BaseAndroidLocalConfig {
    public abstract boolean setDisableMemberVoid();

    public abstract boolean setFixedFontScale();

    public boolean isDisableMemberVoid() {
        return setDisableMemberVoid();
    }

    public boolean isFixedFontScale() {
        return setFixedFontScale();
    }
}
