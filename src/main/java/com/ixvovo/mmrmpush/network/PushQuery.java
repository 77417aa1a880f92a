package com.ixvovo.mmrmpush.network;

import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.l;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushQuery {

    /**
     * The path is relative to the base URL set on the Retrofit builder in PushAPI.
     */
    @POST("push/update_push_token")
    l<EmptyResultResponse> updatePushToken(@Body GeneralSignBody GeneralSignBody);
}
