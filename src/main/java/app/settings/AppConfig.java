package app.settings;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

/**
 * 優惠券模組環境設定類別。
 */
public class AppConfig {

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
     * @param context 語系內容類別。
     * @param serverUrl 伺服器 Url。
     */
    public static void init(Context context, String serverUrl, String networkReflectClassName, boolean debug,
                            SpecialRCListener specialRCListener) {
        // Stores the application context so this static field never holds an Activity; a null
        // context throws here.
        AppConfig.context = context.getApplicationContext();
        AppConfig.serverUrl = serverUrl;
        AppConfig.networkReflectClassName = networkReflectClassName;
        AppConfig.specialRCListener = specialRCListener;
        AppConfig.debug = debug;
    }

    /**
     * 設定伺服器 Url。
     *
     * @param serverUrl 伺服器 Url。
     */
    public static void setServerUrl(String serverUrl) {
        // CouponApi reads this URL only when it is constructed, so a change reaches requests only
        // after resetInstance and a new getInstance.
        AppConfig.serverUrl = serverUrl;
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
        // May be null; CouponApi checks for null before calling it.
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
