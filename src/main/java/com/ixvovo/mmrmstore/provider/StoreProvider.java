/*
 * Implements BaseStoreProvider by forwarding each store lookup to one backend: direct StoreApi
 * requests for the WithoutCache methods and searchStore, StoreInfoCache for store information, and
 * a separate cache per kind, keyed by the id's decimal text, for coupon, voucher and privilege
 * store lookups. getStoreInformation instead builds a fresh StoreInfoGetter that pages through the
 * whole search and reports through the given listener. Every request uses the Context saved by
 * init, and each clear method empties one cache.
 */
package com.ixvovo.mmrmstore.provider;

import android.content.Context;

import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmbase.provider.BaseStoreProvider;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBody;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationResponse;
import com.ixvovo.mmrmstore.helper.StoreInfoGetter;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import app.store.cache.CouponStoreCache;
import app.store.cache.PrivilegeStoreCache;
import app.store.cache.StoreInfoCache;
import app.store.cache.VoucherStoreCache;
import store.api.StoreApi;

import java.util.List;

/**
 * The store provider behind {@code provider_store}: store lookups for other modules, through
 * StoreApi, the store caches and StoreInfoGetter. init(Context) runs before any other call.
 */
public class StoreProvider implements BaseStoreProvider {

    /**
     * Set only by init; before that it is null and is passed as is to every request and cache
     * call.
     */
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void searchStore(SearchStoreBody.Params params, RequestCallback<SearchStoreResponse> callback) {
        // One page only, with params as given; unlike getStoreInformation it follows no next
        // offset.
        StoreApi.getInstance().searchStore(new SearchStoreBody(params), new RequestObserver(mContext, callback));
    }

    @Override
    public void storeInformation(List<Integer> keyList, String inputType, InformationDataCallback<StoreInformationBean> callback) {
        // The id list and inputType go to the cache unchanged.
        StoreInfoCache.getInstance().getStoresInfo(mContext, keyList, inputType, callback);
    }

    @Override
    public void storeInformation(List<Integer> keyList, String inputType, InformationDataCallback<StoreInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        // Also hands the cache a failure callback for a load that fails.
        StoreInfoCache.getInstance().getStoresInfo(mContext, keyList, inputType, callback, failureCallback);
    }

    @Override
    public void storeInformation(int key, String inputType, SingleInformationDataCallback<StoreInformationBean> callback) {
        // Single-store form of the same cache lookup.
        StoreInfoCache.getInstance().getStoreInfo(mContext, key, inputType, callback);
    }

    @Override
    public void storeInformation(int key, String inputType, SingleInformationDataCallback<StoreInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        StoreInfoCache.getInstance().getStoreInfo(mContext, key, inputType, callback, failureCallback);
    }

    @Override
    public void storeInformationWithoutCache(StoreInformationBody.Params params, RequestCallback<StoreInformationResponse> callback) {
        // Goes straight to StoreApi, bypassing StoreInfoCache.
        StoreApi.getInstance().fetchStoreInformation(new StoreInformationBody(params), new RequestObserver(mContext, callback));
    }

    @Override
    public void getStoreInformation(SearchStoreBody.Params params, StoreInfoGetterCallback listener) {
        // A new getter per call, so concurrent calls don't share a callback or paging state.
        StoreInfoGetter storeInfoGetter = new StoreInfoGetter(mContext);
        storeInfoGetter.setStoreInfoGetterCallback(listener);
        // Always asks for the summary level of information.
        storeInfoGetter.searchStore(params, "summary");
    }

    @Override
    public void searchCouponAvailableStoreWithoutDataCache(int couponId, RequestCallback<SearchCouponAvailableStoreResponse> callback) {
        // Only the coupon id is set on the request params.
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        params.setCoupon_id(couponId);
        StoreApi.getInstance().searchCouponAvailableStore(new SearchCouponAvailableStoreBody(params), new RequestObserver(mContext, callback));
    }

    @Override
    public void searchCouponAvailableStore(int couponId, SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback) {
        // The cache key is the id as text; for example, coupon 42 is stored under "42".
        CouponStoreCache.getInstance().load(mContext, String.valueOf(couponId), callback);
    }

    @Override
    public void searchCouponAvailableStore(int couponId, SingleInformationDataCallback<SearchCouponAvailableStoreResponse.Results> callback, InformationDataLoadFailureCallback failureCallback) {
        // Same lookup, with a failure callback for a load that fails.
        CouponStoreCache.getInstance().load(mContext, String.valueOf(couponId), callback, failureCallback);
    }

    @Override
    public void searchVoucherAvailableStoreWithoutDataCache(int voucherId, RequestCallback<SearchVoucherAvailableStoreResponse> callback) {
        // The voucher id goes in through the Params constructor, while the coupon case uses a
        // setter.
        StoreApi.getInstance().searchVoucherAvailableStore(new SearchVoucherAvailableStoreBody(new SearchVoucherAvailableStoreBody.Params(voucherId)),
                new RequestObserver(mContext, callback));
    }

    @Override
    public void searchVoucherAvailableStore(int voucherId, SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback) {
        // Voucher results live in their own cache, apart from coupon and privilege results, so
        // equal ids of different kinds don't collide.
        VoucherStoreCache.getInstance().load(mContext, String.valueOf(voucherId), callback);
    }

    @Override
    public void searchVoucherAvailableStore(int voucherId, SingleInformationDataCallback<SearchVoucherAvailableStoreResponse.Results> callback, InformationDataLoadFailureCallback failureCallback) {
        VoucherStoreCache.getInstance().load(mContext, String.valueOf(voucherId), callback, failureCallback);
    }

    @Override
    public void searchPrivilegeAvailableStoreWithoutDataCache(int privilegeId, RequestCallback<SearchPrivilegeAvailableStoreResponse> callback) {
        StoreApi.getInstance().searchPrivilegeAvailableStore(new SearchPrivilegeAvailableStoreBody(new SearchPrivilegeAvailableStoreBody.Params(privilegeId)),
                new RequestObserver(mContext, callback));
    }

    @Override
    public void searchPrivilegeAvailableStore(int privilegeId, SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback) {
        // Same keying by the id's text, in the privilege cache.
        PrivilegeStoreCache.getInstance().load(mContext, String.valueOf(privilegeId), callback);
    }

    @Override
    public void searchPrivilegeAvailableStore(int privilegeId, SingleInformationDataCallback<SearchPrivilegeAvailableStoreResponse.Results> callback, InformationDataLoadFailureCallback failureCallback) {
        PrivilegeStoreCache.getInstance().load(mContext, String.valueOf(privilegeId), callback, failureCallback);
    }

    @Override
    public void clearCouponAvailableStoreCache() {
        // Empties only the coupon cache; the other caches keep their entries.
        CouponStoreCache.getInstance().clear();
    }

    @Override
    public void clearVoucherAvailableStoreCache() {
        VoucherStoreCache.getInstance().clear();
    }

    @Override
    public void clearPrivilegeAvailableStoreCache() {
        PrivilegeStoreCache.getInstance().clear();
    }

    @Override
    public void clearStoreInfoCache() {
        // Clears only store information; the coupon, voucher and privilege store-id caches are
        // untouched.
        StoreInfoCache.getInstance().clear();
    }
}
