/*
 * Declares the four point activity endpoints as paths relative to the base URL of the Retrofit
 * instance that creates this interface. Each call returns an RxJava Observable that sends nothing
 * until it is subscribed, which PointActivityAPI does through toSubscribe.
 */
package com.ixvovo.mmrmpointactivity.network;

import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmpointactivity.model.backend.BriefPointActivityTypeResponse;
import com.ixvovo.mmrmpointactivity.model.backend.PointActivityInformationResponse;
import com.ixvovo.mmrmpointactivity.model.backend.RedeemPointActivityResponse;
import com.ixvovo.mmrmpointactivity.model.backend.SearchPointActivityResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service created by PointActivityAPI. Every endpoint is a POST whose body is the
 * GeneralSignBody that PointActivityAPI's encrypt call returns.
 */
public interface PointActivityQuery {

    /**
     * This endpoint takes the same signed body type as the others, even though its Params carry
     * nothing.
     */
    @POST("point_activity/brief_point_activity_type")
    Observable<BriefPointActivityTypeResponse> briefPointActivityType(@Body GeneralSignBody generalSignBody);

    @POST("point_activity/point_activity_information")
    Observable<PointActivityInformationResponse> pointActivityInformation(@Body GeneralSignBody generalSignBody);

    @POST("point_activity/redeem_point_activity")
    Observable<RedeemPointActivityResponse> redeemPointActivity(@Body GeneralSignBody generalSignBody);

    @POST("point_activity/search_point_activity")
    Observable<SearchPointActivityResponse> searchPointActivity(@Body GeneralSignBody generalSignBody);
}
