/*
 * Resolves brand codes to brand beans with an in-memory map, keyed by brand code, in front of two
 * network steps. A load answers from the map when every requested code is already there. Otherwise
 * it asks BrandApi for all brand ids, then requests information for all of them. It stores each
 * returned bean that has a code and answers with an entry for every requested code. LoadRequest
 * carries the codes and callbacks across the two asynchronous calls.
 */
package brand;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBody;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationResponse;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;

import com.annimon.stream.Stream;
import brand.network.BrandApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 品牌資訊的讀取分為兩步:
 * 1.取得目前所有品牌的id
 * 2.將1取得的id_list帶入 取得基本的 (或是完整的資訊)
 */
public class BrandInfoLoader {
    private static volatile BrandInfoLoader instance;
    /**
     * Filled only in fetchInformation and never cleared in this class, so entries last as long as
     * the singleton.
     */
    private Map<String, BrandInformationBean> beanCache = new HashMap<>();
    /**
     * When false, loads skip the map and go to the network.
     */
    private boolean cacheEnabled = true;
    /**
     * When false, a load the map cannot fully answer ends without calling either callback.
     */
    private boolean networkEnabled = true;


    public static BrandInfoLoader getInstance() {
        if (instance == null) {
            synchronized (BrandInfoLoader.class) {
                if (instance == null) {
                    instance = new BrandInfoLoader();
                }
            }
        }
        return instance;
    }

    private BrandInfoLoader() {
    }

    public void loadBrandInformation(Context context, List<String> brandCodes,
                                     BrandCodeInfoDataCallback callback) {
        // Short form: basic information only and no failure callback, so a failed request reaches
        // nobody.
        loadBrandInformation(context, brandCodes, false, callback, null);
    }

    /**
     * @param brandCodes      需要BrandCode，用來決定回傳的Map<brandCode,BrandInformationBean>
     * @param fullInformation 是否需要完整的品牌資訊
     * @param callback        資料回傳
     * @param failureCallback 讀取失敗回傳
     */
    public void loadBrandInformation(Context context, List<String> brandCodes, boolean fullInformation,
                                     BrandCodeInfoDataCallback callback,
                                     InformationDataLoadFailureCallback failureCallback) {
        // Duplicate codes collapse here, so the completeness check compares distinct codes. For
        // example, [A, A, B] with A and B cached gives 2 == 2 and is answered from the map.
        Set<String> codesSet = new HashSet<>(brandCodes);
        //將目前cache內已經有的資料放入map內
        Map<String, BrandInformationBean> resultMap = new HashMap<>();
        boolean enableRequest = true;
        if (cacheEnabled) {
            Stream.of(codesSet).forEach(s -> {
                BrandInformationBean bean = beanCache.get(String.valueOf(s));
                if (bean != null) {
                    resultMap.put(s, bean);
                }
            });
            //目前的快取內已經將所有的資料都放入回傳並且結束
            if (resultMap.size() == codesSet.size()) {
                // Answers before this method returns. For an empty code list both sizes are 0, so
                // an empty map is delivered at once.
                callback.onDataLoad(resultMap);
                return;
            }
        }
        //目前快取並無所有的資料
        enableRequest = enableRequest && networkEnabled;

        // Codes already found in the map are not handled separately; the network path rebuilds the
        // whole result from the map after refreshing it.
        if (enableRequest) {
            LoadRequest request = new LoadRequest();
            request.setBrandCodes(codesSet);
            request.setSuccessCallback(callback);
            request.setFailureCallback(failureCallback);
            searchBrandIds(context, fullInformation, request);
        }
    }

    /**
     * 先搜尋所有的id之後在加上request裡面的codes來取得想要的資料
     */
    private void searchBrandIds(Context context, boolean fullInformation, LoadRequest request) {
        // The search body is sent unchanged, and the response's data is taken as the full id list.
        SearchBrandBody body = new SearchBrandBody();
        BrandApi.getInstance().requestSearchBrand(body, new RequestObserver(context, new RequestCallback<SearchBrandResponse>() {
            @Override
            public void onRequestSuccess(SearchBrandResponse response) {
                // The information request covers every id the search returned, not only ids for
                // the requested codes. Matching to codes happens afterwards, through the map.
                fetchInformation(context, new HashSet<>(response.getData()), fullInformation, request);
            }

            @Override
            public void onRequestDone(String message) {

            }

            @Override
            public void onRequestFailure(boolean isShowMessage, String code, String message) {
                if (request.getFailureCallback() != null) {
                    request.getFailureCallback().onLoadFailure(isShowMessage, code, message);
                }
            }
        }));
    }

    /**
     * 以取得的ids請求品牌資訊並更新cache
     *
     * @param idList          目前所有的品牌id
     * @param fullInformation 是否需要完整資料
     */
    private void fetchInformation(Context context, Set<Integer> idList, boolean fullInformation, LoadRequest request) {
        BrandInformationBody.Params params = new BrandInformationBody.Params();
        params.setFull_info(fullInformation);
        params.setBrand_ids(new ArrayList<>(idList));
        BrandInformationBody body = new BrandInformationBody(params);
        BrandApi.getInstance().requestBrandInformation(body, new RequestObserver(context, new RequestCallback<BrandInformationResponse>() {
            @Override
            public void onRequestSuccess(BrandInformationResponse response) {
                //更新cache
                Stream.of(response.getData())
                        .forEach(bean -> {
                            // Beans without a code are skipped because the map is keyed by code. A
                            // later bean with the same code replaces an earlier one.
                            if (!TextUtils.isEmpty(bean.getBrand_code())) {
                                beanCache.put(bean.getBrand_code(), bean);
                            }
                        });
                Map<String, BrandInformationBean> resultMap = new HashMap<>();
                Stream.of(request.getBrandCodes())
                        .forEach(s -> {
                            BrandInformationBean bean = beanCache.get(String.valueOf(s));
                            // Every requested code gets an entry, and a code the server did not
                            // return maps to an empty bean rather than null. For example, asking
                            // for [A, Z] when only A came back gives {A: beanA, Z: empty bean}.
                            resultMap.put(s, bean == null ? new BrandInformationBean() : bean);
                        });
                // The success callback is called directly, so it must be set on the request.
                request.getSuccessCallback().onDataLoad(resultMap);
            }

            @Override
            public void onRequestDone(String message) {

            }

            @Override
            public void onRequestFailure(boolean isShowMessage, String code, String message) {
                // The failure callback is optional, as in the search step.
                if (request.getFailureCallback() != null) {
                    request.getFailureCallback().onLoadFailure(isShowMessage, code, message);
                }
            }
        }));
    }

    /**
     * A non-static inner class, so each instance refers to the loader. It carries one load's codes
     * and callbacks from the search step to the information step.
     */
    public class LoadRequest {
        /**
         * Starts empty. setBrandCodes stores the given set itself, so the caller's set and this
         * field are the same object.
         */
        private Set<String> brandCodes = new HashSet<>();
        private BrandCodeInfoDataCallback successCallback;
        private InformationDataLoadFailureCallback failureCallback;

        public Set<String> getBrandCodes() {
            return brandCodes;
        }

        public void setBrandCodes(Set<String> brandCodes) {
            this.brandCodes = brandCodes;
        }

        public BrandCodeInfoDataCallback getSuccessCallback() {
            return successCallback;
        }

        public void setSuccessCallback(BrandCodeInfoDataCallback successCallback) {
            this.successCallback = successCallback;
        }

        public InformationDataLoadFailureCallback getFailureCallback() {
            return failureCallback;
        }

        public void setFailureCallback(InformationDataLoadFailureCallback failureCallback) {
            this.failureCallback = failureCallback;
        }
    }
}
