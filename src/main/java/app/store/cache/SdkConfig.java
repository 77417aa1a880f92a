/*
 * Holds SDK settings in static fields. init fills them all at once, setServerUrl replaces only the
 * URL, and the getters return them. Before init they return null, or false for isDebug.
 */
package app.store.cache;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

public class SdkConfig {

    private static Context context;
    private static String serverUrl;
    private static String reflectClassName;
    private static SpecialRCListener listener;
    private static boolean debug;

    public static void init(Context appContext, String serverUrl, String reflectClassName, boolean isDebug, SpecialRCListener specialRCListener) {
        // Keeps the application context rather than the one passed in, so a shorter-lived context
        // such as an Activity is not held; appContext must not be null.
        context = appContext.getApplicationContext();
        SdkConfig.serverUrl = serverUrl;
        SdkConfig.reflectClassName = reflectClassName;
        listener = specialRCListener;
        debug = isDebug;
    }

    public static void setServerUrl(String serverUrl) {
        SdkConfig.serverUrl = serverUrl;
    }

    public static Context getContext() {
        return context;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static String getReflectClassName() {
        return reflectClassName;
    }

    public static SpecialRCListener getSpecialRCListener() {
        return listener;
    }

    public static boolean isDebug() {
        return debug;
    }
}
