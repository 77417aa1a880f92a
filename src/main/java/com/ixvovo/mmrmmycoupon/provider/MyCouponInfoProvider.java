/*
 * Serves coupon information to callers through the shared CouponCache singleton, and fetches one
 * member coupon's detail straight from CouponApi. init has to run first, because every other
 * method hands the stored context on to the cache or to a RequestObserver. The cached overloads
 * pass their arguments to the cache unchanged. getCouponInformationWithoutDataCache builds a
 * request body from the id list and fullInfo flag and calls the API directly. It then writes each
 * returned bean back into the cache under its coupon id before relaying the response to the
 * caller.
 */
package com.ixvovo.mmrmmycoupon.provider;

import android.content.Context;

import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmbase.provider.BaseMyCouponInfoProvider;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataCallback;
import com.ixvovo.mmrmnetwork.model.callback.InformationDataLoadFailureCallback;
import com.ixvovo.mmrmnetwork.model.callback.SingleInformationDataCallback;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailResponse;

import app.coupon.api.CouponApi;
import app.coupon.cache.CouponCache;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;
import com.annimon.stream.Stream;

import java.util.List;

public class MyCouponInfoProvider implements BaseMyCouponInfoProvider {

    /**
     * Set only by init and null until then; passed on without a check to the cache and to each
     * RequestObserver.
     */
    private Context appContext;

    @Override
    public void clearCouponInfoCache() {
        CouponCache.getInstance().clearCache();
    }

    @Override
    public void getCouponInformation(int couponId, boolean fullInfo, SingleInformationDataCallback<CouponInformationBean> callback) {
        // The cache decides whether to answer from stored entries or to load, using the context
        // saved by init.
        CouponCache.getInstance().getCacheInformation(appContext, couponId, fullInfo, callback);
    }

    @Override
    public void getCouponInformation(int couponId, boolean fullInfo, SingleInformationDataCallback<CouponInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        // Same as the overload above, with a listener the cache can use when loading fails.
        CouponCache.getInstance().getCacheInformation(appContext, couponId, fullInfo, callback, failureCallback);
    }

    @Override
    public void getCouponInformation(List<Integer> couponIdList, boolean fullInfo, InformationDataCallback<CouponInformationBean> callback) {
        // Batch form: the callback receives results for the whole id list at once.
        CouponCache.getInstance().getCacheInformation(appContext, couponIdList, fullInfo, callback);
    }

    @Override
    public void getCouponInformation(List<Integer> couponIdList, boolean fullInfo, InformationDataCallback<CouponInformationBean> callback, InformationDataLoadFailureCallback failureCallback) {
        CouponCache.getInstance().getCacheInformation(appContext, couponIdList, fullInfo, callback, failureCallback);
    }

    @Override
    public void getCouponInformationWithoutDataCache(List<Integer> couponIdList, boolean fullInfo, RequestCallback<CouponInformationResponse> callback) {
        // Request parameters: the fullInfo flag and the raw id list go into the body as given,
        // with no de-duplication.
        CouponInformationBody.Params couponsInfo = new CouponInformationBody.Params();
        couponsInfo.setFull_info(fullInfo);
        couponsInfo.setCoupon_ids(couponIdList);
        CouponInformationBody couponInfoBody = new CouponInformationBody(couponsInfo);
        // The anonymous callback wraps the caller's callback so that the cache can be updated
        // before the caller hears of the result.
        CouponApi.getInstance().getCouponInformation(couponInfoBody, new RequestObserver(appContext, new
                RequestCallback<CouponInformationResponse>() {
                    @Override
                    public void onRequestSuccess(CouponInformationResponse response) {
                        // Responses still refresh the shared cache
                        Stream.of(response.getData()).forEach(bean -> CouponCache.getInstance().putCacheInformation(bean.getCoupon_id(), bean, fullInfo));
                        // The cache is written even when the caller passed a null callback, so a
                        // fire-and-forget call still warms the cache.
                        if (callback != null) {
                            callback.onRequestSuccess(response);
                        }
                    }

                    @Override
                    public void onRequestDone(String responseName) {
                        if (callback != null) {
                            // Passes the wrapped callback's own class name rather than the
                            // responseName it received.
                            callback.onRequestDone(callback.getClass().getName());
                        }
                    }

                    @Override
                    public void onRequestFailure(boolean isCanReload, String responseCode, String message) {
                        // Failures go to the caller unchanged and leave the cache untouched.
                        if (callback != null) {
                            callback.onRequestFailure(isCanReload, responseCode, message);
                        }
                    }
                }));
    }

    @Override
    public void getMyCouponDetail(int myCouponId, RequestCallback<MyCouponDetailResponse> callback) {
        MyCouponDetailBody.Params params = new MyCouponDetailBody.Params();
        params.setMy_coupon_id(myCouponId);
        // The detail body carries the member access token that MemberHelper reads using the stored
        // context.
        MyCouponDetailBody myCouponDetailBody = new MyCouponDetailBody(params, MemberHelper
                .getMemberAccessToken(appContext));
        // The caller's callback is handed straight to the observer, so detail responses are never
        // cached.
        CouponApi.getInstance().getMyCouponDetail(myCouponDetailBody, new RequestObserver(appContext, callback));
    }

    @Override
    public void init(Context context) {
        // Must run before any other method, since all of them read appContext.
        appContext = context;
    }
}
