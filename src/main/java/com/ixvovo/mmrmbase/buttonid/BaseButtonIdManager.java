/*
 * Opens the destination configured for a button, either in an external browser or in the in-app
 * web screen. openBrowser does not read a URL from the button; it looks up the button's config key
 * in the config cache and acts in the asynchronous callback, bracketing the lookup with the
 * listener's onStart and onFinish. openWebView copies the button's web-view settings into a
 * WebActivitySettingHelper and then builds it. The integer constants are button ids for subclasses
 * to dispatch on.
 */
package com.ixvovo.mmrmbase.buttonid;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmbase.helper.WebActivitySettingHelper;
import com.ixvovo.mmrmbase.model.local.ButtonBean;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.model.local.ConfigSingleValueCallback;

import app.helper.PageLoadListener;

public class BaseButtonIdManager {

    /**
     * Web_view
     */
    protected static final int BUTTON_ID_WEB_VIEW = 97; // WebView
    protected static final int BUTTON_ID_BROWSER = 98; // 跳出瀏覽器

    protected static final int BUTTON_ID_SUB_LIST = 99; // 自定義menu

    public static void openBrowser(final Context context, ButtonBean button,
                                   final PageLoadListener listener) {
        if (listener != null) {
            listener.onStart();
        }

        // The listener may be null. onFinish is called on both success and failure before anything
        // else, so whatever onStart began is ended either way.
        ConfigCacheHelper.getInstance().getSingleValue(context, button.getUrl().getConfig_key(),
                new ConfigSingleValueCallback() {
                    @Override
                    public void onDataLoad(String data) {
                        if (listener != null) {
                            listener.onFinish();
                        }
                        // ACTION_VIEW with the looked-up value as the URI lets the system choose
                        // the app that handles it.
                        Uri uri = Uri.parse(data);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onLoadFail(boolean isCache, String errorCode, String message) {
                        if (listener != null) {
                            listener.onFinish();
                        }
                        Utility.showRequestFailureDialog(context, isCache, message);
                    }
                }
        );
    }

    public static void openWebView(final Context context, ButtonBean button,
                                   final PageLoadListener listener) {
        WebActivitySettingHelper settingHelper = new WebActivitySettingHelper(context, "");
        settingHelper.setToolbarEnable(button.getWeb_view().isToolbar_enabled());
        settingHelper.setExportEnable(button.getWeb_view().isExport_enabled());

        // An empty or null title means the title is taken from the loaded page; otherwise the
        // configured text is set as a fixed title.
        if (TextUtils.isEmpty(button.getWeb_view().getTitle(context))) {
            settingHelper.setTitleFromWebPage(true);
        } else {
            settingHelper.setTitleFromWebPage(false);
            settingHelper.setTitle(button.getWeb_view().getTitle(context));
        }

        // A config_type of 1 treats the config value as a URL to load; every other value treats it
        // as an HTML string to render. The listener is passed on in both cases.
        if (button.getWeb_view().getConfig_type() == 1) {
            settingHelper.setUrlByConfigKey(button.getWeb_view().getConfig_key(), listener);
        } else {
            settingHelper.setHtmlStringByConfigKey(button.getWeb_view().getConfig_key(), listener);
        }
        // Called after every setter so the helper is built with all of the settings above.
        settingHelper.build();
    }
}
