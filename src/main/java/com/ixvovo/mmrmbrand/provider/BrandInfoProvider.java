/*
 * Serves brand data by handing each request to a shared helper: lookups by brand id, single or
 * list, go to the BrandInfoCache singleton, lookups by brand code go to BrandInfoLoader, and the
 * plain search goes straight to BrandApi. The only state is the Context stored by init, and every
 * other method passes that stored Context along, so init must run before any lookup or search. The
 * overloads of getBrandInformation differ only in whether an isUpdateCache flag and a failure
 * callback are forwarded.
 */
package com.ixvovo.mmrmbrand.provider;

import android.content.Context;

import com.ixvovo.mmrmbase.provider.BaseBrandInfoProvider;
import com.ixvovo.mmrmnetwork.model.brand.BrandInformationBean;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmnetwork.model.callback.BrandCodeInfoDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationListDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;

import brand.BrandInfoCache;
import brand.BrandInfoLoader;
import brand.network.BrandApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.List;

public class BrandInfoProvider implements BaseBrandInfoProvider {

    /**
     * Assigned only in init and read by every request method, so before init each call passes a
     * null Context downstream.
     */
    private Context mContext;

    @Override
    public void clearBrandInfoCache() {
        BrandInfoCache.getInstance().clearCache();
    }

    @Override
    public void getBrandInformation(final int brandId, final SingleInformationDataCallback<BrandInformationBean> dataCallback) {
        // The shortest overload, which passes neither an isUpdateCache flag nor a failure callback
        // to the cache.
        BrandInfoCache.getInstance().getCacheInformation(mContext, brandId, dataCallback);
    }

    @Override
    public void getBrandInformation(final int brandId, boolean isUpdateCache, final SingleInformationDataCallback<BrandInformationBean> dataCallback) {
        BrandInfoCache.getInstance().getCacheInformation(mContext, brandId, isUpdateCache, dataCallback);
    }

    @Override
    public void getBrandInformation(final int brandId, boolean isUpdateCache, final SingleInformationDataCallback<BrandInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback) {
        // The only single-id overload that forwards a failure callback, so the caller can learn of
        // a failed load.
        BrandInfoCache.getInstance().getCacheInformation(mContext, brandId, isUpdateCache, dataCallback, failureCallback);
    }

    @Override
    public void getBrandInformation(final List<Integer> brandIdList, final InformationDataCallback<BrandInformationBean> dataCallback) {
        // The list variants reply through an InformationDataCallback rather than the single-item
        // callback, and the cache receives the whole id list in one call.
        BrandInfoCache.getInstance().getCacheInformation(mContext, brandIdList, dataCallback);
    }

    @Override
    public void getBrandInformation(final List<Integer> brandIdList, boolean isUpdateCache, final InformationDataCallback<BrandInformationBean> dataCallback) {
        BrandInfoCache.getInstance().getCacheInformation(mContext, brandIdList, isUpdateCache, dataCallback);
    }

    @Override
    public void getBrandInformation(final List<Integer> brandIdList, boolean isUpdateCache, final InformationDataCallback<BrandInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback) {
        BrandInfoCache.getInstance().getCacheInformation(mContext, brandIdList, isUpdateCache, dataCallback, failureCallback);
    }

    @Override
    public void getBrandInformationFromBrandCode(List<String> brandCodeList, BrandCodeInfoDataCallback dataCallback) {
        // Brand codes skip BrandInfoCache and go through BrandInfoLoader, which reports results
        // through BrandCodeInfoDataCallback.
        BrandInfoLoader.getInstance().loadBrandInformation(mContext, brandCodeList, dataCallback);
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void searchBrand(RequestCallback<SearchBrandResponse> callback) {
        // The request body is sent with no fields set, so the search carries no filter values from
        // this method.
        SearchBrandBody body = new SearchBrandBody();
        // RequestObserver wraps the stored Context together with the caller's callback, and
        // BrandApi reports the response through it.
        BrandApi.getInstance().requestSearchBrand(body, new RequestObserver(mContext, callback));
    }

    @Override
    public void searchBrandWithInformation(Context context, boolean isUpdateCache, InformationListDataCallback<BrandInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback) {
        // The context argument is used only for its class name, which is passed as the key; the
        // stored mContext is still the Context handed to the cache, and the second argument is
        // always null.
        BrandInfoCache.getInstance().searchIdListWithInformation(mContext, null, isUpdateCache, context.getClass().getName(), dataCallback, failureCallback);
    }

    @Override
    public void searchBrandWithInformation(String key, boolean isUpdateCache, InformationListDataCallback<BrandInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback) {
        // Same call as the Context overload, except the caller supplies the key string directly.
        BrandInfoCache.getInstance().searchIdListWithInformation(mContext, null, isUpdateCache, key, dataCallback, failureCallback);
    }
}
