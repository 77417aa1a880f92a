package com.ixvovo.mmrmbase.common;

/**
 * Build settings that the app hands to AppManager.init: whether this is a debug build, the build
 * type and the version name (MyApplication passes "release" and "1.5.0").
 */
public class BuildConfigManager {
    private static boolean debug;
    private static String buildType;
    private static String versionName;

    public static void init(boolean isDebug, String buildType, String versionName) {
        BuildConfigManager.debug = isDebug;
        BuildConfigManager.buildType = buildType;
        BuildConfigManager.versionName = versionName;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static String getBuildType() {
        return buildType;
    }

    public static String getVersionName() {
        return versionName;
    }
}
