/*
 * Caches point information fetched through PointApi, keyed by point id, using the lookup logic
 * inherited from BaseInformationCacheHelper. The overridden requestAPI forwards the ids to
 * loadPoints, which sends them along with the full-info flag. On success, each returned entry is
 * stored with putCacheInformation before handleRequestSuccessCallback runs. On failure,
 * handleRequestFailureCallback receives the error details. One lazily created instance is shared.
 */
package app.point.cache;

import android.content.Context;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.point.PointInformationResponseBean;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationBody;
import com.ixvovo.mmrmpointapi.model.backend.PointInformationResponse;

import app.point.PointApi;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.Set;

/**
 * 點數資料快取類別。
 */
public class PointCache extends BaseInformationCacheHelper<PointInformationResponseBean> {

    //region PointCache Field
    private static volatile PointCache instance = null;
    //endregion

    //region PointCache Method

    /**
     * 讀取點數。
     *
     * @param context        語系內容。
     * @param pointIdList     要讀取的點數代號清單。
     * @param isFullInfo           是否為完整資料。
     * @param informationDataCallback  執行完成回呼類別。
     */
    private void loadPoints(final Context context, Set<Integer> pointIdList,
                            final boolean isFullInfo, final BaseInformationCallbackData informationDataCallback) {
        PointInformationBody.Params cPR = new PointInformationBody.Params();
        cPR.setFull_info(isFullInfo);
        // The set is passed as given, with no empty check. ExternalPointCache, by contrast, leaves
        // the parameter unset for an empty set.
        cPR.setPoint_id(pointIdList);
        PointInformationBody cIB = new PointInformationBody(cPR);
        PointApi.getInstance().loadPointInformation(cIB,
                new RequestObserver(context, new RequestCallback<PointInformationResponse>() {
                    @Override
                    public void onRequestSuccess(PointInformationResponse response) {
                        // Each entry is stored with the isFullInfo flag of this request. Storing
                        // happens before the callback runs, so the callback sees the new entries.
                        Stream.of(response.getData()).forEach(pointInformation ->
                                putCacheInformation(pointInformation.getPoint_id(), pointInformation, isFullInfo));
                        handleRequestSuccessCallback(informationDataCallback);
                    }

                    @Override
                    public void onRequestDone(String msg) {
                    }

                    @Override
                    public void onRequestFailure(boolean isAPIError, String responseCode, String responseMessage) {
                        // Handling of the failure, including the case where no failure callback
                        // was given, is left to the base class.
                        handleRequestFailureCallback(isAPIError, responseCode, responseMessage, informationDataCallback);
                    }
                }));
    }
    //endregion

    //region PointCache Getter

    /**
     * 取得PointCache單例類別
     *
     * @return 單例類別。
     */
    public static PointCache getInstance() {
        // Double-checked locking. The volatile field makes a fully built instance visible to the
        // unsynchronized first check, and the inner check prevents a second construction.
        if (instance == null) {
            synchronized (PointCache.class) {
                if (instance == null) {
                    instance = new PointCache();
                }
            }
        }
        return instance;
    }
    //endregion


    //region PointCache Override Method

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
    protected void searchIdListAPI(Context context, SearchIdWithInformationData callbackData) {
        //點數不使用此方式.
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> needAddCacheIdList, boolean isFullInfo, BaseInformationCallbackData callbackData) {
        loadPoints(context, needAddCacheIdList, isFullInfo, callbackData);
    }
    //endregion
}
