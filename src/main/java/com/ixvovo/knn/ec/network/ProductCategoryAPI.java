/*
 * Singleton network client that sends product category requests to the server URL read from the
 * ec_api_url string resource. The constructor builds a Retrofit implementation of the category
 * service from the base builder. Each fetch encrypts the body into a signed body and subscribes
 * the given observer to the resulting call.
 */
package com.ixvovo.knn.ec.network;

import com.knn.app.R;
import com.ixvovo.knn.model.ec.ProductCategoryBody;
import com.ixvovo.knn.model.ec.ProductCategoryResponse;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.network.MMRMBase_API;

import net.rentarex.RequestObserver;

public class ProductCategoryAPI extends MMRMBase_API {
    private static volatile ProductCategoryAPI instance;
    private ProductCategoryService service;

    private ProductCategoryAPI() {
        service = retrofitBuilder().build().create(ProductCategoryService.class);
    }

    public static ProductCategoryAPI getInstance() {
        // The volatile field plus the second null check under the lock let only one instance be
        // built, even when the first calls run concurrently.
        if (instance == null) {
            synchronized (ProductCategoryAPI.class) {
                if (instance == null)
                    instance = new ProductCategoryAPI();
            }
        }
        return instance;
    }

    @Override
    public void resetInstance() {
        instance = null;
    }

    @Override
    protected String getServerUrl() {
        return BaseMyApplication.getContext().getString(R.string.ec_api_url);
    }

    @Override
    protected String getNetworkReflectClassName() {
        return super.getNetworkReflectClassName();
    }

    public void fetchProductCategories(ProductCategoryBody body, RequestObserver<ProductCategoryResponse> requestObservable) {
        toSubscribe(service.fetchProductCategories(encrypt(body)), requestObservable);
    }
}
