/*
 * Caches, per coupon id string, the stores where that coupon can be used. SingleDataCache.load
 * serves cached entries and calls fetch on a miss. fetch answers an empty key at once with an
 * empty Results; otherwise it posts a search through StoreApi and stores the response data under
 * the key before passing it on. Failures go to the failure callback when one was supplied;
 * otherwise the caller receives an empty Results.
 */
package app.store.cache;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreBody;
import com.ixvovo.mmrmnetwork.model.store.SearchCouponAvailableStoreResponse;

import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import store.api.StoreApi;

public class CouponStoreCache extends SingleDataCache<SearchCouponAvailableStoreResponse.Results> {

    private static volatile CouponStoreCache instance;

    /**
     * Double-checked locking on the volatile field keeps one instance, so every caller shares one
     * cache map.
     */
    public static CouponStoreCache getInstance() {
        if (instance == null) {
            synchronized (CouponStoreCache.class) {
                if (instance == null) {
                    instance = new CouponStoreCache();
                }
            }
        }

        return instance;
    }

    private CouponStoreCache() {

    }

    @Override
    protected void fetch(Context context, final String key, final CacheRequest<SearchCouponAvailableStoreResponse.Results> request) {
        // Checking first keeps Integer.parseInt from seeing an empty string, which would throw;
        // TextUtils.isEmpty treats null as empty too.
        if (TextUtils.isEmpty(key)) {
            request.getSuccessCallback().onDataLoad(new SearchCouponAvailableStoreResponse.Results());
        } else {
            requestCoupon(context, key, request);
        }
    }

    private void requestCoupon(Context context, final String key, final CacheRequest<SearchCouponAvailableStoreResponse.Results> request) {
        SearchCouponAvailableStoreBody.Params params = new SearchCouponAvailableStoreBody.Params();
        // The key must be a decimal integer string such as "42"; anything else throws
        // NumberFormatException before a request is made.
        params.setCoupon_id(Integer.parseInt(key));
        SearchCouponAvailableStoreBody body = new SearchCouponAvailableStoreBody(params);
        StoreApi.getInstance().searchCouponAvailableStore(body, new RequestObserver(context, new RequestCallback<SearchCouponAvailableStoreResponse>() {
            @Override
            public void onRequestFailure(boolean success, String responseCode, String message) {
                if (request.getFailureCallback() != null) {
                    request.getFailureCallback().onLoadFailure(success, responseCode, message);
                } else {
                    // Without a failure callback, a failed request looks to the caller like a
                    // coupon with no stores. Nothing is cached, so the next load tries again.
                    request.getSuccessCallback().onDataLoad(new SearchCouponAvailableStoreResponse.Results());
                }
            }

            @Override
            public void onRequestSuccess(SearchCouponAvailableStoreResponse response) {
                // Storing before calling back means a load made from inside the callback already
                // hits the cache.
                put(key, response.getData());
                request.getSuccessCallback().onDataLoad(response.getData());
            }

            @Override
            public void onRequestDone(String message) {

            }
        }));
    }

}
