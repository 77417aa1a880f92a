/*
 * Declares the single POST to member/login_with_third_party_crm_data, whose body is the encrypted
 * GeneralSignBody that ThirdPartyLoginAPI produces and whose answer arrives as an RxJava
 * Observable.
 */
package com.ixvovo.mmrm3rdlogin.network;

import com.ixvovo.mmrm3rdlogin.model.backend.LoginWithThirdPartyCrmDataResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit endpoint of the third-party sign-in.
 */
public interface ThirdPartyLoginQuery {

    @POST("member/login_with_third_party_crm_data")
    Observable<LoginWithThirdPartyCrmDataResponse> loginWithThirdPartyCrmData(@Body GeneralSignBody body);
}
