/*
 * Holds the transaction module's settings in static fields that init sets and TransactionApi
 * reads. Afterwards only the server URL can be replaced, through setServerUrl.
 */
package transaction.config;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

public class TransactionConfig {
    private static Context appContext;
    private static String serverUrl;
    private static String reflectClassName;
    private static SpecialRCListener specialRcListener;
    private static boolean debugMode;

    public static void init(Context context, String serverUrl, String reflectClassName, boolean debugMode, SpecialRCListener specialRCListener) {
        // A null context throws here, before any other field is set.
        appContext = context.getApplicationContext();
        TransactionConfig.serverUrl = serverUrl;
        TransactionConfig.reflectClassName = reflectClassName;
        TransactionConfig.specialRcListener = specialRCListener;
        TransactionConfig.debugMode = debugMode;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    /**
     * TransactionApi builds its service in its constructor, so an instance that already exists
     * keeps that service until resetInstance is called.
     */
    public static void setServerUrl(String serverUrl) {
        TransactionConfig.serverUrl = serverUrl;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getReflectClassName() {
        return reflectClassName;
    }

    public static SpecialRCListener getSpecialRcListener() {
        return specialRcListener;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

}
