/*
 * Holds process-wide app state: the application context, the active ConfigSource, and the helpers
 * built from it. init must run first; it sets up logging, routing, the push channel and strings,
 * installs built-in defaults registered as "default_system", builds the per-config helpers, then
 * runs pending init callbacks once. reloadConfig rebuilds the color resources and local-config
 * helpers from the current config and notifies config listeners on every reload except the one
 * inside init. Resource lookups prepend the config's resource prefix to names, and intents
 * carrying an env key are checked against registered configs before their link is opened.
 */
package com.ixvovo.mmrmbase.theme;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvovo.mmrmbase.StringResourceIds;
import com.ixvovo.mmrmbase.common.BuildConfigManager;
import com.ixvovo.mmrmbase.common.DefaultTimberReleaseTree;
import com.ixvovo.mmrmbase.helper.AndroidLocalConfigHelper;
import com.ixvovo.mmrmbase.helper.ButtonHelper;
import com.ixvovo.mmrmbase.helper.FormsHelper;
import com.ixvovo.mmrmbase.helper.ImagesHelper;
import com.ixvovo.mmrmbase.helper.InformationHelper;
import com.ixvovo.mmrmbase.helper.LocalConfigHelper;
import com.ixvovo.mmrmbase.helper.PushModuleReflectHelper;
import com.ixvovo.mmrmbase.helper.ResourceHelper;
import com.ixvovo.mmrmbase.helper.SchemeHelper;
import com.ixvovo.mmrmbase.helper.SearchHelper;
import com.ixvovo.mmrmbase.provider.BaseVoucherInfoProvider;
import com.ixvovo.mmrmbase.color.ColorResources;
import com.ixvovo.mmrmnetwork.helper.TimeStampGetter;

import app.resources.strings.StringResolver;

import com.alibaba.android.arouter.launcher.ARouter;
import com.annimon.stream.Stream;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppManager {
    /**
     * volatile so that the double-checked locking in getInstance never lets another thread see a
     * half-built instance.
     */
    private volatile static AppManager instance;

    /**
     * Set at the start of init so that the reload inside init skips listener notification; that
     * reload then clears it.
     */
    private boolean initializing;

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * colorResources is assigned only in reloadConfig, so it is null before init.
     */
    public Integer getColor(String colorName) {
        return getInstance().getColorResources().getColor(colorName);
    }

    public interface ConfigListener {
        void onConfigChanged(ConfigSource configSource);
    }

    public interface InitCallback {
        void onInitialized();
    }

    public interface EnvMismatchListener {
        void onEnvMismatch(Context context, Bundle arguments);
    }

    private Context context;
    private ConfigSource config;
    private ColorResources colorResources;
    private EnvMismatchListener envMismatchListener;
    private boolean defaultConfig;
    private LocalConfigHelper localConfigHelper;
    private AndroidLocalConfigHelper androidLocalConfigHelper;

    /**
     * Keyed by config name; registering the same name again replaces the earlier source.
     */
    private Map<String, ConfigSource> configsByName = new HashMap<>();
    private List<ConfigListener> configListeners = new ArrayList<>();
    private List<InitCallback> initCallbacks = new ArrayList<>();

    public String getApiUrl() {
        return config.getApiUrl();
    }

    public void addInitCallback(InitCallback initCallback) {
        initCallbacks.add(initCallback);
    }

    public void addConfigListener(ConfigListener configListener) {
        configListeners.add(configListener);
    }

    public void registerConfig(String configName, ConfigSource configSource) {
        if (!TextUtils.isEmpty(configName) && configSource != null) {
            configsByName.put(configName, configSource);
        }
    }

    public void init(Application applicationContext, boolean isDebug,
                     String testCarrier, String testSecret,
                     EnvMismatchListener envMismatchListener) {
        initializing = true;
        context = applicationContext.getApplicationContext();
        this.envMismatchListener = envMismatchListener;
        BuildConfigManager.init(isDebug, testCarrier, testSecret);
        if (BuildConfigManager.isDebug()) {
            Timber.plant(new Timber.DebugTree());
            ARouter.openLog();
            ARouter.openDebug();
        } else {
            Timber.plant(new DefaultTimberReleaseTree());
        }

        ARouter.init(applicationContext);
        PushModuleReflectHelper.getInstance().registerChannel(context);

        StringResolver.getInstance().init(getContext());
        // config is still null here, so getResourcePrefix returns "" and the unprefixed
        // "g_timestamp" string is used.
        TimeStampGetter.setDateTimeFormatPattern(context.getString(
                getInstance().getStringId("g_timestamp")));

        // Must be assigned before reloadConfig, which does nothing while config is null.
        config = new ConfigDefaults();
        registerConfig("default_system", config);

        reloadConfig();

        // Each callback runs once: the list is emptied first, so a callback that adds another one
        // while they run does not disturb the iteration.
        List<InitCallback> callbacks = new ArrayList<>(initCallbacks);
        initCallbacks.clear();
        Stream.of(callbacks).forEach(InitCallback::onInitialized);
    }

    /**
     * Acts only on intents with extras. A non-empty env that matches no registered config ends
     * silently. One that matches but differs from the current env goes to the mismatch listener
     * with the extras and stops. Otherwise, or with no env at all, the link is opened. Example:
     * the current env is "" and the intent env is "x", registered by some config, so the mismatch
     * listener runs.
     */
    public void handleIntent(Context currentActivity, Intent intent, SchemeHelper.SchemeLoadListener callback) {
        if (intent.getExtras() != null) {
            String scheme = intent.getExtras().getString("link");
            String envKey = intent.getExtras().getString("env");
            if (!TextUtils.isEmpty(envKey)) {
                String schemeEnvName = findEnvName(envKey);
                if (TextUtils.isEmpty(schemeEnvName)) {
                    return;
                }
                if (!TextUtils.equals(envKey, getInstance().getEnvName())) {
                    envMismatchListener.onEnvMismatch(currentActivity, intent.getExtras());
                    return;
                }
            }
            SchemeHelper.openScheme(currentActivity, scheme, callback);
        }
    }

    public Integer getColorId(String colorName) {
        return getInstance().getColorResources().getColorId(colorName);
    }

    public int getMipmapId(String mipmapName) {
        return ResourceHelper.getId(getContext(), getResourcePrefix() + mipmapName, "mipmap");
    }

    /**
     * True before init, while config is null.
     */
    public boolean isDefaultConfig() {
        return defaultConfig || config == null;
    }

    /**
     * Example: with prefix "p_", "notification_id_prefs" becomes "p_notification_id_prefs"; under
     * the default config the name is returned unchanged.
     */
    public String resolveConfigPath(String filename) {
        String prefix = isDefaultConfig() ? "" : config.getResourcePrefix();
        return prefix + filename;
    }

    /**
     * Does nothing while config is null. Otherwise the helpers are rebuilt from the current config
     * and any voucher provider found by the router path has its cache cleared.
     */
    protected void reloadConfig() {
        if (config != null) {
            colorResources = new ColorResources();
            localConfigHelper = new LocalConfigHelper(context,
                    config.getLocalConfigReflect(), getLocalConfigFileName());
            androidLocalConfigHelper = new AndroidLocalConfigHelper(
                    config.getAndroidLocalConfigReflect());
            String provider = context.getString(StringResourceIds.provider_voucher);
            if (!TextUtils.isEmpty(provider)) {
                BaseVoucherInfoProvider baseVoucherInfoProvider =
                        (BaseVoucherInfoProvider) ARouter.getInstance().build(provider).navigation();
                if (baseVoucherInfoProvider != null) {
                    baseVoucherInfoProvider.clearVoucherInfoCache();
                }
            }

            StringResolver.getInstance().checkText(config.getResourcePrefix());

            // The first reload, inside init, only consumes the flag; each later reload passes the
            // new config to every registered listener.
            if (initializing) {
                initializing = false;
            } else {
                Stream.of(configListeners)
                        .forEach(l->l.onConfigChanged(config));
            }
        }
    }

    public int getStringId(String stringName) {
        return ResourceHelper.getId(getContext(), getResourcePrefix() + stringName, "string");
    }

    public ColorResources getColorResources() {
        return colorResources;
    }

    /**
     * Returns the registered name, not the env, of a config whose env equals envKey, or "" if none
     * does. The map is a HashMap, so if several configs share an env, which one is returned is
     * unspecified.
     */
    public String findEnvName(String envKey) {
        return Stream.of(configsByName)
                .filter(e -> TextUtils.equals(e.getValue().getEnvName(), envKey))
                .findFirst()
                .map(Map.Entry::getKey)
                .orElse("");
    }

    public LocalConfigHelper getLocalConfigHelper() {
        return localConfigHelper;
    }

    public AndroidLocalConfigHelper getAndroidLocalConfigHelper() {
        return androidLocalConfigHelper;
    }

    public String getLocalConfigFileName() {
        return config.getLocalConfigFileName();
    }

    public String getEnvName() {
        return config.getEnvName();
    }

    /**
     * Before a config is set, lookups use bare resource names.
     */
    public String getResourcePrefix() {
        if (config == null) {
            return "";
        }
        return config.getResourcePrefix();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Each create method returns a new helper for the current config's file name; config must
     * already be set by init.
     */
    public ButtonHelper createButtonHelper() {
        return new ButtonHelper(context, config.getButtonsFileName());
    }

    public ImagesHelper createImagesHelper() {
        return new ImagesHelper(context, config.getImagesFileName());
    }

    public FormsHelper createFormsHelper() {
        return new FormsHelper(context, config.getFormsFileName());
    }

    public InformationHelper createInformationHelper() {
        return new InformationHelper(context, config.getInformationFileName());
    }

    public SearchHelper createSearchHelper() {
        return new SearchHelper(context, config.getSearchFileName());
    }

    /**
     * Built-in config with an empty env name and prefix and fixed file names. The reflect names
     * and API URL are read from string resources on each call, so the outer context must be set
     * before they are used.
     */
    private class ConfigDefaults implements ConfigSource {
        @Override
        public String getEnvName() {
            return "";
        }

        @Override
        public String getResourcePrefix() {
            return "";
        }

        @Override
        public String getLocalConfigReflect() {
            return context.getString(StringResourceIds.local_config_reflect);
        }

        @Override
        public String getAndroidLocalConfigReflect() {
            return context.getString(StringResourceIds.android_local_config_reflect);
        }

        @Override
        public String getLocalConfigFileName() {
            return "LocalConfig.json.txt";
        }

        @Override
        public String getApiUrl() {
            return context.getString(StringResourceIds.api_url);
        }

        @Override
        public String getButtonsFileName() {
            return "Buttons.json.txt";
        }

        @Override
        public String getInformationFileName() {
            return "Information.json.txt";
        }

        @Override
        public String getImagesFileName() {
            return "Images.json.txt";
        }

        @Override
        public String getFormsFileName() {
            return "Forms.json.txt";
        }

        @Override
        public String getSearchFileName() {
            return "Search.json.txt";
        }
    }

}
