/*
 * ARouter service contract for coupon information. Coupons can be looked up by a list of ids or by
 * one id, with or without a failure callback. A separate lookup returns the raw response without
 * the data cache, and other methods give coupon detail and clear the cache.
 */
package com.ixvovo.mmrmbase.provider;

import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;

import com.alibaba.android.arouter.facade.template.IProvider;

import net.rentarex.RequestCallback;

import java.util.List;

public interface BaseMyCouponInfoProvider extends IProvider {

    /**
     * Returns the whole CouponInformationResponse through RequestCallback instead of individual
     * beans through an information callback.
     */
    void getCouponInformationWithoutDataCache(List<Integer> couponIdList, boolean needLocalize, RequestCallback<CouponInformationResponse> responseCallback);

    void getCouponInformation(List<Integer> couponIdList, boolean needLocalize, InformationDataCallback<CouponInformationBean> dataCallback);

    void getCouponInformation(List<Integer> couponIdList, boolean needLocalize, InformationDataCallback<CouponInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback);

    /**
     * Looks up one coupon, and its bean comes back through SingleInformationDataCallback.
     */
    void getCouponInformation(int couponId, boolean needLocalize, SingleInformationDataCallback<CouponInformationBean> dataCallback);

    void getCouponInformation(int couponId, boolean needLocalize, SingleInformationDataCallback<CouponInformationBean> dataCallback, InformationDataLoadFailureCallback failureCallback);

    /**
     * Fetches the member's detail for one coupon by id.
     */
    void getMyCouponDetail(int couponId, RequestCallback<MyCouponDetailResponse> requestCallback);

    void clearCouponInfoCache();
}
