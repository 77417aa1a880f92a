/*
 * Retrofit declaration of a POST to cms/product_category that takes a signed body and emits the
 * category response as an RxJava Observable.
 */
package com.ixvovo.knn.ec.network;

import com.ixvovo.knn.model.ec.ProductCategoryResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductCategoryService {
    @POST("cms/product_category")
    Observable<ProductCategoryResponse> fetchProductCategories(@Body GeneralSignBody body);
}
