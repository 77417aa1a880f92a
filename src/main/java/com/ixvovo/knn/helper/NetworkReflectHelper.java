/*
 * Supplies the values the shared network layer reads from the app: device UUID, the parameter and
 * body signing keys from GetSignatures for "release", the app id and a fixed version string. Both
 * id getters return the same R.string.app_id. In debug builds it also adds a logging interceptor
 * to the OkHttp builder before handing it to the base class.
 */
package com.ixvovo.knn.helper;

import android.content.Context;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.knn.app.R;
import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmnetwork.helper.BaseNetworkReflectHelper;
import com.ixvovo.mmrmsignatures.GetSignatures;

import debugtool.interceptor.HttpLoggingInterceptor;

import okhttp3.OkHttpClient;

public class NetworkReflectHelper extends BaseNetworkReflectHelper {
    @Override
    public String getDeviceUUID() {
        return Utility.getUUID(BaseMyApplication.getContext());
    }

    @Override
    public String getParamsKey() {
        return GetSignatures.getParamsSignatures(BaseMyApplication.getContext(), "release");
    }

    @Override
    public String getBodyKey() {
        return GetSignatures.getBodySignatures(BaseMyApplication.getContext(), "release");
    }

    @Override
    public String getAppId() {
        return BaseMyApplication.getContext().getString(R.string.app_id);
    }

    @Override
    public String getApplicationID() {
        return BaseMyApplication.getContext().getString(R.string.app_id);
    }

    @Override
    public String getApplicationVersion() {
        // A literal string, so it changes only when edited here.
        return "1.5.0";
    }

    @Override
    public OkHttpClient.Builder getOkHttpClientBuilder(Context context, OkHttpClient.Builder builder) {
        if (BuildConfigManager.isDebug()) {
            // Logs the decoded first segment of the "sign" field instead of the raw body
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(context, (message) -> {
                JsonObject jsonObject = new JsonParser().parse(message).getAsJsonObject();
                String jwt = jsonObject.get("sign").getAsString();
                String[] split = jwt.split("\\.");
                if (split.length > 1)
                    return new String(Base64.decode(split[0], Base64.DEFAULT));
                return message;
            });
            builder.addInterceptor(httpLoggingInterceptor);
        }
        // The debug interceptor is added before the base class adds its own, so it comes first in
        // OkHttp's interceptor order.
        return super.getOkHttpClientBuilder(context, builder);
    }
}
