/*
 * Loads web content with three authentication headers attached, and keeps attaching them only to
 * pages on the same host as the first page that starts loading. The first onPageStarted records
 * that host in authHost. shouldOverrideUrlLoading then compares each navigated URL with it and
 * chooses between a load with headers and a plain load. getAuthHeaders builds the header map once
 * and reuses it for the initial load and for later navigations.
 */
package com.ixvovo.mmrmbase;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.MemberHelper;
import com.ixvovo.mmrmnetwork.helper.EncryptHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Activity contains web page with custom token
 *
 */
public class OAuthWebActivity extends WebActivity {

    private Map<String, String> authHeaders = new HashMap<>();
    /**
     * Set from the first started URL that has a non-null URL. Until then it is null, so isAuthHost
     * returns false for every URL.
     */
    private String authHost;

    @Override
    protected WebViewClient createWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                if (isTitleFromPage() && !TextUtils.isEmpty(title)) {
                    setNavTitleText(title);
                }
                setLoading(false);
                // The back and forward buttons follow the WebView history after each finished
                // page.
                previousButton.setEnabled(webView.canGoBack());
                nextButton.setEnabled(webView.canGoForward());
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (authHost == null && url != null) {
                    authHost = Uri.parse(url).getHost();
                }

                setLoading(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL itself. This client loads
                // it explicitly so it can decide whether to add the headers.
                setUrl(url);
                if (isAuthHost(url)) {
                    view.loadUrl(url, getAuthHeaders());
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        };
    }

    private boolean isAuthHost(String url) {
        if (url == null || authHost == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        // Hosts are compared case-insensitively. A URL whose host parses to null never matches.
        return host != null && host.equalsIgnoreCase(authHost);
    }

    @Override
    protected void loadContent() {
        // The headers are merged into the base class map before super.loadContent runs, so the
        // first request already carries them.
        getHeaders().putAll(getAuthHeaders());
        super.loadContent();
    }

    protected Map<String, String> getAuthHeaders() {
        // The map is filled only on the first call and the same map is returned afterwards, so the
        // token value is the one read at that first call.
        if (authHeaders.isEmpty()) {
            authHeaders.put("app-id", getString(StringResourceIds.app_id));
            authHeaders.put("device-uuid", Utility.getUUID(mContext));
            authHeaders.put("X-MMRM-TOKEN", EncryptHelper.encryptParamsAES(mContext,MemberHelper.getMemberAccessToken(mContext)));
        }
        return authHeaders;
    }
}
