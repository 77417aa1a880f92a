/*
 * Caches LevelInformationBean objects by level id and fills misses through LevelApi. requestAPI
 * receives the set of ids to load and builds one request for all of them. Each returned bean is
 * stored under its own level id, and then the helper's success callback runs. On failure the
 * details go back through the helper's failure callback instead. handleReturnNullData supplies an
 * empty bean, and searchIdListAPI does nothing here.
 */
package level.cache;

import android.content.Context;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBody;
import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationResponse;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.level.LevelInformationBean;
import com.annimon.stream.Stream;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import level.network.LevelApi;

import java.util.ArrayList;
import java.util.Set;

/**
 * Level Information Cache
 */
public class LevelInformationCache extends BaseInformationCacheHelper<LevelInformationBean> {

    /**
     * volatile so that the double-checked locking in getInstance never exposes a partly
     * constructed cache to another thread.
     */
    private static volatile LevelInformationCache instance;

    /**
     * 取得實體
     *
     * @return LevelInformationCache
     */
    public static LevelInformationCache getInstance() {
        if (instance == null) {
            synchronized (LevelInformationCache.class) {
                if (instance == null) {
                    instance = new LevelInformationCache();
                }
            }
        }
        return instance;
    }

    /**
     * 實作抽象方法 - 重新處理 return null
     *
     * @return LevelInformationBean
     */
    @Override
    protected LevelInformationBean handleReturnNullData() {
        // Returns a new bean on each call, so callers never share one mutable default.
        return new LevelInformationBean();
    }

    /**
     * 實作抽象方法 - 空實作
     *
     * @param context           Application Context
     * @param searchIdWithInfoData A helper class to perform callback after search data
     */
    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData searchIdWithInfoData) {
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> needIdSet, boolean forceUpdate, BaseInformationCallbackData baseInformationData) {
        // forceUpdate is not passed on, so the same request goes out whether or not a refresh is
        // forced.
        loadLevelInformation(context, needIdSet, baseInformationData);
    }

    /**
     * 取得 Level 資訊並寫入快取
     *
     * @param context             Application Context
     * @param needUpdateId        需要更新的 Level ID
     * @param baseInformationData Request callback
     */
    private void loadLevelInformation(Context context, Set<Integer> needUpdateId, BaseInformationCallbackData baseInformationData) {
        LevelInformationBody.Params params = new LevelInformationBody.Params();
        // Copies the set into a list for the request. For example, the set {3, 7} becomes level_id
        // [3, 7] in the set's iteration order, with no duplicates.
        params.setLevel_id(new ArrayList<>(needUpdateId));

        LevelInformationBody requestBody = new LevelInformationBody(params);

        LevelApi.getInstance().requestLevelInformation(requestBody, new RequestObserver<>(context, new RequestCallback<LevelInformationResponse>() {
            @Override
            public void onRequestSuccess(LevelInformationResponse response) {
                // Each bean is cached under the level_id it reports, not the id that was
                // requested. Ids the server leaves out of the response are not stored by this
                // request.
                Stream.of(response.getData()).forEach(levelInformationBean -> {
                    putCacheInformation(levelInformationBean.getLevel_id(), levelInformationBean, true);
                });

                // Runs only after every returned bean has been stored, so the callback sees the
                // updated cache.
                handleRequestSuccessCallback(baseInformationData);
            }

            // Left empty because the success and failure paths already report to
            // baseInformationData.
            @Override
            public void onRequestDone(String message) {
            }

            @Override
            public void onRequestFailure(boolean isTokenExpired, String responseCode, String message) {
                // Passes the token-expiry flag, response code and message through unchanged, so
                // the base helper decides how to report the failure.
                handleRequestFailureCallback(isTokenExpired, responseCode, message, baseInformationData);
            }
        }));
    }
}
