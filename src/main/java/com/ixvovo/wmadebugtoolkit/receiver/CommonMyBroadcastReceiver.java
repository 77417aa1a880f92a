/*
 * Turns a broadcast whose ALERT_TYPE extra is "LocalNotification_ALERT" into a high-priority local
 * notification on the debug tool's notification channel. The ALERT_DATA extra is used twice: as
 * the notification's body text, and as the URI that an ACTION_VIEW intent opens when the user taps
 * the notification. Broadcasts with any other alert type show nothing.
 */
package com.ixvovo.wmadebugtoolkit.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import app.debug.toolkit.StringIds;

public class CommonMyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        // The extra is compared by value, so only this exact string leads to a notification.
        if (intent.getStringExtra("ALERT_TYPE").equals("LocalNotification_ALERT")) {

            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, context.getString(StringIds.debugtool_local_notification_channel_id));
            builder.setSmallIcon(android.R.mipmap.sym_def_app_icon);
            builder.setDefaults(NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setCategory(NotificationCompat.CATEGORY_PROMO);
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            builder.setContentTitle(context.getString(StringIds.debugtool_local_notification_title));
            builder.setContentText(intent.getStringExtra("ALERT_DATA"));
            // Auto-cancel removes the notification once the user taps it and the content intent
            // fires.
            builder.setAutoCancel(true);

            // the random id doubles as the PendingIntent request code
            int notificationID = (int) (Math.random() * Integer.MAX_VALUE);
            Intent mainIntent = new Intent(Intent.ACTION_VIEW);
            mainIntent.setData(Uri.parse(intent.getStringExtra("ALERT_DATA")));

            // FLAG_UPDATE_CURRENT overwrites the extras of a matching pending intent, so the
            // random request code keeps separate alerts from sharing one target URI.
            PendingIntent mainPendingIntent = PendingIntent.getActivity(context, notificationID, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(mainPendingIntent);
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);

            notificationManagerCompat.notify(notificationID, builder.build());
        }
    }
}
