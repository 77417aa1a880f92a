package app.point.settings;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

/**
 * 點數環境設定類別。
 */
public class PointConfig {

    private static Context context;
    private static String serverUrl;
    private static String networkReflectClassName;
    private static SpecialRCListener specialRCListener;
    private static boolean debug;

    /**
     * 取得伺服器 Url。
     *
     * @return 伺服器 Url。
     */
    public static String getServerUrl() {
        return serverUrl;
    }

    /**
     * 初始化環境設定。
     *
     * @param context 語系內容。
     * @param serverUrl 伺服器 Url。
     * @param networkReflectClassName 連接網路反射類別名稱。
     * @param debug 是否為測試模式。
     * @param specialRCListener 特別的回應代碼監聽器。
     */
    public static void init(Context context, String serverUrl, String networkReflectClassName, boolean debug,
                            SpecialRCListener specialRCListener) {
        // Keeps the application context, so this static field never holds an Activity; passing
        // null throws here.
        PointConfig.context = context.getApplicationContext();
        PointConfig.serverUrl = serverUrl;
        PointConfig.networkReflectClassName = networkReflectClassName;
        PointConfig.specialRCListener = specialRCListener;
        PointConfig.debug = debug;
    }

    /**
     * 設定伺服器 Url。
     *
     * @param serverUrl 伺服器 Url。
     */
    public static void setServerUrl(String serverUrl) {
        // Changes only the stored URL; init is not rerun and the other settings stay as they are.
        PointConfig.serverUrl = serverUrl;
    }

    /**
     * 取得內容。
     *
     * @return 語系內容。
     */
    public static Context getContext() {
        // Null until init has run.
        return context;
    }

    /**
     * 取得 Network Reflect 的對應類別名稱。
     *
     * @return Network Reflect 的對應類別名稱。
     */
    public static String getNetworkReflectClassName() {
        return networkReflectClassName;
    }

    /**
     * 取得特別的回應代碼監聽器。
     *
     * @return 特別的回應代碼監聽器。
     */
    public static SpecialRCListener getSpecialRCListener() {
        // May be null when init received no listener.
        return specialRCListener;
    }

    /**
     * 取得是否是測試模式。
     *
     * @return 是否是測試模式。
     */
    public static boolean isDebug() {
        return debug;
    }
}
