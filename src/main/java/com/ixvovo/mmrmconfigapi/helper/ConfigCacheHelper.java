/*
 * Requests flow from loadSingleValue to loadConfig to request to ConfigApi. Answers come back
 * through the RequestObserver and a ValueCallback subclass that unwraps the response into a map.
 * The loadConfig callback then merges that map into the cache before the caller is told.
 * Subclasses replace only request(), so the same caching path serves other endpoints, each
 * instance with its own map.
 */
package com.ixvovo.mmrmconfigapi.helper;

import android.content.Context;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigResponse;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;

import config.network.ConfigApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Config values (config/brief_config) kept by key once loaded. getSingleValue answers from the
 * cache when it can; loadSingleValue and loadConfig always ask the server and refresh the cache.
 */
public class ConfigCacheHelper {

    private static volatile ConfigCacheHelper instance;

    /**
     * Shared by every caller of one instance. Only loadConfig adds or overwrites entries, and
     * clearCache removes them all at once.
     */
    private final Map<String, String> cache = new HashMap<>();

    protected ConfigCacheHelper() {
    }

    public static ConfigCacheHelper getInstance() {
        if (instance == null) {
            synchronized (ConfigCacheHelper.class) {
                if (instance == null) {
                    instance = new ConfigCacheHelper();
                }
            }
        }
        return instance;
    }

    public void getSingleValue(Context context, String key, ConfigSingleValueCallback callback) {
        // Uses containsKey, not a null check, so a key is served from here once any load has
        // stored it. A key the server left out is never stored, so each call for it goes back to
        // the server.
        if (cache.containsKey(key)) {
            callback.onDataLoad(cache.get(key));
            return;
        }
        loadSingleValue(context, key, callback);
    }

    public void loadSingleValue(Context context, String key, ConfigSingleValueCallback callback) {
        loadConfig(context, Collections.singletonList(key), new ConfigCacheCallback() {
            @Override
            public void onDataLoad(ConfigData configData) {
                // ConfigData.getValue turns a missing key into an empty string. For example,
                // asking for "service_phone" when the answer is {} gives "" to the callback.
                callback.onDataLoad(configData.getValue(key));
            }

            @Override
            public void onLoadFail(boolean isNetFail, String errCode, String errMsg) {
                callback.onLoadFail(isNetFail, errCode, errMsg);
            }
        });
    }

    public void loadConfig(Context context, List<String> keys, ConfigCacheCallback callback) {
        request(context, keys, new RequestCallback<Map<String, String>>() {
            // Done is dropped here; the ConfigCacheCallback is only given the data or the failure.
            @Override
            public void onRequestDone(String tag) {
            }

            @Override
            public void onRequestSuccess(Map<String, String> values) {
                // The cache is updated before the callback runs, so the callback can already read
                // the new values through getSingleValue. Keys absent from this answer keep their
                // older cached values.
                cache.putAll(values);
                callback.onDataLoad(new ConfigData(values));
            }

            @Override
            public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
                callback.onLoadFail(isServer, statusCode, errorMessage);
            }
        });
    }

    public void clearCache() {
        cache.clear();
    }

    /**
     * Asks the server for the keys and hands the values on.
     */
    protected void request(Context context, List<String> keys, RequestCallback<Map<String, String>> callback) {
        // Only the keys list is sent. getData gives an empty map when the server sends no config,
        // so success never passes null on.
        ConfigApi.getInstance().requestBriefConfig(new BriefConfigBody(new BriefConfigBody.Params(keys)),
                new RequestObserver<BriefConfigResponse>(context, new ValueCallback<BriefConfigResponse>(callback) {
                    @Override
                    public void onRequestSuccess(BriefConfigResponse response) {
                        callback.onRequestSuccess(response.getData());
                    }
                }));
    }

    /**
     * Passes failure and done on to the callback of the values.
     */
    protected abstract static class ValueCallback<T> implements RequestCallback<T> {

        /**
         * Receives done and failure unchanged; each subclass supplies onRequestSuccess to turn its
         * own response type into the map.
         */
        private final RequestCallback<Map<String, String>> callback;

        protected ValueCallback(RequestCallback<Map<String, String>> callback) {
            this.callback = callback;
        }

        @Override
        public void onRequestDone(String tag) {
            callback.onRequestDone(tag);
        }

        @Override
        public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
            callback.onRequestFailure(isServer, statusCode, errorMessage);
        }
    }
}
