/*
 * Singleton client for three member endpoints: forgot-password SMS, full profile and summary. Its
 * configuration comes from MemberSettings, so MemberSettings.init must run before the first
 * getInstance(). Each request encrypts its body into a GeneralSignBody and passes the Observable
 * and the caller's observer to Base_API.toSubscribe. The profile and summary requests also have
 * overloads that forward an isClearCache flag.
 */
package member.network;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmmemberdataapi.model.backend.ForgetPasswordSMSBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.GetMemberProfileBody;
import com.ixvovo.mmrmmemberdataapi.model.backend.MemberSummaryBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

import member.settings.MemberSettings;
import net.rentarex.RequestObserver;

/**
 * 會員相關 API
 */
public class MemberApi extends Base_API {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile MemberApi instance;

    /**
     * Null when the server URL was empty at construction. Every request method dereferences it, so
     * it must be set before the first request.
     */
    private MemberService service;

    /**
     * 建構子
     */
    private MemberApi() {
        // A null URL counts as empty too. After this point, only resetInstance followed by
        // getInstance() can create the service.
        if (!TextUtils.isEmpty(getServerUrl())) {
            this.service = retrofitBuilder().build().create(MemberService.class);
        }
    }

    /**
     * 取得實體
     *
     * @return 實體
     */
    public static MemberApi getInstance() {
        if (instance == null) {
            synchronized (MemberApi.class) {
                if (instance == null) {
                    instance = new MemberApi();
                }
            }
        }
        return instance;
    }

    /**
     * 忘記密碼簡訊
     *
     * @param body     RequestBody
     * @param observer 手動設定的 RequestObserver
     */
    public void requestForgetPasswordSms(ForgetPasswordSMSBody body, RequestObserver observer) {
        // encrypt converts the typed body into the signed GeneralSignBody that
        // MemberService.forgetPasswordSms accepts.
        toSubscribe(service.forgetPasswordSms(encrypt(body)), observer);
    }

    /**
     * 取得會員資料
     *
     * @param body     RequestBody
     * @param observer 手動設定的 RequestObserver
     */
    public void requestMemberProfile(GetMemberProfileBody body, RequestObserver observer) {
        // Uses the two-argument toSubscribe, so no isClearCache flag is passed.
        toSubscribe(service.memberProfile(encrypt(body)), observer);
    }

    /**
     * 取得會員資料
     *
     * @param body         RequestBody
     * @param observer     手動設定的 RequestObserver
     * @param isClearCache 是否清除緩存
     */
    public void requestMemberProfile(GetMemberProfileBody body, RequestObserver observer, boolean isClearCache) {
        // Sends the same request as the two-argument overload. isClearCache goes to the
        // three-argument toSubscribe in Base_API, which acts on it.
        toSubscribe(service.memberProfile(encrypt(body)), observer, isClearCache);
    }

    /**
     * 取得會員簡易資料
     *
     * @param body     RequestBody
     * @param observer 手動設定的 RequestObserver
     */
    public void requestMemberSummary(MemberSummaryBody body, RequestObserver observer) {
        toSubscribe(service.memberSummary(encrypt(body)), observer);
    }

    /**
     * 取得會員簡易資料
     *
     * @param body         RequestBody
     * @param observer     手動設定的 RequestObserver
     * @param isClearCache 是否清除緩存
     */
    public void requestMemberSummary(MemberSummaryBody body, RequestObserver observer, boolean isClearCache) {
        // Sends the same request as the summary overload above, but also forwards isClearCache to
        // the three-argument toSubscribe.
        toSubscribe(service.memberSummary(encrypt(body)), observer, isClearCache);
    }

    /**
     * 實做抽象方法 - 回傳 Application Context
     *
     * @return Application Context
     */
    @Override
    protected Context getContext() {
        return MemberSettings.getContext();
    }

    @Override
    protected boolean isDebug() {
        return MemberSettings.isDebug();
    }

    @Override
    protected String getServerUrl() {
        return MemberSettings.getServerUrl();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return MemberSettings.getNetworkReflectClassName();
    }

    @Override
    protected void handleResponseCode(String responseCode, String responseMessage) {
        // Special response codes are forwarded only when MemberSettings.init received a listener;
        // otherwise nothing happens.
        if (MemberSettings.getSpecialRCListener() != null) {
            MemberSettings.getSpecialRCListener().onHandleSpecialRC(responseCode, responseMessage);
        }
    }

    @Override
    public void resetInstance() {
        // Clears only the static reference. The next getInstance() constructs a new MemberApi that
        // reads the current MemberSettings URL.
        instance = null;
    }
}
