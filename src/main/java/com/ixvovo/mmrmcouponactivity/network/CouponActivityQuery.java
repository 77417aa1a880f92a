/*
 * Declares four POST endpoints whose paths are relative to the Retrofit base URL. Each returns an
 * RxJava Observable of its response type, which CouponActivityAPI hands to toSubscribe.
 */
package com.ixvovo.mmrmcouponactivity.network;

import com.ixvovo.mmrmbase.model.backend.couponactivity.CouponActivityInformationResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.BriefCouponActivityTypeResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.RedeemCouponActivityResponse;
import com.ixvovo.mmrmcouponactivity.model.backend.SearchCouponActivityResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit service created by CouponActivityAPI. Every endpoint is a POST whose body is the
 * GeneralSignBody that CouponActivityAPI's encrypt call returns.
 */
public interface CouponActivityQuery {

    @POST("coupon_activity/brief_coupon_activity_type")
    Observable<BriefCouponActivityTypeResponse> briefCouponActivityType(@Body GeneralSignBody generalSignBody);

    /**
     * Answers with CouponActivityInformationResponse from the shared base module rather than from
     * this module's backend models.
     */
    @POST("coupon_activity/coupon_activity_information")
    Observable<CouponActivityInformationResponse> couponActivityInformation(@Body GeneralSignBody generalSignBody);

    @POST("coupon_activity/redeem_coupon_activity")
    Observable<RedeemCouponActivityResponse> redeemCouponActivity(@Body GeneralSignBody generalSignBody);

    /**
     * Returns one page of activity ids with the server time and the next offset, which
     * SearchCouponActivityResponse unpacks with empty defaults.
     */
    @POST("coupon_activity/search_coupon_activity")
    Observable<SearchCouponActivityResponse> searchCouponActivity(@Body GeneralSignBody generalSignBody);
}
