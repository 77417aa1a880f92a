/*
 * Turns a store query into an ordered list of store information for one StoreInfoGetterCallback. A
 * search is walked page by page, with the params' offset advanced on each answer and the ids
 * gathered in one shared list; each available-store lookup is a single request. Every path ends in
 * loadInformation, which asks StoreInfoCache for the ids' data and reorders it with inIdOrder.
 * setStoreInfoGetterCallback must come before any load, since every entry point calls the callback
 * at once.
 */
package com.ixvovo.mmrmstore.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.model.StoreInfoGetterCallback;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;
import com.ixvovo.mmrmnetwork.model.store.StoreInformationBean;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import app.store.cache.StoreInfoCache;
import store.api.StoreApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Loads stores for the store screens: a search (all its pages) or an available-store lookup gives
 * the store ids, then StoreInfoCache gives their information, in the order of the ids. Each load
 * reports onStartLoad (at once), then onRequestSuccess or onRequestFailure, then onFinishLoad.
 */
public class StoreInfoGetter {

    /**
     * Handed to every RequestObserver and to StoreInfoCache.
     */
    private final Context mContext;
    /**
     * Shared by all loads on this instance and read at report time, so a later
     * setStoreInfoGetterCallback redirects the reports of loads still in flight.
     */
    private StoreInfoGetterCallback callback;

    public StoreInfoGetter(Context context) {
        mContext = context;
    }

    public void setStoreInfoGetterCallback(StoreInfoGetterCallback callback) {
        this.callback = callback;
    }

    /**
     * Every page of the search, from the first one, then the information of the stores found.
     */
    public void searchStore(SearchStoreBody.Params params, String queryInfo) {
        callback.onStartLoad();
        // Clears any offset left in reused params, so the first request asks for the first page.
        params.setOffset(null);
        searchPage(params, 0, new ArrayList<>(), queryInfo);
    }

    /**
     * The next page follows while the answer's next offset is above the page's own offset.
     */
    private void searchPage(SearchStoreBody.Params params, int offset, List<Integer> storeIds, String queryInfo) {
        // Each page is a new request built from the same params object, whose offset the previous
        // answer has already advanced.
        StoreApi.getInstance().searchStore(new SearchStoreBody(params), new RequestObserver(mContext,
                new LoadCallback<SearchStoreResponse>() {
                    @Override
                    public void onRequestSuccess(SearchStoreResponse response) {
                        storeIds.addAll(response.getData());
                        // Example: pages at 0, 20 and 40 answer next 20, 40 and 40; the third next
                        // is not above 40, so paging stops and the ids of all three pages go on. A
                        // null next, or one equal to or below the current offset, ends paging.
                        if (response.getNext() != null && response.getNext() > offset) {
                            params.setOffset(response.getNext());
                            searchPage(params, response.getNext(), storeIds, queryInfo);
                        } else {
                            // Resets the offset, so the caller's params hold no paging position
                            // once the search is done.
                            params.setOffset(null);
                            loadInformation(storeIds, queryInfo);
                        }
                    }
                }));
    }

    public void searchCouponAvailableStore(SearchCouponAvailableStoreBody.Params params, String queryInfo) {
        callback.onStartLoad();
        StoreApi.getInstance().searchCouponAvailableStore(new SearchCouponAvailableStoreBody(params),
                new RequestObserver(mContext, new LoadCallback<SearchCouponAvailableStoreResponse>() {
                    @Override
                    public void onRequestSuccess(SearchCouponAvailableStoreResponse response) {
                        // Coupon answers give the store ids directly, while the voucher and
                        // privilege answers go through getData.
                        loadInformation(response.getStore_ids(), queryInfo);
                    }
                }));
    }

    public void searchVoucherAvailableStore(SearchVoucherAvailableStoreBody.Params params, String queryInfo) {
        callback.onStartLoad();
        StoreApi.getInstance().searchVoucherAvailableStore(new SearchVoucherAvailableStoreBody(params),
                new RequestObserver(mContext, new LoadCallback<SearchVoucherAvailableStoreResponse>() {
                    @Override
                    public void onRequestSuccess(SearchVoucherAvailableStoreResponse response) {
                        loadInformation(response.getData().getStore_ids(), queryInfo);
                    }
                }));
    }

    public void searchPrivilegeAvailableStore(SearchPrivilegeAvailableStoreBody.Params params, String queryInfo) {
        callback.onStartLoad();
        StoreApi.getInstance().searchPrivilegeAvailableStore(new SearchPrivilegeAvailableStoreBody(params),
                new RequestObserver(mContext, new LoadCallback<SearchPrivilegeAvailableStoreResponse>() {
                    @Override
                    public void onRequestSuccess(SearchPrivilegeAvailableStoreResponse response) {
                        loadInformation(response.getData().getStore_ids(), queryInfo);
                    }
                }));
    }

    /**
     * The information of the given stores ("summary" or "all").
     */
    public void getStoreInformation(List<Integer> storeIds, String queryInfo) {
        callback.onStartLoad();
        // No request of its own: the ids go straight to the cache.
        loadInformation(storeIds, queryInfo);
    }

    private void loadInformation(List<Integer> storeIds, String queryInfo) {
        // Only the failure lambda receives a response code; it is dropped, and just isServer and
        // the message reach the caller.
        StoreInfoCache.getInstance().getStoresInfo(mContext, storeIds, queryInfo, storeMap -> {
            // On both branches the result is reported first and onFinishLoad second.
            callback.onRequestSuccess(inIdOrder(storeIds, storeMap));
            callback.onFinishLoad();
        }, (isServer, responseCode, message) -> {
            callback.onRequestFailure(isServer, message);
            callback.onFinishLoad();
        });
    }

    /**
     * The stores in the order of the ids, once each; ids the server doesn't know are left out.
     */
    private static List<StoreInformationBean> inIdOrder(List<Integer> storeIds, Map<Integer, StoreInformationBean> storeMap) {
        List<StoreInformationBean> stores = new ArrayList<>();
        List<Integer> added = new ArrayList<>();
        // Example: ids [5, 3, 5, 9] with 9 unknown to the map give store 5 then store 3; the
        // second 5 is skipped and 9 has no entry.
        for (Integer storeId : storeIds) {
            StoreInformationBean store = storeMap.get(storeId);
            // The id comparison also drops a map entry whose bean holds a different id than its
            // key.
            if (store != null && store.getStore_id() == storeId && !added.contains(storeId)) {
                added.add(storeId);
                stores.add(store);
            }
        }
        return stores;
    }

    /**
     * A failed request ends the load with onRequestFailure and onFinishLoad.
     */
    private abstract class LoadCallback<T> implements RequestCallback<T> {
        /**
         * Only the error message goes on; the status code is dropped.
         */
        @Override
        public void onRequestFailure(boolean isServer, String statusCode, String errorMessage) {
            callback.onRequestFailure(isServer, errorMessage);
            callback.onFinishLoad();
        }

        /**
         * Left empty: the end of a load is reported by the success or failure path, not here.
         */
        @Override
        public void onRequestDone(String tag) {
        }
    }
}
