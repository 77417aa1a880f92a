/*
 * Reuses the whole ConfigCacheHelper flow and replaces only request(). Because of that, the
 * inherited getSingleValue, loadSingleValue, loadConfig and clearCache all work against the
 * copywriting endpoint. As a separate instance it keeps its own map, so config values and
 * copywriting texts never mix, even when their keys match.
 */
package com.ixvovo.mmrmconfigapi.helper;

import android.content.Context;

import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywritingConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywrtingConfigResponse;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;

import config.network.ConfigApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.List;
import java.util.Map;

/**
 * Copywriting texts (config/brief_copywriting_config) kept by key once loaded, with the same
 * cache rules as ConfigCacheHelper.
 */
public class CopywritingCacheHelper extends ConfigCacheHelper {

    /**
     * Hides the parent's instance field and getInstance, so ConfigCacheHelper.getInstance() and
     * CopywritingCacheHelper.getInstance() return two different objects.
     */
    private static volatile CopywritingCacheHelper instance;

    private CopywritingCacheHelper() {
    }

    public static CopywritingCacheHelper getInstance() {
        if (instance == null) {
            synchronized (CopywritingCacheHelper.class) {
                if (instance == null) {
                    instance = new CopywritingCacheHelper();
                }
            }
        }
        return instance;
    }

    public void loadCopywriting(Context context, List<String> keys, ConfigCacheCallback callback) {
        // Same as calling loadConfig; the overridden request() makes it go to
        // brief_copywriting_config.
        loadConfig(context, keys, callback);
    }

    @Override
    protected void request(Context context, List<String> keys, RequestCallback<Map<String, String>> callback) {
        ConfigApi.getInstance().requestBriefCopywritingConfig(new BriefCopywritingConfigBody(new BriefCopywritingConfigBody.Params(keys)),
                new RequestObserver<BriefCopywrtingConfigResponse>(context, new ValueCallback<BriefCopywrtingConfigResponse>(callback) {
                    @Override
                    public void onRequestSuccess(BriefCopywrtingConfigResponse response) {
                        callback.onRequestSuccess(response.getData());
                    }
                }));
    }
}
