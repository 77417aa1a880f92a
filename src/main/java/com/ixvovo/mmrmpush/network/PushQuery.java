/*
 * Declares the Retrofit POST that sends a GeneralSignBody to the push-token update endpoint and
 * emits an empty result.
 */
package com.ixvovo.mmrmpush.network;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushQuery {

    @POST("push/update_push_token")
    Observable<EmptyResultResponse> updatePushToken(@Body GeneralSignBody GeneralSignBody);
}
