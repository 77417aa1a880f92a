/*
 * Caches external point information fetched through PointApi, keyed by point id, and overrides the
 * lookup so that a null or empty id list asks for every entry. getCacheInformation answers from
 * the cache where it can. For missing ids, or ids held only in summary form, it calls requestAPI,
 * which goes to loadExternalPoints. The response is stored with putCacheInformation, and
 * handleRequestSuccessCallback then builds the map handed to the caller. Failures go to the
 * caller's failure callback, or to an empty map when no failure callback was given.
 */
package app.point.cache;

import android.content.Context;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.BaseCacheData;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.ExternalPointInformationResponse;

import app.point.PointApi;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 外部點數資料快取類別。
 */
public class ExternalPointCache extends BaseInformationCacheHelper<PointInformationResponseBean> {

    //region ExternalPointCache Field
    private static volatile ExternalPointCache instance = null;
    //endregion

    //region Constructor
    private ExternalPointCache() {
    }
    //endregion

    //region ExternalPointCache Method

    /**
     * 讀取外部點數。
     *
     * @param context        語系內容。
     * @param pointIdList     要讀取的點數代號清單。
     * @param isFullInfo           是否為完整資料。
     * @param informationDataCallback  執行完成回呼類別。
     */
    private void loadExternalPoints(final Context context, Set<Integer> pointIdList,
                                    final boolean isFullInfo, final BaseInformationCallbackData informationDataCallback) {
        ExternalPointInformationBody.Params cPR = new ExternalPointInformationBody.Params();
        cPR.setFull_info(isFullInfo);
        // With a null or empty set the point_id parameter stays unset. This is how the empty-list
        // path of getCacheInformation sends a request without ids.
        if (pointIdList != null && !pointIdList.isEmpty()) {
            cPR.setPoint_id(pointIdList);
        }
        ExternalPointInformationBody cIB = new ExternalPointInformationBody(cPR);
        PointApi.getInstance().loadExternalPointInformation(cIB,
                new RequestObserver(context, new RequestCallback<ExternalPointInformationResponse>() {
                    @Override
                    public void onRequestSuccess(ExternalPointInformationResponse response) {
                        // Entries are stored before the success callback because
                        // handleRequestSuccessCallback reads the cache to build its result.
                        Stream.of(response.getData()).forEach(externalPointInformation ->
                                putCacheInformation(externalPointInformation.getPoint_id(), externalPointInformation, isFullInfo));
                        handleRequestSuccessCallback(informationDataCallback);
                    }

                    @Override
                    public void onRequestDone(String msg) {
                    }

                    @Override
                    public void onRequestFailure(boolean isAPIError, String responseCode, String responseMessage) {
                        // This handler does not defer to handleRequestFailureCallback. A caller
                        // without a failure callback still receives onDataLoad, with an empty map,
                        // so on this path it always gets an answer.
                        if (informationDataCallback.getFailureCallback() != null) {
                            informationDataCallback.getFailureCallback().onLoadFailure(isAPIError, responseCode, responseMessage);
                        } else {
                            informationDataCallback.getCallback().onDataLoad(new HashMap<>());
                        }

                    }
                }));
    }
    //endregion

    //region ExternalPointCache Getter

    /**
     * 取得ExternalPointCache單例類別
     *
     * @return 單例類別。
     */
    public static ExternalPointCache getInstance() {
        if (instance == null) {
            synchronized (ExternalPointCache.class) {
                if (instance == null) {
                    instance = new ExternalPointCache();
                }
            }
        }
        return instance;
    }
    //endregion


    //region ExternalPointCache Override Method
    @Override
    public void getCacheInformation(Context context, List<Integer> idList, boolean isFullInfo,
                                    InformationDataCallback<PointInformationResponseBean> callback, InformationDataLoadFailureCallback failureCallback) {
        if (idList != null && !idList.isEmpty()) {
            // Duplicates are dropped here; for example, ids [3, 3, 5] become {3, 5}. The
            // completeness check below compares against this set.
            Set<Integer> tempOriginalIdSet = new HashSet<>(idList);
            boolean needRequestAPI = false;
            Set<Integer> newCacheIdSet;
            Map<Integer, PointInformationResponseBean> tempReturnData = new HashMap<>();
            // When cache reads are on, an id is served from the cache if an entry exists and is
            // either full info or only summary info was asked for. Every other id goes into
            // newCacheIdSet to be fetched.
            if (isFromCache()) {
                newCacheIdSet = new HashSet<>();
                Stream.of(tempOriginalIdSet).forEach(id -> {
                    BaseCacheData<PointInformationResponseBean> returnInformation = getCacheInformationBean().get(String.valueOf(id));
                    // For example, with isFullInfo true and id 7 cached as summary only, id 7 is
                    // fetched again. With isFullInfo false, the same cached entry is returned.
                    if (returnInformation != null && (returnInformation.isFullInfo() || !isFullInfo)) {
                        tempReturnData.put(id, returnInformation.getCacheInformationBean());
                    } else {
                        newCacheIdSet.add(id);
                    }
                });
                // When every id was found, the caller is answered at once with no request. If some
                // ids are missing but isDataNeedLoad is false, the caller gets only the found
                // entries, and the missing ids are simply absent from the map.
                if (tempReturnData.size() == tempOriginalIdSet.size() && newCacheIdSet.isEmpty()) {
                    callback.onDataLoad(tempReturnData);
                    return;
                } else if (!isDataNeedLoad()) {
                    callback.onDataLoad(tempReturnData);
                    return;
                }
                needRequestAPI = true;
            } else if (!isDataNeedLoad()) {
                callback.onDataLoad(tempReturnData);
                return;
            } else {
                // With cache reads off, every requested id is fetched again.
                newCacheIdSet = new HashSet<>(tempOriginalIdSet);
                needRequestAPI = true;
            }
            if (needRequestAPI) {
                BaseInformationCallbackData callbackData = new BaseInformationCallbackData();
                // The callback data carries the full original id set, while only newCacheIdSet is
                // requested. Because that set is non-empty, the success path goes to the base
                // handleRequestSuccessCallback.
                callbackData.setIdList(tempOriginalIdSet);
                callbackData.setCallback(callback);
                callbackData.setFailureCallback(failureCallback);
                requestAPI(context, newCacheIdSet, isFullInfo, callbackData);
            }
        } else {
            BaseInformationCallbackData callbackData = new BaseInformationCallbackData();
            // An empty id set marks this as an all-entries lookup. handleRequestSuccessCallback
            // then returns the whole cache.
            callbackData.setIdList(new HashSet<>());
            callbackData.setCallback(callback);
            callbackData.setFailureCallback(failureCallback);
            if (isDataNeedLoad()) {
                requestAPI(context, new HashSet<>(), isFullInfo, callbackData);
            } else {
                // Without loading, the current cache contents are returned through the same path a
                // finished request takes.
                handleRequestSuccessCallback(callbackData);
            }
        }
    }

    @Override
    public void handleRequestSuccessCallback(BaseInformationCallbackData callbackData) {
        // Cache lookups use String.valueOf(id) as the key, so each key is turned back into an
        // Integer for the result map.
        if (callbackData.getIdList().isEmpty()) {
            Map<Integer, PointInformationResponseBean> tempResultData = new HashMap<>();
            Stream.of(getCacheInformationBean()).forEach(
                    objectEntry -> tempResultData.put(Integer.valueOf(objectEntry.getKey()), objectEntry.getValue().getCacheInformationBean()));
            callbackData.getCallback().onDataLoad(tempResultData);
        } else {
            super.handleRequestSuccessCallback(callbackData);
        }
    }


    /**
     * 處理回傳沒資料時的類別。
     *
     * @return 沒資料時的類別。
     */
    @Override
    protected PointInformationResponseBean handleReturnNullData() {
        // A new bean is built on each call, so callers never share one placeholder object.
        return new PointInformationResponseBean();
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData callback) {
        //點數不使用此方式.
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> needAddCacheIdList, boolean isFullInfo, BaseInformationCallbackData callbackData) {
        loadExternalPoints(context, needAddCacheIdList, isFullInfo, callbackData);
    }
    //endregion
}
