/*
 * Opens the external EC web page in a browser with the member's access token added. Both public
 * methods first load the page URL from the config cache under the tag "KNN_EC"; if that fails, a
 * request-failure dialog is shown and nothing opens. On success the token is AES-encrypted with
 * the key and IV from GetSignatures, Base64-encoded, URL-encoded and added as member_access_token.
 * The URL then goes to an ACTION_VIEW intent. openEcBrowserWithUrl also appends a redirect
 * parameter after the token.
 */
package com.ixvovo.knn.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.ixvovo.mmrmbase.BaseMyApplication;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;
import com.ixvovo.mmrmsignatures.GetSignatures;

import timber.log.Timber;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class KnnEcHelper {

    public interface SimpleLoadListener {
        void onFinish(@NonNull String url);
    }

    /**
     * A member with no token still gets the parameter, with an empty value, as
     * member_access_token=.
     */
    public static void openEcBrowser(@NonNull Context context) {
        getEcUrl(context, url -> {
            String socialToken = MemberHelper.getMemberAccessToken(context);
            // On any failure the plain EC url is opened
            try {
                if (!TextUtils.isEmpty(socialToken)) {
                    socialToken = encrypt(
                            socialToken,
                            GetSignatures.getWebViewKey(BaseMyApplication.getContext(), "release"),
                            GetSignatures.getWebViewIv(BaseMyApplication.getContext(), "release")
                    );
                    // URL encoding is needed because Base64 output can contain '+', '/' and '=',
                    // which carry meaning in a query string.
                    url = appendUrl(url, "member_access_token=" + URLEncoder.encode(socialToken, "UTF-8"));
                } else {
                    url = appendUrl(url, "member_access_token=");
                }
            } catch (Exception ignored) {

            }
            openBrowser(context, url);
        });
    }

    /**
     * parentUrl is appended exactly as given, without URL encoding.
     */
    public static void openEcBrowserWithUrl(@NonNull Context context, @NonNull String parentUrl) {
        getEcUrl(context, url -> {
            String socialToken = MemberHelper.getMemberAccessToken(context);
            // On any failure the plain EC url is used
            try {
                if (!TextUtils.isEmpty(socialToken)) {
                    socialToken = encrypt(
                            socialToken,
                            GetSignatures.getWebViewKey(BaseMyApplication.getContext(), "release"),
                            GetSignatures.getWebViewIv(BaseMyApplication.getContext(), "release")
                    );
                    url = appendUrl(url, "member_access_token=" + URLEncoder.encode(socialToken, "UTF-8"));
                } else {
                    url = appendUrl(url, "member_access_token=");
                }
            } catch (Exception ignored) {

            }
            // appendUrl throws URISyntaxException for a URL that java.net.URI cannot parse; then
            // only the stack trace is printed and no browser opens.
            try {
                openBrowser(context, appendUrl(url, "redirect=" + parentUrl));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Loads the EC URL from the config cache and hands it to simpleLoadListener only on success.
     */
    private static void getEcUrl(@NonNull Context context, @NonNull SimpleLoadListener simpleLoadListener) {
        String tag = "KNN_EC";
        ConfigCacheHelper.getInstance().loadSingleValue(context, tag, new ConfigSingleValueCallback() {

            @Override
            public void onLoadFail(boolean apiError, String apiCode, String apiMsg) {
                Utility.showRequestFailureDialog(context, apiError, apiMsg);
            }

            @Override
            public void onDataLoad(String value) {
                if (simpleLoadListener != null) {
                    simpleLoadListener.onFinish(value);
                }
            }
        });
    }

    /**
     * Exceptions from startActivity are swallowed, for example when no app can handle the URL, so
     * a failed open gives no feedback.
     */
    private static void openBrowser(Context context, String url) {
        Timber.d(url);
        try {
            Uri webpage = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            context.startActivity(intent);
        } catch (Exception ignored) {

        }
    }

    /**
     * Chooses '?' or '&' by whether the URL already has a query. For example, "shop" becomes
     * "shop?redirect=x" and "shop?a=1" becomes "shop?a=1&redirect=x". The URI is parsed only for
     * that check; the result is plain string concatenation.
     */
    private static String appendUrl(String url, String concat) throws URISyntaxException {
        URI uri = new URI(url);
        if (uri.getQuery() == null) {
            url = url + "?" + concat;
        } else {
            url = url + "&" + concat;
        }
        return url;
    }

    /**
     * Encrypts value with AES in CBC mode using the UTF-8 bytes of myKey and iv. AES accepts only
     * 16-, 24- or 32-byte keys and CBC needs a 16-byte IV; other lengths throw here, and the
     * callers catch that and fall back to the URL without a token.
     */
    private static String encrypt(String value, String myKey, String iv) throws Exception {
        // iv 資料放置於 IvParameterSpec 中
        IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        // 將 key 資料放置於 SecretKeySpec 中
        final byte[] keyEncode = myKey.getBytes(StandardCharsets.UTF_8);
        SecretKeySpec sKeySpec = new SecretKeySpec(keyEncode, "AES");

        String transformation = "AES/CBC/PKCS7Padding";
        //設定 cipher 的相關資訊
        Cipher cipher = Cipher.getInstance(transformation);
        // ENCRYPT_MODE 表示加密模式，sKeySpec 與 ivParameterSpec 放置 key 與 iv 資料
        cipher.init(Cipher.ENCRYPT_MODE, sKeySpec, ivParameterSpec);

        final byte[] encrypt = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
        // Base64.DEFAULT inserts line breaks into long output; removing them keeps the token on a
        // single line for the URL.
        return new String(android.util.Base64.encode(encrypt, Base64.DEFAULT)).replace("\n", "");
    }
}
