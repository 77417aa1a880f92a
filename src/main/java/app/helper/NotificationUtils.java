/*
 * Launches the system settings screen for this app's package, choosing the target screen by the
 * running API level.
 */
package app.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Notification helpers.
 */
public class NotificationUtils {

    /**
     * Opens the system's notification settings of this app (the app details page before API 26).
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        // API 26 and up open the notification screen keyed by a package extra; older levels open
        // the app details screen through a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // Lets the call work from a non-activity context, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
