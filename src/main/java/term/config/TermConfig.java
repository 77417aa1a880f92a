/*
 * Stores the term module's settings in static fields that TermApi reads when it is constructed and
 * when it handles responses. init sets all five fields at once, and afterwards only the server URL
 * can be changed, through setServerUrl.
 */
package term.config;

import android.content.Context;

import com.ixvovo.mmrmnetwork.model.callback.SpecialRCListener;

public class TermConfig {

	private static Context appContext;
	private static String serverUrl;
	private static String reflectClassName;
	private static SpecialRCListener specialRcListener;
	private static boolean debugMode;

	public static void init(Context context, String serverUrl, String reflectClassName, boolean debugMode, SpecialRCListener specialRCListener) {
        // Only the application context is kept, not the context passed in; a null context throws
        // here.
        appContext = context.getApplicationContext();
        TermConfig.serverUrl = serverUrl;
        TermConfig.reflectClassName = reflectClassName;
        TermConfig.specialRcListener = specialRCListener;
        TermConfig.debugMode = debugMode;
    }

	/**
	 * Returns null until init or setServerUrl has run.
	 */
	public static String getServerUrl() {
		return serverUrl;
	}

	public static void setServerUrl(String serverUrl) {
		TermConfig.serverUrl = serverUrl;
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
