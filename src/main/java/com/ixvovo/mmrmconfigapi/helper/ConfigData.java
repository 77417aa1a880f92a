/*
 * Wraps a key-to-value map and turns every lookup into a non-null string, with named getters for a
 * fixed set of keys. The map passed in is kept as is, not copied, so getDataMap exposes that same
 * object.
 */
package com.ixvovo.mmrmconfigapi.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Config values by key, with getters for the keys the app reads by name.
 */
public class ConfigData {

    public static final String ANDROID_APP_LATEST_VERSION = "android_app_latest_version";

    public static final String ANDROID_APP_URL = "android_app_url";

    public static final String IOS_APP_URL = "ios_app_url";

    public static final String SERVICE_PHONE = "service_phone";

    public static final String SERVICE_EMAIL = "service_email";

    public static final String EMAIL_SUBJECT = "email_subject";

    private final Map<String, String> dataMap;

    public ConfigData(Map<String, String> dataMap) {
        // A null map becomes an empty one, so getValue never has to check for null.
        this.dataMap = dataMap == null ? new HashMap<>() : dataMap;
    }

    public Map<String, String> getDataMap() {
        return dataMap;
    }

    public String getValue(String key) {
        String value = dataMap.get(key);
        // Absent keys and null values both read as "", so callers cannot tell them apart.
        return value == null ? "" : value;
    }

    public String getLatestVersionName() {
        return getValue(ANDROID_APP_LATEST_VERSION);
    }

    public String getUrl() {
        return getValue(ANDROID_APP_URL);
    }

    /**
     * Reads the same key as getUrl, so both always return the same value.
     */
    public String getAndroidAppUrl() {
        return getValue(ANDROID_APP_URL);
    }

    public String getIosAppUrl() {
        return getValue(IOS_APP_URL);
    }

    public String getServicePhone() {
        return getValue(SERVICE_PHONE);
    }

    public String getServiceEmail() {
        return getValue(SERVICE_EMAIL);
    }

    public String getEmailSubject() {
        return getValue(EMAIL_SUBJECT);
    }
}
