/*
 * Singleton client for the level information endpoint, built on Base_API and configured from
 * LevelSettings. Call LevelSettings.init before the first getInstance(). The constructor creates
 * LevelService only when the server URL is non-empty, and it never tries again.
 * LevelInformationCache is the caller shown here.
 */
package level.network;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmlevelapi.model.backend.LevelInformationBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

import level.settings.LevelSettings;
import net.rentarex.RequestObserver;

/**
 * 等級資訊
 */
public class LevelApi extends Base_API {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile LevelApi instance;

    private LevelService service;

    /**
     * 建構子
     */
    private LevelApi() {
        // If the URL is null or empty, service stays null. requestLevelInformation would then
        // throw a NullPointerException when called.
        if (!TextUtils.isEmpty(getServerUrl())) {
            this.service = retrofitBuilder().build().create(LevelService.class);
        }
    }

    /**
     * 取得實體
     *
     * @return 實體
     */
    public static LevelApi getInstance() {
        if (instance == null) {
            synchronized (LevelApi.class) {
                if (instance == null) {
                    instance = new LevelApi();
                }
            }
        }
        return instance;
    }

    /**
     * 取得等級 Level ID 集合中的等級資訊
     *
     * @param body     RequestBody
     * @param observer 自訂的 RequestObserver
     */
    public void requestLevelInformation(LevelInformationBody body, RequestObserver observer) {
        // encrypt wraps the body in the signed GeneralSignBody that LevelService takes.
        // toSubscribe then runs the Observable with the caller's observer.
        toSubscribe(service.levelInformation(encrypt(body)), observer);
    }

    /**
     * 實做抽象方法 - 回傳 Application Context
     *
     * @return Application Context
     */
    @Override
    protected Context getContext() {
        return LevelSettings.getContext();
    }

    @Override
    protected boolean isDebug() {
        return LevelSettings.isDebug();
    }

    @Override
    protected String getServerUrl() {
        return LevelSettings.getServerUrl();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return LevelSettings.getNetworkReflectClassName();
    }

    @Override
    protected void handleResponseCode(String responseCode, String responseMessage) {
        // Special response codes reach the app only if LevelSettings.init received a listener;
        // otherwise they are ignored here.
        if (LevelSettings.getSpecialRCListener() != null) {
            LevelSettings.getSpecialRCListener().onHandleSpecialRC(responseCode, responseMessage);
        }
    }

    @Override
    public void resetInstance() {
        // Clears only the static reference. The next getInstance() builds a new instance that
        // rereads the URL from LevelSettings.
        instance = null;
    }
}
