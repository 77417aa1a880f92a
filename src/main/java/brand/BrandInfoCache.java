/*
 * Supplies brand data to the generic cache in BaseInformationCacheHelper through a lazily created
 * singleton. The base class calls requestAPI and searchIdListAPI, and both go through BrandApi.
 * Results come back either through putCacheInformation or by passing the id list to handleIdList.
 * The class also registers itself as the filter delegate, so the base class can ask
 * shouldBeanFilter whether a brand is hidden in a scenario, based on scenario data from
 * getScenarioDataList. Failures are forwarded to the pending request's failure callback.
 */
package brand;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.SearchIdListFilterDelegate;
import com.ixvovo.mmrmnetwork.model.local.CacheDataFilterScenarioData;
import com.annimon.stream.Stream;

import brand.network.BrandApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BrandInfoCache extends BaseInformationCacheHelper<BrandInformationBean> implements
        SearchIdListFilterDelegate<BrandInformationBean> {

    /**
     * volatile is needed for the double-checked locking below, so that another thread never sees a
     * reference to a half-built instance.
     */
    private static volatile BrandInfoCache instance;

    public static BrandInfoCache getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from creating two caches.
        if (instance == null) {
            synchronized (BrandInfoCache.class) {
                if (instance == null) {
                    instance = new BrandInfoCache();
                }
            }
        }
        return instance;
    }

    private BrandInfoCache() {
        // Registering the delegate in the constructor puts filtering in place before any caller
        // can obtain the instance.
        setFilterDelegate(this);
    }

    @Override
    protected BrandInformationBean handleReturnNullData() {
        return new BrandInformationBean();
    }

    @Override
    protected void requestAPI(Context context, Set<Integer> idList, boolean fullInformation,
                              BaseInformationCallbackData data) {
        fetchInformation(context, idList, fullInformation, data);
    }

    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData searchData) {
        fetchSearchIds(context, searchData);
    }

    private void fetchSearchIds(Context context, SearchIdWithInformationData searchData) {

        // The search body is sent exactly as constructed, with no fields set here.
        SearchBrandBody body = new SearchBrandBody();
        BrandApi.getInstance().requestSearchBrand(body, new RequestObserver(context, new RequestCallback<SearchBrandResponse>() {
            @Override
            public void onRequestSuccess(SearchBrandResponse response) {
                // The returned ids go to the base class together with the original searchData, so
                // its callbacks are reached from there.
                handleIdList(context, response.getData(), null, searchData);
            }

            @Override
            public void onRequestDone(String message) {

            }

            @Override
            public void onRequestFailure(boolean isShowMessage, String code, String message) {
                // The failure callback is optional; when it is null, the failure is dropped with
                // no notice.
                if (searchData.getFailureCallback() != null) {
                    searchData.getFailureCallback().onLoadFailure(isShowMessage, code, message);
                }
            }
        }));
    }

    private void fetchInformation(Context context, Set<Integer> idList, boolean fullInformation,
                                  BaseInformationCallbackData callbackData) {

        BrandInformationBody.Params params = new BrandInformationBody.Params();
        params.setFull_info(fullInformation);
        // Copies the set into a list for the request body, so id order follows the set's iteration
        // order.
        params.setBrand_ids(new ArrayList<>(idList));
        BrandInformationBody body = new BrandInformationBody(params);
        BrandApi.getInstance().requestBrandInformation(body, new RequestObserver(context, new RequestCallback<BrandInformationResponse>() {
            @Override
            public void onRequestSuccess(BrandInformationResponse response) {
                // Every returned bean is stored under its brand_id and flagged with
                // fullInformation before the success callback runs, so the callback sees an
                // already filled cache.
                Stream.of(response.getData()).forEach(brandInformationBean -> {
                    putCacheInformation(brandInformationBean.getBrand_id(),
                            brandInformationBean, fullInformation);
                });
                handleRequestSuccessCallback(callbackData);
            }

            @Override
            public void onRequestDone(String message) {

            }

            @Override
            public void onRequestFailure(boolean isShowMessage, String code, String message) {
                handleRequestFailureCallback(isShowMessage, code, message, callbackData);
            }
        }));

    }

    @Override
    public boolean shouldBeanFilter(BrandInformationBean itemBean, String scenarioType) {


        // Example: with scenarios [home, all_app], any scenarioType uses the all_app codes. With
        // only [home] and scenarioType "cart", the method returns false.
        List<CacheDataFilterScenarioData> filterList = getScenarioDataList();
        Stream<CacheDataFilterScenarioData> stream;
        //all_app 的設定優先於個別 scenario
        if (Stream.of(filterList).anyMatch(data -> TextUtils.equals("all_app",
                data.getScenario()))) {
            stream = Stream.of(filterList)
                    .filter(data -> TextUtils.equals("all_app", data.getScenario()));
        } else if (Stream.of(filterList).anyMatch(data -> TextUtils.equals(scenarioType, data.getScenario()))) {
            stream = Stream.of(filterList)
                    .filter(data -> TextUtils.equals(scenarioType, data.getScenario()));
        } else {
            // With no rule for this scenario and none for all_app, the bean is never filtered.
            return false;
        }
        // The get() cannot fail, because each branch only runs after anyMatch found a matching
        // entry. Only the first matching entry's codes are used.
        List<String> filterCodeList = stream.findFirst().get().getFilterCode();
        return isInFilter(filterCodeList, itemBean);
    }

    private boolean isInFilter(List<String> filterCodeList, BrandInformationBean bean) {
        // A null bean counts as filtered out.
        if (bean == null) {
            return true;
        }
        // A bean without a brand code is kept, whatever the filter list holds.
        if (TextUtils.isEmpty(bean.getBrand_code())) {
            return false;
        }
        // The bean is filtered when its code is in the list; the match is exact and
        // case-sensitive.
        return filterCodeList.contains(bean.getBrand_code());
    }
}
