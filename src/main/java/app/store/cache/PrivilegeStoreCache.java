/*
 * Caches, per privilege id string, the stores where that privilege applies. A miss in
 * SingleDataCache.load reaches fetch, which posts a search through StoreApi, caches the response
 * data under the key and reports it. On failure the failure callback runs, or an empty Results is
 * delivered if none was supplied.
 */
package app.store.cache;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchPrivilegeAvailableStoreResponse;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import store.api.StoreApi;

public class PrivilegeStoreCache extends SingleDataCache<SearchPrivilegeAvailableStoreResponse.Results> {

    private static volatile PrivilegeStoreCache instance;

    public static PrivilegeStoreCache getInstance() {
        if (instance == null) {
            synchronized (PrivilegeStoreCache.class) {
                if (instance == null) {
                    instance = new PrivilegeStoreCache();
                }
            }
        }

        return instance;
    }

    private PrivilegeStoreCache() {

    }

    @Override
    protected void fetch(Context context, final String key, final CacheRequest<SearchPrivilegeAvailableStoreResponse.Results> request) {
        // There is no empty-key check here, so every key goes straight to parsing and the network.
        requestPrivilege(context, key, request);
    }

    private void requestPrivilege(Context context, final String key, final CacheRequest<SearchPrivilegeAvailableStoreResponse.Results> request) {
        // Integer.parseInt throws NumberFormatException for an empty, null or non-numeric key such
        // as "" or "abc", before any request is made.
        SearchPrivilegeAvailableStoreBody.Params params = new SearchPrivilegeAvailableStoreBody.Params(Integer.parseInt(key));
        SearchPrivilegeAvailableStoreBody body = new SearchPrivilegeAvailableStoreBody(params);
        StoreApi.getInstance().searchPrivilegeAvailableStore(body, new RequestObserver(context, new RequestCallback<SearchPrivilegeAvailableStoreResponse>() {
            @Override
            public void onRequestFailure(boolean success, String responseCode, String message) {
                if (request.getFailureCallback() != null) {
                    request.getFailureCallback().onLoadFailure(success, responseCode, message);
                } else {
                    // An empty Results reaches the caller and nothing is cached, so a later load
                    // for this key tries the network again.
                    request.getSuccessCallback().onDataLoad(new SearchPrivilegeAvailableStoreResponse.Results());
                }
            }

            @Override
            public void onRequestSuccess(SearchPrivilegeAvailableStoreResponse response) {
                // Cached before the callback, so a load for the same key made inside the callback
                // is served from memory.
                put(key, response.getData());
                request.getSuccessCallback().onDataLoad(response.getData());
            }

            @Override
            public void onRequestDone(String message) {

            }
        }));
    }

}
