/*
 * Callback that receives one ApiResult, holding either data or an ApiError.
 */
package com.ixvovo.knn.model.local;

public interface RepositoryCallback<T> {
    void onComplete(ApiResult<T> result);
}
