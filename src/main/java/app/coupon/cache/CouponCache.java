/*
 * Fetches coupon information through CouponApi and stores each returned coupon in the cache of
 * BaseInformationCacheHelper, keyed by coupon id. The overridden requestAPI hook forwards the set
 * of ids to loadCoupons, which builds the request body. Its success and failure handlers then hand
 * control back to the base class through handleRequestSuccessCallback or
 * handleRequestFailureCallback. One lazily created instance is shared.
 */
package app.coupon.cache;

import android.content.Context;

import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmnetwork.helper.BaseInformationCacheHelper;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationBean;
import com.ixvovo.mmrmnetwork.model.mycoupon.CouponInformationResponse;

import app.coupon.api.CouponApi;

import com.annimon.stream.Stream;
import net.rentarex.RequestCallback;
import net.rentarex.RequestObserver;

import java.util.ArrayList;
import java.util.Set;

/**
 * 優惠券資料快取類別。
 */
public class CouponCache extends BaseInformationCacheHelper<CouponInformationBean> {

    //region CouponCache Field
    private static volatile CouponCache instance = null;
    //endregion

    //region Constructor
    private CouponCache() {
    }
    //endregion

    //region CouponCache Method

    /**
     * 讀取優惠券。
     *
     * @param context    語系內容。
     * @param couponIdList 要讀取的優惠券代號類別清單。
     * @param isFullInfo   是否為完整資料。
     * @param callback  執行完成回呼類別。
     */
    private void loadCoupons(final Context context, Set<Integer> couponIdList, final boolean isFullInfo,
                             final BaseInformationCallbackData callback) {
        CouponInformationBody.Params cPR = new CouponInformationBody.Params();
        cPR.setFull_info(isFullInfo);
        // The id set is copied into a new ArrayList for the request parameter. The order of ids
        // follows the set's iteration order.
        cPR.setCoupon_ids(new ArrayList<>(couponIdList));
        CouponInformationBody cIB = new CouponInformationBody(cPR);
        CouponApi.getInstance().getCouponInformation(cIB, new RequestObserver(context, new RequestCallback<CouponInformationResponse>() {
            @Override
            public void onRequestSuccess(CouponInformationResponse response) {
                // Each bean is stored under its own coupon id, along with the isFullInfo flag of
                // the request that fetched it. Storing happens before the success callback runs,
                // so the callback sees the new entries.
                Stream.of(response.getData()).forEach(couponInformationBean ->
                        putCacheInformation(couponInformationBean.getCoupon_id(), couponInformationBean, isFullInfo));
                handleRequestSuccessCallback(callback);
            }

            // Nothing happens when the request finishes, because the caller's callback is settled
            // in the success or failure handler.
            @Override
            public void onRequestDone(String msg) {
            }

            @Override
            public void onRequestFailure(boolean isAPIError, String responseCode, String responseMessage) {
                handleRequestFailureCallback(isAPIError, responseCode, responseMessage, callback);
            }
        }));
    }
    //endregion

    //region CouponCache Getter
    public static CouponCache getInstance() {
        if (instance == null) {
            synchronized (CouponCache.class) {
                if (instance == null) {
                    instance = new CouponCache();
                }
            }
        }
        return instance;
    }
    //endregion

    //region CouponCache Override Method

    /**
     * 處理回傳沒資料時的類別。
     *
     * @return 沒資料時的類別。
     */
    @Override
    protected CouponInformationBean handleReturnNullData() {
        // A new bean is built on each call, so callers never share one placeholder object.
        return new CouponInformationBean();
    }


    @Override
    protected void searchIdListAPI(Context context, SearchIdWithInformationData callback) {
        //優惠券不使用此方式.
    }


    @Override
    protected void requestAPI(Context context, Set<Integer> needAddCacheIdList, boolean isFullInfo, BaseInformationCallbackData callback) {
        loadCoupons(context, needAddCacheIdList, isFullInfo, callback);
    }
    //endregion
}
