package app.config;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

/**
 * Process-wide static settings. Getters return null or false until init runs.
 */
public class MmrmConfig {

    private static Context appContext;
    private static String clientId;
    private static String token;
    private static SpecialRCListener rcListener;
    private static boolean enabled;

    public static void init(Context context, String cId, String tk, boolean enable, SpecialRCListener listener) {
        // Keeps the application context, so no short-lived context is held by this static field.
        appContext = context.getApplicationContext();
        clientId = cId;
        token = tk;
        rcListener = listener;
        enabled = enable;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Can replace the id given to init; later reads see the new value.
     */
    public static void setClientId(String clientId) {
        MmrmConfig.clientId = clientId;
    }

    public static String getClientId() {
        return clientId;
    }

    public static String getToken() {
        return token;
    }

    public static SpecialRCListener getRcListener() {
        return rcListener;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
