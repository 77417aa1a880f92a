package com.ixvovo.mmrmconfigapi.model.local;

/**
 * Receives one config value, or failure details.
 */
public interface ConfigSingleValueCallback {
    void onDataLoad(String value);

    void onLoadFail(boolean isNetFail, String errCode, String errMsg);
}
