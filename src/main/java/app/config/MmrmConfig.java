/*
 * Holds process-wide configuration in static fields: init stores the application context, server
 * URL, reflect class name, debug flag and listener, and each getter returns whatever was last
 * stored. Before init runs, every getter returns null or false.
 */
package app.config;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

public class MmrmConfig {

    private static Context appContext;
    private static String serverUrl;
    private static String networkReflectClassName;
    private static SpecialRCListener rcListener;
    private static boolean debug;

    public static void init(Context context, String serverUrl, String networkReflectClassName, boolean debug, SpecialRCListener listener) {
        // Keeps the application context rather than the one passed in, so an Activity handed to
        // init is not held by this static field.
        appContext = context.getApplicationContext();
        MmrmConfig.serverUrl = serverUrl;
        MmrmConfig.networkReflectClassName = networkReflectClassName;
        rcListener = listener;
        MmrmConfig.debug = debug;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Can replace the URL given to init; later reads see the new value.
     */
    public static void setServerUrl(String serverUrl) {
        MmrmConfig.serverUrl = serverUrl;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static String getNetworkReflectClassName() {
        return networkReflectClassName;
    }

    public static SpecialRCListener getRcListener() {
        return rcListener;
    }

    public static boolean isDebug() {
        return debug;
    }
}
