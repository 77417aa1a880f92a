/*
 * Encrypts and decrypts request parameter strings with SecurityCheck.
 */
package com.ixvovo.mmrmnetwork.helper;

import android.content.Context;
import android.text.TextUtils;

import com.ixvovo.mmrmencrypt.SecurityCheck;

import app.resources.AppResourceIds;

public class EncryptHelper {

    // The params key comes from the reflect helper class named in the string resources
    public static String decryptParamsAES(Context context, String paramsString) {
        // Null or empty input returns null, while any exception during the lookup or the cipher
        // returns "", so callers can tell these two cases apart.
        if (!TextUtils.isEmpty(paramsString)) {
            try {
                // A new helper instance is created by reflection on every call, so the named class
                // needs a public no-argument constructor.
                return SecurityCheck.decryptParams(context, ((BaseNetworkReflectHelper) Class.forName(context.getString(AppResourceIds.network_reflect))
                        .newInstance()).getParamsKey(), paramsString);
            } catch (Exception e) {
                return "";
            }
        }
        return null;
    }

    public static String encryptParamsAES(Context context, String paramsString) {
        // Mirrors decryptParamsAES, with the same null-versus-"" return rules.
        if (!TextUtils.isEmpty(paramsString)) {
            try {
                return SecurityCheck.encryptParams(context, ((BaseNetworkReflectHelper) Class.forName(context.getString(AppResourceIds.network_reflect))
                        .newInstance()).getParamsKey(), paramsString);
            } catch (Exception e) {
                return "";
            }
        }
        return null;
    }
}
