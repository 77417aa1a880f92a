/*
 * Abstract source of app identity values and secrets for the network layer. Subclasses supply the
 * ids, version, device UUID and keys. getOkHttpClientBuilder uses them to add an interceptor that
 * stamps fixed headers and a composite User-Agent on every request.
 */
package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public abstract class BaseNetworkReflectHelper {

    public abstract String getAppId();

    public abstract String getApplicationID();

    public abstract String getApplicationVersion();

    public abstract String getBodyKey();

    public abstract String getDeviceUUID();

    public OkHttpClient.Builder getOkHttpClientBuilder(Context context, OkHttpClient.Builder builder) {
        // Runs for every request made by a client built from this builder, and reads the abstract
        // getters each time rather than caching them.
        Interceptor header = chain -> {
            Request oldRequest = chain.request();
            // Example: application id "a", version "1.0" and agent "Dalvik" give the header
            // "a/1.0/Dalvik".
            String userAgent = String.format("%s/%s/%s", getApplicationID(), getApplicationVersion(), getUserAgent());
            Request newRequest = oldRequest.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept-Language", "zh-TW")
                    .addHeader("app-id", getAppId())
                    .addHeader("device-uuid", getDeviceUUID())
                    .removeHeader("User-Agent")
                    .addHeader("User-Agent", userAgent)
                    .build();
            return chain.proceed(newRequest);
        };
        // Adds to the builder that was passed in and returns that same builder, so other settings
        // on it are kept.
        builder.addInterceptor(header);
        return builder;
    }

    public abstract String getParamsKey();

    private String getUserAgent() {
        String agent = System.getProperty("http.agent");
        StringBuffer buff = new StringBuffer();
        // Characters outside printable ASCII are escaped so the header value stays valid
        for (int i = 0, len = agent.length(); i < len; i++) {
            char c = agent.charAt(i);
            if (c > 31 && c < 127) {
                buff.append(c);
            } else {
                buff.append(String.format("\\u%04x", (int) c));
            }
        }
        return buff.toString();
    }

    public boolean isAPICacheDisable() {
        // Default for subclasses that do not override it.
        return false;
    }

}
