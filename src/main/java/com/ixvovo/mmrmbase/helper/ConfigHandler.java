/*
 * Loads a fixed set of five config values through ConfigCacheHelper, then runs the chosen feature
 * with them. The listener's onStartLoad fires before the load. onFinishLoad fires on both the
 * success and failure paths, before the feature or the failure dialog runs. Sharing builds a
 * plain-text intent from whichever store links are present.
 */
package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.common.Utility;
import com.ixvovo.mmrmconfigapi.helper.ConfigCacheHelper;
import com.ixvovo.mmrmconfigapi.helper.ConfigData;
import com.ixvovo.mmrmconfigapi.model.local.ConfigCacheCallback;

import app.helper.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Features driven by server config values, chosen by number: 1 contact the service (phone or
 * email), 2 rate the app in its store, 3 share the app's store links, 4 write to the service by
 * email. The values are loaded first; the listener brackets that load.
 */
public class ConfigHandler {
    public static final int FEATURE_CONTACT = 1;
    public static final int FEATURE_RATE_APP = 2;
    public static final int FEATURE_SHARE_APP = 3;
    public static final int FEATURE_EMAIL = 4;

    public static void handleConfig(final Context context, final int configFeature,
                                    final ConfigHandlerLoadListener listener) {
        // All five keys are requested whatever the feature, so every feature reads from one
        // ConfigData.
        List<String> keys = new ArrayList<>();
        keys.add(ConfigData.SERVICE_PHONE);
        keys.add(ConfigData.SERVICE_EMAIL);
        keys.add(ConfigData.EMAIL_SUBJECT);
        keys.add(ConfigData.ANDROID_APP_URL);
        keys.add(ConfigData.IOS_APP_URL);
        if (listener != null) {
            listener.onStartLoad();
        }
        ConfigCacheHelper.getInstance().loadConfig(context, keys, new ConfigCacheCallback() {
            @Override
            public void onDataLoad(ConfigData configData) {
                // onFinishLoad comes before the feature, so a loading indicator closes before a
                // dialog or another app opens.
                if (listener != null) {
                    listener.onFinishLoad();
                }
                // An unknown feature number still loads the config and fires onFinishLoad, but
                // then does nothing.
                switch (configFeature) {
                    case FEATURE_CONTACT:
                        Utility.showContactDialog(context, configData);
                        break;
                    case FEATURE_RATE_APP:
                        Utility.rateApp(context, configData.getAndroidAppUrl());
                        break;
                    case FEATURE_SHARE_APP:
                        shareApp(context, configData);
                        break;
                    case FEATURE_EMAIL:
                        // An empty service email skips the email feature without any message.
                        if (!TextUtils.isEmpty(configData.getServiceEmail())) {
                            AndroidUtils.sendEmail(context, configData.getServiceEmail(), configData.getEmailSubject());
                        }
                        break;
                }
            }

            @Override
            public void onLoadFail(boolean isNetFail, String errCode, String errMsg) {
                if (listener != null) {
                    listener.onFinishLoad();
                }
                // A failed load shows the request failure dialog whichever feature was asked for.
                Utility.showRequestFailureDialog(context, isNetFail, errMsg);
            }
        });
    }

    private static void shareApp(Context context, ConfigData configData) {
        StringBuilder text = new StringBuilder();
        // For example, with both links set the text is the Android link, a newline, then the iOS
        // link. With only the iOS link there is no leading newline. With neither, the text is
        // empty but the chooser still opens.
        if (!TextUtils.isEmpty(configData.getAndroidAppUrl())) {
            text.append(configData.getAndroidAppUrl());
        }
        if (!TextUtils.isEmpty(configData.getIosAppUrl())) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(configData.getIosAppUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        context.startActivity(Intent.createChooser(intent, null));
    }

    public interface ConfigHandlerLoadListener {
        void onStartLoad();

        void onFinishLoad();
    }
}
