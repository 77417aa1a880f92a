/*
 * Keeps the notification history as one JSON array under a single key of a private preferences
 * file. saveNotification reads the whole list, puts the new item at index 0 and writes the entire
 * list back, so entries run newest first. A null item is ignored. loadNotifications returns a new
 * empty list when nothing is stored, and otherwise the parsed array. apply writes to disk
 * asynchronously but updates the in-memory preferences at once, so an immediate load already sees
 * the new item.
 */
package app.debugtool.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import app.debugtool.model.entity.NotificationItem;
import app.helper.ListType;

import java.util.ArrayList;
import java.util.List;

public class NotificationStorage {

    public static void saveNotification(Context context, NotificationItem item) {
        if (item != null) {
            List<NotificationItem> items = loadNotifications(context);
            SharedPreferences.Editor editor = context.getSharedPreferences(
                    "notification_prefs",
                    Context.MODE_PRIVATE).edit();
            items.add(0, item);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            editor.putString("notification_data", gsonBuilder.create().toJson(items));
            editor.apply();
        }
    }

    public static List<NotificationItem> loadNotifications(Context context) {
        SharedPreferences sp = context.getSharedPreferences(
                "notification_prefs",
                Context.MODE_PRIVATE);
        String data = sp.getString("notification_data", "");
        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        } else {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            List<NotificationItem> items = gsonBuilder.create().fromJson(data, new ListType(NotificationItem.class));
            return items;
        }
    }

}
