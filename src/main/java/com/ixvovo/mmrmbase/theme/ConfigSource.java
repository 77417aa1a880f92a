package com.ixvovo.mmrmbase.theme;

/**
 * One app configuration: env name, resource prefix, API URL, reflect class names of the local
 * configs and the names of the asset files that the helpers read.
 */
public interface ConfigSource {
    String getEnvName();

    String getResourcePrefix();

    String getLocalConfigReflect();

    String getAndroidLocalConfigReflect();

    String getLocalConfigFileName();

    String getApiUrl();

    String getButtonsFileName();

    String getInformationFileName();

    String getImagesFileName();

    String getFormsFileName();

    String getSearchFileName();
}
