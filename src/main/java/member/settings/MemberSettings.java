/*
 * Holds static configuration for the member API: the application context, server URL, reflect
 * class name, debug flag and special response-code listener. Call init before
 * MemberApi.getInstance(). MemberApi builds its service in the constructor only when this URL is
 * non-empty. Until init runs, the getters return null or false.
 */
package member.settings;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

/**
 * Member Settings
 */
public class MemberSettings {

    private static Context appContext;

    private static String serverUrl;

    private static String networkReflectClassName;

    private static boolean debug;

    private static SpecialRCListener specialRcListener;

    public static String getServerUrl() {
        return serverUrl;
    }

    /**
     * Member Settings 初始化
     *
     * @param context               Application Context
     * @param serverUrl             Domain 網址
     * @param networkReflectClassName 網路反射類別名稱
     * @param debug                 網路狀態是否輸出
     */
    public static void init(Context context, String serverUrl, String networkReflectClassName, boolean debug, SpecialRCListener specialRcListener) {
        // Stores the application context rather than the one passed in, so this static field never
        // keeps an Activity alive. A null context throws here, and then none of the following
        // fields are set.
        appContext = context.getApplicationContext();
        MemberSettings.serverUrl = serverUrl;
        MemberSettings.networkReflectClassName = networkReflectClassName;
        MemberSettings.debug = debug;
        MemberSettings.specialRcListener = specialRcListener;
    }

    /**
     * MemberApi checks the URL only when constructed, so an existing instance keeps its service.
     * Call resetInstance so that the next getInstance() builds one from this URL.
     */
    public static void setServerUrl(String serverUrl) {
        MemberSettings.serverUrl = serverUrl;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getNetworkReflectClassName() {
        return networkReflectClassName;
    }

    public static SpecialRCListener getSpecialRCListener() {
        return specialRcListener;
    }

    public static boolean isDebug() {
        return debug;
    }
}
