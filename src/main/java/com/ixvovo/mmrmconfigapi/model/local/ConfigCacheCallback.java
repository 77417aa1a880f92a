/*
 * Receives a config load's result: the loaded data, or a failure's network flag, code and message.
 */
package com.ixvovo.mmrmconfigapi.model.local;

import com.ixvovo.mmrmconfigapi.helper.ConfigData;

public interface ConfigCacheCallback {
    void onDataLoad(ConfigData configData);

    void onLoadFail(boolean isNetFail, String errCode, String errMsg);
}
