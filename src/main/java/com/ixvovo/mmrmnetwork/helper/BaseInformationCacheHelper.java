/*
 * Generic in-memory cache of information beans keyed by integer id, with the network side left to
 * subclasses through requestAPI and searchIdListAPI. getCacheInformation answers from cached
 * entries where it can. It collects ids that are missing, or that lack full info when full info is
 * asked for, and passes them with the caller's callbacks to requestAPI.
 * handleRequestSuccessCallback rebuilds the answer by reading every requested id back from the
 * cache, so fetched beans have to be stored with putCacheInformation before it is called.
 * setCachePolicy decides whether the cache is consulted and whether loading happens at all.
 * searchIdListWithInformation packs search parameters for searchIdListAPI, and handleIdList turns
 * the resulting ids into a filtered bean list.
 */
package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.BaseCacheData;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationListDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.SearchIdListFilterDelegate;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.local.CacheDataFilterScenarioData;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class BaseInformationCacheHelper<T> {

    /**
     * Carries the full requested id set and the caller's callbacks across the asynchronous
     * request, so the final answer can cover cache hits as well as loaded ids.
     */
    public class BaseInformationCallbackData {

        private InformationDataCallback<T> callback;

        private InformationDataLoadFailureCallback failureCallback;

        /**
         * Starts as an empty set; getCacheInformation replaces it with the complete requested set
         * before any request.
         */
        private Set<Integer> mIdList = new HashSet<>();

        public InformationDataCallback<T> getCallback() {
            return callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public Set<Integer> getIdList() {
            return mIdList;
        }

        public void setCallback(InformationDataCallback<T> callback) {
            this.callback = callback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

        public void setIdList(Set<Integer> idList) {
            mIdList = idList;
        }
    }

    /**
     * Parameters of one search call, held until the subclass's search API hands ids back to
     * handleIdList.
     */
    public class SearchIdWithInformationData {

        private InformationListDataCallback<T> callback;

        private InformationDataLoadFailureCallback failureCallback;

        private boolean fullInfo;

        private Integer offset;

        private String scenario;

        public InformationListDataCallback<T> getCallback() {
            return callback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public Integer getOffset() {
            return offset;
        }

        public String getScenario() {
            // Reads "" when unset; this is the scenario string given to the filter delegate.
            return scenario == null ? "" : scenario;
        }

        public boolean isFullInfo() {
            return fullInfo;
        }

        public void setCallback(InformationListDataCallback<T> callback) {
            this.callback = callback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }

        public void setFullInfo(boolean fullInfo) {
            this.fullInfo = fullInfo;
        }

        public void setOffset(Integer offset) {
            this.offset = offset;
        }

        public void setScenario(String scenario) {
            this.scenario = scenario;
        }
    }

    /**
     * Keys are String.valueOf(id), so id 5 is stored under "5". Each value also records whether it
     * holds full info.
     */
    private Map<String, BaseCacheData<T>> mCacheInformationBean = new HashMap<>();

    private SearchIdListFilterDelegate<T> mFilterDelegate;

    /**
     * Defaults: consult the cache first, and load whatever it cannot answer.
     */
    private boolean mIsDataNeedLoad = true;

    private boolean mIsFromCache = true;

    /**
     * Only collected here; subclasses read it through getScenarioDataList.
     */
    private List<CacheDataFilterScenarioData> mScenarioDataList = new ArrayList<>();

    public void addFilterScenarioData(CacheDataFilterScenarioData filterScenarioData) {
        mScenarioDataList.add(filterScenarioData);
    }

    /**
     * Drops entries only; the cache policy, filter delegate and scenario list are kept.
     */
    public void clearCache() {
        mCacheInformationBean.clear();
    }

    public void getCacheInformation(Context context, int id, SingleInformationDataCallback<T> callback) {
        // Defaults to basic info and no failure listener.
        getCacheInformation(context, id, false, callback, null);
    }

    public void getCacheInformation(Context context, int id, boolean fullInfo, SingleInformationDataCallback<T> callback) {
        getCacheInformation(context, id, fullInfo, callback, null);
    }

    public void getCacheInformation(Context context, int id, boolean fullInfo, SingleInformationDataCallback<T> callback, InformationDataLoadFailureCallback failureCallback) {
        List<Integer> idList = new ArrayList<>();
        idList.add(id);
        // Wraps the single id as a list and picks its entry out of the result map. A missing entry
        // is replaced by handleReturnNullData. Without a failure listener, a failed load produces
        // an empty map, so the caller gets handleReturnNullData in that case too.
        getCacheInformation(context, Collections.singletonList(id), fullInfo, (dataMap) -> {
            T data = dataMap.get(id);
            if (callback != null) {
                callback.onDataLoad(data == null ? handleReturnNullData() : data);
            }
        }, failureCallback);
    }

    public void getCacheInformation(Context context, List<Integer> idList, InformationDataCallback<T> callback) {
        getCacheInformation(context, idList, false, callback, null);
    }

    public void getCacheInformation(Context context, List<Integer> idList, boolean fullInfo, InformationDataCallback<T> callback) {
        getCacheInformation(context, idList, fullInfo, callback, null);
    }

    public void getCacheInformation(Context context, List<Integer> idList, boolean fullInfo, InformationDataCallback<T> callback, InformationDataLoadFailureCallback failureCallback) {
        // An empty or null list is answered at once with an empty map and no request. The callback
        // is called without a null check, here and below, so it must be non-null.
        if (idList == null || idList.isEmpty()) {
            callback.onDataLoad(new HashMap<>());
            return;
        }
        // Duplicates collapse, so [3, 3, 7] is handled as {3, 7}, and each id is looked up or
        // loaded once.
        Set<Integer> idSet = new HashSet<>(idList);
        boolean needLoad = false;
        Set<Integer> loadIdSet = new HashSet<>();
        Map<Integer, T> dataMap = new HashMap<>();
        if (mIsFromCache) {
            // A cached entry counts only if it carries full info whenever full info is requested
            Stream.of(idSet).forEach(id -> {
                BaseCacheData<T> baseCacheData = mCacheInformationBean.get(String.valueOf(id));
                // Example: if full info is requested and id 3 is cached without it, id 3 is loaded
                // again. An entry holding full info satisfies both kinds of request.
                if (baseCacheData != null && (baseCacheData.isFullInfo() || !fullInfo)) {
                    dataMap.put(id, baseCacheData.getCacheInformationBean());
                } else {
                    loadIdSet.add(id);
                }
            });
            // Each id lands in exactly one of dataMap or loadIdSet, so this is true only when
            // every id was a usable hit.
            boolean readCacheDataSuccess = dataMap.size() == idSet.size() && loadIdSet.isEmpty();
            if (readCacheDataSuccess) {
                callback.onDataLoad(dataMap);
                return;
            } else {
                // With loading disabled, the caller gets only the hits; missing ids are absent
                // from the map rather than mapped to null.
                if (!mIsDataNeedLoad) {
                    callback.onDataLoad(dataMap);
                } else {
                    needLoad = true;
                }
            }
        } else {
            // Cache bypassed and loading disabled: the answer is always an empty map.
            if (!mIsDataNeedLoad) {
                callback.onDataLoad(dataMap);
            } else {
                // Cache bypassed: every requested id is loaded, even ones already stored.
                loadIdSet.addAll(idSet);
                needLoad = true;
            }
        }
        if (needLoad) {
            BaseInformationCallbackData baseInformationCallbackData = new BaseInformationCallbackData();
            // The callback data holds every requested id while only loadIdSet is fetched, so the
            // success answer also covers cache hits, which are read from the cache again.
            baseInformationCallbackData.setIdList(idSet);
            baseInformationCallbackData.setCallback(callback);
            baseInformationCallbackData.setFailureCallback(failureCallback);
            // The callback is not called on this path; the answer comes from whichever handle
            // method the subclass calls after the request.
            requestAPI(context, loadIdSet, fullInfo, baseInformationCallbackData);
        }
    }

    public Map<String, BaseCacheData<T>> getCacheInformationBean() {
        // Returns the live map, so changes made by callers change the cache itself.
        return mCacheInformationBean == null ? new HashMap<>() : mCacheInformationBean;
    }

    protected List<CacheDataFilterScenarioData> getScenarioDataList() {
        return mScenarioDataList;
    }

    protected void handleIdList(Context context, List<Integer> idList, Integer offset, SearchIdWithInformationData searchIdWithInformationData) {
        // The result keeps idList's order, including repeats. Ids without a bean are dropped, and
        // so are beans the delegate rejects for the scenario. Example: idList [4, 9, 4] with only
        // 4 cached gives [bean4, bean4]. The offset passes through unchanged.
        getCacheInformation(context, idList, searchIdWithInformationData.isFullInfo(), (informationDataMap) -> {
            if (searchIdWithInformationData.getCallback() != null) {
                List<T> informationFilterList = idList.isEmpty() ? new ArrayList<>()
                        : Stream.of(idList).filter(id -> informationDataMap.get(id) != null).map(informationDataMap::get)
                        .filter(informationBean -> {
                            if (mFilterDelegate != null) {
                                return !mFilterDelegate.shouldBeanFilter(informationBean, searchIdWithInformationData.getScenario());
                            }
                            return true;
                        }).toList();
                searchIdWithInformationData.getCallback().onDataLoad(informationFilterList, offset);
            }
        }, (isCanReload, responseCode, message) -> {
            if (searchIdWithInformationData.getFailureCallback() != null) {
                searchIdWithInformationData.getFailureCallback().onLoadFailure(isCanReload, responseCode, message);
            }
        });
    }

    /**
     * Prefers the failure listener; without one, the caller still gets an answer, namely an empty
     * map.
     */
    public void handleRequestFailureCallback(boolean isCanReload, String responseCode, String message, BaseInformationCallbackData baseInformationCallbackData) {
        if (baseInformationCallbackData.getFailureCallback() != null) {
            baseInformationCallbackData.getFailureCallback().onLoadFailure(isCanReload, responseCode, message);
        } else {
            baseInformationCallbackData.getCallback().onDataLoad(new HashMap<>());
        }
    }

    /**
     * Produces one entry per requested id. Ids still missing from the cache map to
     * handleReturnNullData instead of being left out.
     */
    public void handleRequestSuccessCallback(BaseInformationCallbackData baseInformationCallbackData) {
        Map<Integer, T> dataMap = new HashMap<>();
        Stream.of(baseInformationCallbackData.getIdList()).forEach(id -> {
            BaseCacheData<T> baseCacheData = getCacheInformationBean().get(String.valueOf(id));
            dataMap.put(id, baseCacheData == null ? handleReturnNullData() : baseCacheData.getCacheInformationBean());
        });
        baseInformationCallbackData.getCallback().onDataLoad(dataMap);
    }

    /**
     * Subclass-supplied placeholder used wherever a requested id has no cached bean.
     */
    protected abstract T handleReturnNullData();

    public boolean isDataNeedLoad() {
        return mIsDataNeedLoad;
    }

    public boolean isFromCache() {
        return mIsFromCache;
    }

    /**
     * Overwrites any earlier entry for the id. Storing with fullInfo false over a full entry
     * downgrades it, so the next full-info request loads the id again.
     */
    public void putCacheInformation(int id, T data, boolean fullInfo) {
        mCacheInformationBean.put(String.valueOf(id), new BaseCacheData<>(fullInfo, data));
    }

    /**
     * Receives only the ids to fetch; the callback data it is given holds the complete requested
     * set.
     */
    protected abstract void requestAPI(Context context, Set<Integer> idSet, boolean fullInfo, BaseInformationCallbackData baseInformationCallbackData);

    protected abstract void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInformationData);

    public void searchIdListWithInformation(Context context, Integer offset, boolean fullInfo, InformationListDataCallback<T> callback, InformationDataLoadFailureCallback failureCallback) {
        // Defaults the filter scenario to the context's class name.
        searchIdListWithInformation(context, offset, fullInfo, context.getClass().getName(), callback, failureCallback);
    }

    public void searchIdListWithInformation(Context context, Integer offset, boolean fullInfo, String scenario, InformationListDataCallback<T> callback, InformationDataLoadFailureCallback failureCallback) {
        SearchIdWithInformationData searchIdWithInformationData = new SearchIdWithInformationData();
        searchIdWithInformationData.setFullInfo(fullInfo);
        searchIdWithInformationData.setCallback(callback);
        searchIdWithInformationData.setFailureCallback(failureCallback);
        searchIdWithInformationData.setScenario(scenario);
        searchIdWithInformationData.setOffset(offset);
        // Only packs the parameters; results come back through whatever the subclass does,
        // typically handleIdList.
        searchIdListAPI(context, searchIdWithInformationData);
    }

    /**
     * Four combinations: (true, true) reads the cache and loads misses; (true, false) returns hits
     * only; (false, true) always loads; (false, false) always answers with an empty map.
     */
    public void setCachePolicy(boolean isFromCache, boolean isDataNeedLoad) {
        this.mIsFromCache = isFromCache;
        this.mIsDataNeedLoad = isDataNeedLoad;
    }

    /**
     * Passing null turns off scenario filtering in handleIdList.
     */
    public void setFilterDelegate(SearchIdListFilterDelegate<T> filterDelegate) {
        mFilterDelegate = filterDelegate;
    }

}
