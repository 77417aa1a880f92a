/*
 * Sends the coupon requests of CouponService as calls that return nothing, so results reach the
 * caller only through the RequestObserver. Each public method passes its body through encrypt from
 * Base_API, whose result is the GeneralSignBody the service methods take, and hands the resulting
 * Observable to toSubscribe together with the caller's observer. Context, server URL, reflect
 * class name, debug flag and the special response-code listener are all read from the static
 * AppConfig fields through the overridden hooks. One lazily created instance holds the Retrofit
 * service.
 */
package app.coupon.api;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmmycouponapi.model.backend.CouponInformationBody;
import com.ixvovo.mmrmmycouponapi.model.backend.CouponRedeemBody;
import com.ixvovo.mmrmmycouponapi.model.backend.MyCouponListBody;
import com.ixvovo.mmrmmycouponapi.model.backend.TransferMyCouponBody;
import com.ixvovo.mmrmnetwork.model.mycoupon.MyCouponDetailBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

import app.settings.AppConfig;

import net.rentarex.RequestObserver;

/**
 * 優惠券API類別。
 */
public class CouponApi extends Base_API {

    //region CouponApi Field
    private static volatile CouponApi instance = null;
    /**
     * Built only when a server URL is present at construction time. The request methods use it
     * without a null check, so AppConfig must carry a URL before the first getInstance call.
     */
    private CouponService couponService;
    //endregion

    //region Constructor
    private CouponApi() {
        if (!TextUtils.isEmpty(getServerUrl())) {
            couponService = retrofitBuilder().build().create(CouponService.class);
        }
    }
    //endregion

    //region CouponApi Method

    /**
     * 取得優惠券資訊。
     *
     * @param couponInformationBody     傳送Body資訊。
     * @param requestObserver 請求連線觀察類別。
     */
    public void getCouponInformation(CouponInformationBody couponInformationBody, RequestObserver requestObserver) {
        // The flow is the same in all five methods: encrypt the body, let the service build the
        // POST for its path, then let toSubscribe deliver the typed response (here
        // CouponInformationResponse) to requestObserver.
        toSubscribe(couponService.getCouponInformation(encrypt(couponInformationBody)), requestObserver);
    }

    /**
     * 兌換優惠券。
     *
     * @param couponRedeemBody     傳送Body資訊。
     * @param requestObserver     請求連線觀察類別。
     */
    public void redeemCoupon(CouponRedeemBody couponRedeemBody, RequestObserver requestObserver) {
        toSubscribe(couponService.redeemCoupon(encrypt(couponRedeemBody)), requestObserver);
    }

    /**
     * 取得我的優惠券 list。
     *
     * @param couponInformationBody     傳送Body資訊。
     * @param requestObserver 請求連線觀察類別。
     */
    public void getMyCouponList(MyCouponListBody couponInformationBody, RequestObserver requestObserver) {
        toSubscribe(couponService.getMyCouponList(encrypt(couponInformationBody)), requestObserver);
    }

    /**
     * 轉贈優惠券。
     *
     * @param transferMyCouponBody     傳送Body資訊。
     * @param requestObserver 請求連線觀察類別。
     */
    public void transferMyCoupon(TransferMyCouponBody transferMyCouponBody, RequestObserver requestObserver) {
        toSubscribe(couponService.transferMyCoupon(encrypt(transferMyCouponBody)), requestObserver);
    }

    /**
     * 取得我的優惠券詳細資訊。
     *
     * @param couponDetailRequestBody     傳送Body資訊。
     * @param requestObserver 請求連線觀察類別。
     */
    public void getMyCouponDetail(final MyCouponDetailBody couponDetailRequestBody, RequestObserver requestObserver) {
        toSubscribe(couponService.getMyCouponDetail(encrypt(couponDetailRequestBody)), requestObserver);
    }
    //endregion

    //region CouponApi Getter

    /**
     * 取得 CouponApi 實體類別。
     *
     * @return CouponApi 實體類別。
     */
    public static CouponApi getInstance() {
        // Double-checked locking. The volatile field lets the unsynchronized first check see a
        // fully built instance. The second check inside the lock stops two threads that both saw
        // null from each creating an instance.
        if (instance == null) {
            synchronized (CouponApi.class) {
                if (instance == null) {
                    instance = new CouponApi();
                }
            }
        }
        return instance;
    }
    //endregion

    //region CouponApi Override Method
    @Override
    public void resetInstance() {
        // After this, the next getInstance builds a new CouponApi, which reads the server URL from
        // AppConfig again and rebuilds couponService. Callers still holding the old object keep
        // its old service.
        instance = null;
    }

    @Override
    protected Context getContext() {
        return AppConfig.getContext();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return AppConfig.getNetworkReflectClassName();
    }

    @Override
    protected String getServerUrl() {
        return AppConfig.getServerUrl();
    }

    @Override
    protected boolean isDebug() {
        return AppConfig.isDebug();
    }

    @Override
    protected void handleResponseCode(String responseCode, String responseMessage) {
        // The listener is optional. When none is registered, the code and message are not passed
        // anywhere by this method.
        if (AppConfig.getSpecialRCListener() != null) {
            AppConfig.getSpecialRCListener().onHandleSpecialRC(responseCode, responseMessage);
        }
    }
    //endregion
}
