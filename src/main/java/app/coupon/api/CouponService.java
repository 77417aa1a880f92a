package app.coupon.api;

import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListResponse;
import com.ixvovo.mmrmnetwork.model.base.EmptyResultResponse;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 優惠券Service類別，所有優惠券連線內容都會透過此類別進行。
 */
public interface CouponService {

    /**
     * 取得優惠券資訊。
     *
     * @param signBody 優惠券資訊資料內容。
     * @return 優惠券資訊回應。
     */
    @POST("coupon/coupon_information")
    Observable<CouponInformationResponse> getCouponInformation(@Body GeneralSignBody signBody);

    /**
     * 兌換優惠券。
     *
     * @param signBody 優惠券兌換的資料內容。
     * @return 空的內容回應。
     */
    @POST("coupon/redeem")
    Observable<EmptyResultResponse> redeemCoupon(@Body GeneralSignBody signBody);

    /**
     * 取得我的優惠券 list。
     *
     * @param signBody 取得我的優惠券 list 的資料內容。
     * @return 取得我的優惠券 list 回應。
     */
    @POST("coupon/my_coupon_list")
    Observable<MyCouponListResponse> getMyCouponList(@Body GeneralSignBody signBody);

    /**
     * 轉贈優惠券。
     *
     * @param signBody 優惠券轉贈的資料內容。
     * @return 空的內容回應。
     */
    @POST("coupon/transfer_my_coupon")
    Observable<EmptyResultResponse> transferMyCoupon(@Body GeneralSignBody signBody);

    /**
     * 取得我的優惠券詳細資訊。
     *
     * @param signBody 我的優惠券詳細資訊的資料內容。
     * @return 取得我的優惠券資訊回應。
     */
    @POST("coupon/my_coupon_detail")
    Observable<MyCouponDetailResponse> getMyCouponDetail(@Body GeneralSignBody signBody);

}
