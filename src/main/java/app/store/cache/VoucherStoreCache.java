/*
 * Caches, per voucher id string, the stores where that voucher can be used. A miss in
 * SingleDataCache.load reaches fetch, which answers an empty key with an empty Results. Otherwise
 * fetch posts a search through StoreApi and caches the response data before passing it on. Failure
 * goes to the failure callback if one was given; otherwise the caller gets an empty Results.
 */
package app.store.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchVoucherAvailableStoreResponse;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import store.api.StoreApi;

public class VoucherStoreCache extends SingleDataCache<SearchVoucherAvailableStoreResponse.Results> {

    private static volatile VoucherStoreCache instance;

    public static VoucherStoreCache getInstance() {
        if (instance == null) {
            synchronized (VoucherStoreCache.class) {
                if (instance == null) {
                    instance = new VoucherStoreCache();
                }
            }
        }

        return instance;
    }

    private VoucherStoreCache() {

    }

    @Override
    protected void fetch(Context context, final String key, final CacheRequest<SearchVoucherAvailableStoreResponse.Results> request) {
        // Empty or null keys never reach Integer.parseInt, which would throw on them.
        if (TextUtils.isEmpty(key)) {
            request.getSuccessCallback().onDataLoad(new SearchVoucherAvailableStoreResponse.Results());
        } else {
            requestVoucher(context, key, request);
        }
    }

    private void requestVoucher(Context context, final String key, final CacheRequest<SearchVoucherAvailableStoreResponse.Results> request) {
        // A non-numeric key such as "v1" throws NumberFormatException here, before any request is
        // made.
        SearchVoucherAvailableStoreBody.Params params = new SearchVoucherAvailableStoreBody.Params(Integer.parseInt(key));
        SearchVoucherAvailableStoreBody body = new SearchVoucherAvailableStoreBody(params);
        StoreApi.getInstance().searchVoucherAvailableStore(body, new RequestObserver(context, new RequestCallback<SearchVoucherAvailableStoreResponse>() {
            @Override
            public void onRequestFailure(boolean success, String responseCode, String message) {
                if (request.getFailureCallback() != null) {
                    request.getFailureCallback().onLoadFailure(success, responseCode, message);
                } else {
                    // Nothing is cached on failure, so the next load for this key asks the network
                    // again.
                    request.getSuccessCallback().onDataLoad(new SearchVoucherAvailableStoreResponse.Results());
                }
            }

            @Override
            public void onRequestSuccess(SearchVoucherAvailableStoreResponse response) {
                // Cached first, so a load made inside the success callback is served from memory.
                put(key, response.getData());
                request.getSuccessCallback().onDataLoad(response.getData());
            }

            @Override
            public void onRequestDone(String message) {

            }
        }));
    }

}
