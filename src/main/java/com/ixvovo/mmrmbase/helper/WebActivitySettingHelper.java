/*
 * Builds and launches an in-app web page from either a URL or an HTML string, collecting display
 * and behaviour flags through chained setters before build is called. build opens the page at
 * once, or, when only a config key was given, first fetches the URL or HTML from the config cache
 * and opens it once the value arrives. A URL takes precedence over HTML. A URL goes to the regular
 * or OAuth web screen with all flags and headers in a bundle, while HTML goes to a content screen
 * with only the title. An optional page-load listener brackets the config fetch.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.WebActivity;
import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;

import app.helper.PageLoadListener;

import java.util.HashMap;
import java.util.Map;

public class WebActivitySettingHelper {
    private Context mContext;
    private String mUrl;
    private String mTitle;
    private boolean mIsTitleFromWebPage;
    private boolean mIsEnableJS;
    private boolean mIsSupportZoom;
    private boolean mIsJSCanOpenWindowsAutomatically;
    private boolean mIsClearCacheWhenInitial;
    private boolean mIsToolbarEnable;
    private boolean mIsExportEnable;
    private Map<String, String> mHeaderMap;
    private String mHtmlString;

    private String mConfigKey;
    private PageLoadListener mSimpleLoadListener;
    private boolean mOAuth;
    /**
     * 1 means the config value is a URL and anything else means HTML; it stays 0, the HTML case,
     * unless setUrlByConfigKey is called.
     */
    private int mConfigType;

    /**
     * Defaults: JavaScript, zoom, toolbar, export, cache clearing and the page-supplied title are
     * on; JavaScript opening windows is off, and OAuth is off.
     */
    public WebActivitySettingHelper(Context context, String url) {
        mContext = context;
        mUrl = url;
        mIsEnableJS = true;
        mIsTitleFromWebPage = true;
        mIsJSCanOpenWindowsAutomatically = false;
        mIsSupportZoom = true;
        mIsClearCacheWhenInitial = true;
        mIsToolbarEnable = true;
        mIsExportEnable = true;
    }

    /**
     * Calls onStart, then on success stores the value and opens the page. On failure it shows a
     * request-failure dialog and opens nothing. In both outcomes the listener gets onFinish and is
     * then cleared, so it is notified only once per load.
     */
    private void loadConfig() {
        if (mSimpleLoadListener != null) {
            mSimpleLoadListener.onStart();
        }

        ConfigCacheHelper.getInstance().getSingleValue(mContext, mConfigKey, new ConfigSingleValueCallback() {
            @Override
            public void onDataLoad(String s) {
                if (mConfigType == 1) {
                    mUrl = s;
                } else {
                    mHtmlString = s;
                }

                // If the fetched value is empty, openWebViewWithSetting finds neither URL nor HTML
                // and opens nothing, though onFinish still fires.
                openWebViewWithSetting();

                if (mSimpleLoadListener != null) {
                    mSimpleLoadListener.onFinish();
                    mSimpleLoadListener = null;
                }

            }

            @Override
            public void onLoadFail(boolean canRetry, String errorCode, String error) {
                Utility.showRequestFailureDialog(mContext, canRetry, error);

                if (mSimpleLoadListener != null) {
                    mSimpleLoadListener.onFinish();
                    mSimpleLoadListener = null;
                }

            }
        });
    }

    /**
     * Fetches from config only when both URL and HTML are empty and a key is set. For example,
     * setUrl plus setUrlByConfigKey opens the given URL and ignores the key. With no URL, HTML or
     * key, nothing opens. Returns this so the call can end a chain.
     */
    public WebActivitySettingHelper build() {

        if (TextUtils.isEmpty(mUrl) && TextUtils.isEmpty(mHtmlString) &&
                (!TextUtils.isEmpty(mConfigKey))) {
            loadConfig();
        } else {
            openWebViewWithSetting();
        }

        return this;
    }

    protected void openWebViewWithSetting() {
        ARouter router;
        Postcard routeBuilder;
        Bundle bundle;

        // When both are present the URL wins; the HTML branch runs only when there is no URL.
        if (!TextUtils.isEmpty(mUrl)) {
            bundle = new Bundle();
            bundle.putString("web_activity_title", mTitle);
            bundle.putBoolean("web_activity_title_form_web_page", mIsTitleFromWebPage);
            bundle.putBoolean("web_activity_support_zoom", mIsSupportZoom);
            bundle.putBoolean("web_activity_enable_js", mIsEnableJS);
            bundle.putBoolean("web_activity_js_can_open_widows_automatically",
                    mIsJSCanOpenWindowsAutomatically);
            bundle.putBoolean("web_activity_clear_cache_when_initial", mIsClearCacheWhenInitial);
            bundle.putBoolean("web_activity_toolbar_enable", mIsToolbarEnable);
            bundle.putBoolean("web_activity_export_enable", mIsExportEnable);

            if (mHeaderMap != null) {
                // Headers travel as one JSON object string, for example {"A":"1"}; the key is
                // absent when no header was added.
                bundle.putString("web_activity_header", new Gson().toJson(mHeaderMap));
            }

            // The URL is stored through WebActivity rather than placed in the bundle.
            WebActivity.saveUrl(mContext, mUrl);

            // mOAuth only selects the route; both screens get the same bundle.
            if (mOAuth) {
                router = ARouter.getInstance();
                routeBuilder = router.build(mContext.getString(StringResourceIds.router_base_oauth_web));
            } else {
                router = ARouter.getInstance();
                routeBuilder = router.build(mContext.getString(StringResourceIds.router_base_web));
            }

            routeBuilder.with(bundle);
            routeBuilder.navigation(mContext);
        } else if (!TextUtils.isEmpty(mHtmlString)) {
            // The content screen receives only the title and the HTML. The zoom, JavaScript,
            // toolbar, export, cache and header settings are not passed.
            bundle = new Bundle();
            bundle.putString("web_activity_title", mTitle);
            bundle.putString("web_activity_content", mHtmlString);

            router = ARouter.getInstance();
            routeBuilder = router.build(mContext.getString(StringResourceIds.router_base_web_content));
            routeBuilder.with(bundle);
            routeBuilder.navigation(mContext);

        }

    }

    public WebActivitySettingHelper setUrl(String url) {
        mUrl = url;
        return this;
    }

    /**
     * Sets only the key, the type and the listener; the fetch happens in build, and only if no URL
     * or HTML was set. If this and setHtmlStringByConfigKey are both called, the last call's key,
     * type and listener win.
     */
    public WebActivitySettingHelper setUrlByConfigKey(String configKey, PageLoadListener listener) {

        mConfigType = 1;
        mConfigKey = configKey;
        mSimpleLoadListener = listener;

        return this;
    }

    public WebActivitySettingHelper setHtmlString(String htmlString) {
        mHtmlString = htmlString;
        return this;
    }

    public WebActivitySettingHelper setHtmlStringByConfigKey(String configKey, PageLoadListener listener) {

        mConfigType = 0;
        mConfigKey = configKey;
        mSimpleLoadListener = listener;

        return this;
    }

    /**
     * An empty or null title forces the page-supplied title on; a non-empty title leaves that flag
     * unchanged, and it is on by default.
     */
    public WebActivitySettingHelper setTitle(String title) {
        mTitle = title;

        if (TextUtils.isEmpty(mTitle)) {
            mIsTitleFromWebPage = true;
        }

        return this;
    }

    public WebActivitySettingHelper setTitleFromWebPage(boolean titleFromWebPage) {
        mIsTitleFromWebPage = titleFromWebPage;
        return this;
    }

    public WebActivitySettingHelper setEnableJS(boolean enableJS) {
        mIsEnableJS = enableJS;
        return this;
    }

    public WebActivitySettingHelper setOAuth(boolean oAuth) {
        mOAuth = oAuth;
        return this;
    }

    public WebActivitySettingHelper setSupportZoom(boolean supportZoom) {
        mIsSupportZoom = supportZoom;
        return this;
    }

    public WebActivitySettingHelper setJSCanOpenWindowsAutomatically(boolean canOpenAutomatically) {
        mIsJSCanOpenWindowsAutomatically = canOpenAutomatically;
        return this;
    }

    public WebActivitySettingHelper setClearCacheWhenInitial(boolean clearCacheWhenInitial) {
        mIsClearCacheWhenInitial = clearCacheWhenInitial;
        return this;
    }

    public WebActivitySettingHelper setToolbarEnable(boolean toolbarEnable) {
        mIsToolbarEnable = toolbarEnable;
        return this;
    }

    public WebActivitySettingHelper setExportEnable(boolean exportEnable) {
        mIsExportEnable = exportEnable;
        return this;
    }

    /**
     * Creates the map on first use; a later value overwrites an existing key, and a null argument
     * makes HashMap.putAll throw NullPointerException.
     */
    public WebActivitySettingHelper putAllHeader(Map<String, String> headerMap) {
        if (mHeaderMap == null) {
            mHeaderMap = new HashMap<>();
        }

        mHeaderMap.putAll(headerMap);

        return this;
    }

    /**
     * Uses the same lazy map creation; a repeated key keeps the last value.
     */
    public WebActivitySettingHelper putHeader(String key, String value) {
        if (mHeaderMap == null) {
            mHeaderMap = new HashMap<>();
        }

        mHeaderMap.put(key, value);

        return this;
    }

}
