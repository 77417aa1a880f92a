/*
 * Base for per-key caches of a single value that load on demand. load answers from an in-memory
 * HashMap when it holds a non-null value for the key. Otherwise it packs the callbacks into a
 * CacheRequest and calls the subclass's fetch, which puts the result and invokes the callbacks.
 * useCache and allowNetwork have no setters in this class, so both stay true.
 */
package app.store.cache;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;

import java.util.HashMap;
import java.util.Map;

public abstract class SingleDataCache<T> {

    /**
     * A plain HashMap read and written without locking; each subclass singleton owns one.
     */
    private Map<String, T> cache = new HashMap<>();

    private boolean useCache = true;
    private boolean allowNetwork = true;

    public void clear() {
        cache.clear();
    }

    /**
     * Passes a null failure callback, so the subclasses shown fall back to delivering an empty
     * result on failure.
     */
    public void load(Context context, String key, SingleInformationDataCallback<T> callback) {
        load(context, key, callback, null);
    }

    public void load(Context context, String key, SingleInformationDataCallback<T> callback, InformationDataLoadFailureCallback failureCallback) {
        // Decides whether fetch runs. A hit delivers the value and skips fetch. A miss fetches
        // only when allowNetwork is true; otherwise load ends without calling any callback.
        boolean remoteFlag = true;
        if (useCache) {
            T cacheData = cache.get(key);
            if (cacheData != null) {
                if (callback != null) {
                    callback.onDataLoad(cacheData);
                }
                remoteFlag = false;
            } else {
                if (!allowNetwork) {
                    remoteFlag = false;
                }
            }
        } else {
            if (!allowNetwork) {
                remoteFlag = false;
            }
        }

        if (remoteFlag) {
            CacheRequest request = new CacheRequest();
            request.setKey(key);
            request.setSuccessCallback(callback);
            request.setFailureCallback(failureCallback);

            fetch(context, key, request);
        }
    }

    public void put(String key, T value) {
        cache.put(key, value);
    }

    protected abstract void fetch(Context context, String key, CacheRequest<T> request);

    /**
     * Carries the caller's callbacks from load to fetch. setKey stores nothing, so fetch gets the
     * key only as its own parameter.
     */
    public class CacheRequest<Q> {

        private SingleInformationDataCallback<Q> successCallback;
        private InformationDataLoadFailureCallback failureCallback;

        public void setKey(String key) {}

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

        public void setSuccessCallback(SingleInformationDataCallback<Q> successCallback) {
            this.successCallback = successCallback;
        }

        public SingleInformationDataCallback<Q> getSuccessCallback() {
            return successCallback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }
    }

}
