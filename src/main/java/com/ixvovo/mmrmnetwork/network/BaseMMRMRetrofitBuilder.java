package com.ixvovo.mmrmnetwork.network;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixvovo.mmrmencrypt.SecurityCheck;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmnetwork.helper.TimeStampGetter;
import com.ixvovo.mmrmnetwork.model.base.GeneralSignBody;

import net.rentarex.BaseApiClient;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;

/**
 * Retrofit and OkHttp clients for the MMRM server: the headers and client settings of the network
 * reflect helper that the subclass names, and the signed body of each request.
 */
public abstract class BaseMMRMRetrofitBuilder extends BaseApiClient {

    private static final int TIME_OUT_SECONDS = 30;

    private static final Gson GSON = new Gson();

    /**
     * Cache key of the bean that encrypt signed last on this thread; toSubscribe takes it.
     */
    private final ThreadLocal<String> lastRequestKey = new ThreadLocal<>();

    protected abstract Context getBaseContext();

    protected abstract boolean getBaseDebug();

    protected abstract String getNetworkReflectClassName();

    @Override
    protected int getTimeOut() {
        return TIME_OUT_SECONDS;
    }

    @Override
    protected boolean isHttps() {
        return getServerUrl() != null && getServerUrl().startsWith("https");
    }

    /**
     * A new helper of the class named by getNetworkReflectClassName.
     */
    protected BaseNetworkReflectHelper getNetworkReflectHelper() {
        try {
            return (BaseNetworkReflectHelper) Class.forName(getNetworkReflectClassName()).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("network reflect helper " + getNetworkReflectClassName(), e);
        }
    }

    @Override
    protected OkHttpClient.Builder okhttpBuilder() {
        return getNetworkReflectHelper().getOkHttpClientBuilder(getBaseContext(), super.okhttpBuilder());
    }

    /**
     * Builds the signed body of a request bean: the bean's JSON, AES-encrypted with the params
     * key, goes with the time stamp and app id into a JSON payload; the body is
     * {@code Base64(payload) + "." + Base64(HMAC-SHA256(body key, first segment))}.
     */
    protected GeneralSignBody encrypt(Object body) {
        BaseNetworkReflectHelper helper = getNetworkReflectHelper();
        String json = GSON.toJson(body);
        try {
            JsonObject payload = new JsonObject();
            payload.addProperty("timestamp", TimeStampGetter.getTimeStamp());
            payload.addProperty("app_id", helper.getAppId());
            payload.addProperty("params", SecurityCheck.encryptParams(getBaseContext(), helper.getParamsKey(), json));
            String segment = Base64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(helper.getBodyKey().getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String signature = Base64.encodeToString(mac.doFinal(segment.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
            lastRequestKey.set(getClass().getName() + ":" + (body == null ? "" : body.getClass().getName()) + ":" + json);
            return new GeneralSignBody(segment + "." + signature);
        } catch (Exception e) {
            throw new IllegalStateException("can't sign the request", e);
        }
    }

    /**
     * The key of the bean signed last on this thread, once; null when none.
     */
    protected String takeLastRequestKey() {
        String key = lastRequestKey.get();
        lastRequestKey.remove();
        return key;
    }
}
