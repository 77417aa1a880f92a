/*
 * A process-wide singleton that wraps the store-category request on StoreApi and the brand search
 * on BrandApi, and returns each outcome through a RepositoryCallback. Each request wraps a
 * RequestCallback in a RequestObserver tied to the given context. Success becomes an ApiResult
 * holding the data, and failure becomes an ApiResult holding an ApiError. The onRequestDone hooks
 * do nothing, so each request reaches the caller only through its success or failure branch.
 */
package com.ixvovo.knn.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixvovo.knn.model.local.ApiError;
import com.ixvovo.knn.model.local.ApiResult;
import com.ixvovo.knn.model.local.RepositoryCallback;
import com.ixvovo.knn.model.local.StoreCategoryTree;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandBody;
import com.ixvovo.mmrmnetwork.model.brand.SearchBrandResponse;
import com.ixvovo.mmrmstoreapi.model.backend.StoreCategoryBody;
import com.ixvovo.mmrmstoreapi.model.backend.StoreCategoryResponse;

import brand.network.BrandApi;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import store.api.StoreApi;

import java.util.List;

public class StoreRepository {
    /**
     * volatile is required for the double-checked creation in getInstance, so other threads never
     * see a half-built instance.
     */
    private static volatile StoreRepository sInstance;

    public static StoreRepository getInstance() {
        StoreRepository storeRepository = sInstance;
        if (storeRepository == null) {
            synchronized (StoreRepository.class) {
                // Read again under the lock in case another thread created the instance after the
                // first null check.
                storeRepository = sInstance;
                if (storeRepository == null) {
                    storeRepository = new StoreRepository();
                    sInstance = storeRepository;
                }
            }
        }
        return storeRepository;
    }

    /**
     * categoryId is sent as the only request parameter. The returned category data is wrapped in a
     * StoreCategoryTree labelled "store_category".
     */
    public void loadStoreCategoryTree(@NonNull final Context context, final int categoryId, @NonNull final RepositoryCallback<StoreCategoryTree> callback) {
        StoreApi.getInstance().fetchCategory(new StoreCategoryBody(new StoreCategoryBody.Params(categoryId)), new RequestObserver(context, new RequestCallback<StoreCategoryResponse>() {
            @Override
            public void onRequestSuccess(StoreCategoryResponse storeCategoryResponse) {
                callback.onComplete(new ApiResult<>(new StoreCategoryTree(storeCategoryResponse.getData(), "store_category")));
            }

            @Override
            public void onRequestFailure(boolean apiError, String apiCode, String apiMsg) {
                callback.onComplete(new ApiResult<>(new ApiError(apiError, apiCode, apiMsg)));
            }

            @Override
            public void onRequestDone(String s) {

            }
        }));
    }

    public void loadBrandIds(@NonNull final Context context, @NonNull final RepositoryCallback<List<Integer>> callback) {
        // Sends a new SearchBrandBody with nothing set on it.
        BrandApi.getInstance().requestSearchBrand(new SearchBrandBody(), new RequestObserver(context, new RequestCallback<SearchBrandResponse>() {
            @Override
            public void onRequestSuccess(SearchBrandResponse searchBrandResponse) {
                // The response data is handed over as the List<Integer> the callback type
                // declares.
                callback.onComplete(new ApiResult<>(searchBrandResponse.getData()));
            }

            @Override
            public void onRequestFailure(boolean apiError, String apiCode, String apiMsg) {
                callback.onComplete(new ApiResult<>(new ApiError(apiError, apiCode, apiMsg)));
            }

            // Nothing is done here; the caller learns the outcome only from the success or failure
            // branch above.
            @Override
            public void onRequestDone(String s) {

            }
        }));
    }
}
