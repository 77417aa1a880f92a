/*
 * Schedules one local notification broadcast about ten seconds ahead. scheduleLocalNotification
 * first creates a high-importance channel on Android O and later, then wraps alertData in an
 * Intent for CommonMyBroadcastReceiver and arms an RTC_WAKEUP alarm, picking the alarm API by SDK
 * level. The PendingIntent uses a fixed request code with FLAG_UPDATE_CURRENT, and any pending
 * alarm for it is cancelled first, so a new call replaces the previous one instead of adding
 * another.
 */
package debugtool.notification;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvovo.wmadebugtoolkit.receiver.CommonMyBroadcastReceiver;

import app.debugtool.core.StringIds;

import java.util.Calendar;

public class NotificationScheduler {

    /**
     * Channel id and name come from string resources; any exception is printed and swallowed, so
     * scheduling continues without the channel.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private static void createNotificationChannel(Context context) {

        try {
            String channelID = context.getString(StringIds.debugtool_local_notification_channel_id);
            NotificationChannel notificationChannel = new NotificationChannel(channelID,
                    context.getString(StringIds.debugtool_local_notification_channel_name),
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* 成功就會發Notification(Local Notification)。 */
    public static void scheduleLocalNotification(Context context, String alertData) {

        // Channels exist only from API 26, and notifications posted there need one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context);
        }

        Intent intent = new Intent(context, CommonMyBroadcastReceiver.class);
        intent.putExtra("ALERT_TYPE", "LocalNotification_ALERT");
        intent.putExtra("ALERT_DATA", alertData); //String

        // Fixed request code: with the same Intent target, every call resolves to the same
        // PendingIntent, and FLAG_UPDATE_CURRENT swaps in the new extras.
        int intentId = 6688;
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, intentId, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // Cancels any alarm still pending for this PendingIntent before setting the new one.
        am.cancel(pendingIntent);
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Fire time is now plus 10 seconds, e.g. 12:00:00.000 becomes 12:00:10.000.
        calendar.add(Calendar.SECOND, 10);

        // A fresh current time is compared with the target, so the alarm is set unless more than
        // 10 seconds passed since the target was computed.
        if (Calendar.getInstance().getTimeInMillis() < calendar.getTimeInMillis()) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {   // setExactAndAllowWhileIdle 適用於 6.0(API 23 level)以上版本
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    am.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                } else {
                    am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                }
            } else {
                // From API 23 this variant still fires at the exact time while the device is idle.
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }
    }
}
