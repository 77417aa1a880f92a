/*
 * A lazily created singleton that connects ConfigService to the Base_API request pipeline. It
 * takes the context, URL, debug flag, reflect class name and response-code listener from
 * ConfigSettings. Each request method encrypts its body into the signed form the service expects.
 * It then hands the resulting Observable and the caller's observer to toSubscribe.
 */
package config.network;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmconfigapi.model.backend.BriefConfigBody;
import com.ixvovo.mmrmconfigapi.model.backend.BriefCopywritingConfigBody;
import com.ixvovo.mmrmnetwork.network.Base_API;

import config.ConfigSettings;
import net.rentarex.RequestObserver;

/**
 * Config 資訊
 */
public class ConfigApi extends Base_API {

    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ConfigApi instance;

    /**
     * Stays null if the server URL was empty at construction. Both request methods dereference it,
     * so ConfigSettings.init must run before the first getInstance().
     */
    private ConfigService service;

    /**
     * 建構子
     */
    private ConfigApi() {
        // A null URL also counts as empty here. Nothing retries this check later, so only
        // resetInstance can build the service afterwards.
        if (!TextUtils.isEmpty(getServerUrl())) {
            this.service = retrofitBuilder().build().create(ConfigService.class);
        }
    }

    /**
     * 取得實體
     *
     * @return 實體
     */
    public static ConfigApi getInstance() {
        if (instance == null) {
            synchronized (ConfigApi.class) {
                if (instance == null) {
                    instance = new ConfigApi();
                }
            }
        }
        return instance;
    }

    /**
     * 取得簡述配置
     *
     * @param body     RequestBody
     * @param observer 自訂的 RequestObserver
     */
    public void requestBriefConfig(BriefConfigBody body, RequestObserver observer) {
        // encrypt converts the typed body into the GeneralSignBody that ConfigService.briefConfig
        // accepts.
        toSubscribe(service.briefConfig(encrypt(body)), observer);
    }

    /**
     * 取得簡述 Config 文字配置
     *
     * @param body     RequestBody
     * @param observer 自訂的 RequestObserver
     */
    public void requestBriefCopywritingConfig(BriefCopywritingConfigBody body, RequestObserver observer) {
        toSubscribe(service.briefCopywritingConfig(encrypt(body)), observer);
    }

    /**
     * 實做抽象方法 - 回傳 Application Context
     *
     * @return Application Context
     */
    @Override
    protected Context getContext() {
        return ConfigSettings.getContext();
    }

    @Override
    protected boolean isDebug() {
        return ConfigSettings.isDebug();
    }

    @Override
    protected String getServerUrl() {
        return ConfigSettings.getServerUrl();
    }

    @Override
    protected String getNetworkReflectClassName() {
        return ConfigSettings.getNetworkReflectClassName();
    }

    @Override
    protected void handleResponseCode(String responseCode, String responseMessage) {
        // Special response codes are forwarded only when a listener was passed to
        // ConfigSettings.init; otherwise this call does nothing.
        if (ConfigSettings.getSpecialRCListener() != null) {
            ConfigSettings.getSpecialRCListener().onHandleSpecialRC(responseCode, responseMessage);
        }
    }

    @Override
    public void resetInstance() {
        // Clears only the static reference. The next getInstance() creates a new ConfigApi, which
        // rereads ConfigSettings and can build its service from an updated URL.
        instance = null;
    }
}
