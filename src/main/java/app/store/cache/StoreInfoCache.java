/*
 * Caches store information per store id and serves lists of ids partly from memory and partly from
 * the network. getStoresInfo drops duplicate ids, takes what the cache can answer, and sends only
 * the rest to requestStoreInfo. On success every returned store is cached, then the answer map is
 * rebuilt from the cache for all requested ids. getStoreInfo wraps a single id around
 * getStoresInfo, and setCacheFlags decides whether the cache is read and whether requests may be
 * sent.
 */
package app.store.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;
import com.ixvovo.mmrmstoreapi.model.local.StoreCacheData;

import com.annimon.stream.Stream;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import store.api.StoreApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>快取店舖資訊</p>
 */
public class StoreInfoCache {

    private static volatile StoreInfoCache instance;

    public static StoreInfoCache getInstance() {
        if (instance == null) {
            synchronized (StoreInfoCache.class) {
                if (instance == null) {
                    instance = new StoreInfoCache();
                }
            }
        }
        return instance;
    }

    /**
     * Keys are ids turned into strings with String.valueOf, while the result maps use Integer
     * keys; every put and get here converts the same way.
     */
    private Map<String/*store id*/, StoreCacheData> cache = new HashMap<>();

    private boolean useCache = true;
    private boolean allowNetwork = true;

    private StoreInfoCache() {

    }

    public void clear() {
        cache.clear();
    }

    /**
     * Combinations: true/true reads the cache and requests the misses; true/false returns only
     * cached hits; false/true requests every id; false/false returns an empty map at once.
     */
    public void setCacheFlags(boolean useCache, boolean allowNetwork) {
        this.useCache = useCache;
        this.allowNetwork = allowNetwork;
    }

    /**
     * 取得店舖資訊
     */
    public void getStoreInfo(Context appContext, int storeId, @StoreInformationBody.StoreInfoQueryDef String info, SingleInformationDataCallback<StoreInformationBean> callback) {
        getStoreInfo(appContext, storeId, info, callback, null);
    }

    /**
     * 取得店舖資訊
     */
    public void getStoreInfo(Context appContext, int storeId, @StoreInformationBody.StoreInfoQueryDef String info, SingleInformationDataCallback<StoreInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        List<Integer> storeIds = new ArrayList<>();
        storeIds.add(storeId);

        // The result map is keyed by Integer and storeId boxes to the same value, so the lookup
        // matches. A missing entry becomes a blank bean, so the callback never receives null.
        getStoresInfo(appContext, storeIds, info, map -> {
            StoreInformationBean bean = map.get(storeId);
            if (callback != null) {
                callback.onDataLoad(bean == null ? new StoreInformationBean() : bean);
            }
        }, failureCallback);
    }

    /**
     * 取得店舖資訊
     */
    public void getStoresInfo(Context appContext, List<Integer> storeIds, @StoreInformationBody.StoreInfoQueryDef String info, InformationDataCallback<StoreInformationBean> callback) {
        getStoresInfo(appContext, storeIds, info, callback, null);
    }

    /**
     * 取得店舖資訊
     */
    public void getStoresInfo(Context appContext, List<Integer> storeIds, @StoreInformationBody.StoreInfoQueryDef String info, InformationDataCallback<StoreInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        // The HashSet drops duplicates, so [5, 5, 7] becomes {5, 7} and the results hold one entry
        // per distinct id.
        Set<Integer> storeTemp = new HashSet<>(storeIds);
        Set<Integer> storeNeedRequest = new HashSet<>();
        Map<Integer, StoreInformationBean> storeMap = new HashMap<>();

        boolean remoteFlag = true;
        if (useCache) {
            Stream.of(storeTemp).forEach(id -> {
                StoreCacheData cacheData = cache.get(String.valueOf(id));
                // a cached entry without full info can't answer an "all" query
                if (cacheData != null && (cacheData.isFullInfo() || !TextUtils.equals(info, "all")))
                    storeMap.put(id, cacheData.getStoreInformationBean());
                else {
                    storeNeedRequest.add(id);
                }
            });

            // Every distinct id was answered from memory, so the callback runs at once and no
            // request is sent.
            if (storeMap.size() == storeTemp.size() && storeNeedRequest.isEmpty()) {
                callback.onDataLoad(storeMap);
                remoteFlag = false;
            } else {
                if (!allowNetwork) {
                    // With the network disallowed the caller gets only the hits, and ids that
                    // missed are simply absent from the map.
                    callback.onDataLoad(storeMap);
                    remoteFlag = false;
                }
            }

        } else {
            if (allowNetwork) {
                // With the cache off, every id is requested again, even ones already held in
                // memory.
                storeNeedRequest.addAll(storeTemp);
            } else {
                callback.onDataLoad(storeMap);
                remoteFlag = false;
            }
        }

        if (remoteFlag) {
            StoreInfoRequest request = new StoreInfoRequest();
            // The request keeps all distinct ids, not just the ones sent. For example, asking for
            // {5, 7} with only 5 cached sends [7], and the success handler builds a map for both 5
            // and 7.
            request.setStoreIds(storeTemp);
            request.setCallback(callback);
            request.setFailureCallback(failureCallback);
            requestStoreInfo(appContext, storeNeedRequest, info, request);
        }
    }

    private void requestStoreInfo(Context appContext, Set<Integer> storeNeedRequest, String info, StoreInfoRequest request) {
        StoreInformationBody.Params param = new StoreInformationBody.Params();
        param.setStore_ids(new ArrayList<>(storeNeedRequest));
        param.setQuery_info(info);
        StoreInformationBody body = new StoreInformationBody(param);
        StoreApi.getInstance().fetchStoreInformation(body, new RequestObserver(appContext,
                new RequestCallback<StoreInformationResponse>() {
                    @Override
                    public void onRequestFailure(boolean success, String responseCode, String message) {
                        if (request.getFailureCallback() != null) {
                            request.getFailureCallback().onLoadFailure(success, responseCode, message);
                        } else {
                            // An empty map is delivered even when some ids were found in the
                            // cache, so the caller sees a failure as no data.
                            request.getCallback().onDataLoad(new HashMap<>());
                        }
                    }

                    @Override
                    public void onRequestSuccess(StoreInformationResponse response) {
                        Stream.of(response.getData()).forEach(fetchStore -> {
                            // The entry is marked full only for an "all" query. put replaces any
                            // older entry, so a narrower response can replace a full one for the
                            // same store.
                            StoreCacheData cacheData = new StoreCacheData(TextUtils.equals(info, "all"), fetchStore);

                            cache.put(String.valueOf(fetchStore.getStore_id()), cacheData);
                        });

                        Map<Integer, StoreInformationBean> tMap = new HashMap<>();
                        // Reading back from the cache also picks up ids that were served from
                        // memory. Even with the cache off, it returns older entries for ids the
                        // response left out, and an id found nowhere becomes a blank bean.
                        Stream.of(request.getStoreIds()).forEach(i -> {
                            StoreCacheData cacheData = cache.get(String.valueOf(i));
                            tMap.put(i, cacheData == null ? new StoreInformationBean() : cacheData.getStoreInformationBean());
                        });
                        request.getCallback().onDataLoad(tMap);
                    }

                    @Override
                    public void onRequestDone(String message) {

                    }
                }));
    }

    /**
     * Holds the full id set and both callbacks for one pending request until the response arrives.
     */
    public class StoreInfoRequest {
        private Set<Integer> storeIds = new HashSet<>();
        private InformationDataCallback<StoreInformationBean> callback;
        private InformationDataLoadFailureCallback failureCallback;

        public InformationDataCallback<StoreInformationBean> getCallback() {
            return callback;
        }

        public void setCallback(InformationDataCallback<StoreInformationBean> callback) {
            this.callback = callback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public void setStoreIds(Set<Integer> storeIds) {
            this.storeIds = storeIds;
        }

        public Set<Integer> getStoreIds() {
            return storeIds;
        }
    }

}
