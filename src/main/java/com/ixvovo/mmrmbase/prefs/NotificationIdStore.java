/*
 * Keeps a list of integer notification ids for each notification type in SharedPreferences, stored
 * as a JSON array under the type as the key. The prefs file name carries the active config's
 * resource prefix, so each config keeps separate lists. addId reads the current list through
 * getIds, appends and writes it back, while clearIds removes the whole key.
 */
package com.ixvovo.mmrmbase.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.mmrmbase.model.local.NotificationTypeEnum;
import com.ixvovo.mmrmbase.theme.AppManager;

import java.util.ArrayList;
import java.util.List;

public class NotificationIdStore {

    private static final String NOTIFICATION_ID_PREFS = "notification_id_prefs";

    /**
     * Resolved on every call so it follows the current config. With the default config the name is
     * the bare constant.
     */
    private static String getPrefsName() {
        return AppManager.getInstance().resolveConfigPath(NOTIFICATION_ID_PREFS);
    }

    public static void clearIds(Context context, @NotificationTypeEnum.NotificationTypeDef String type) {
        SharedPreferences preferences = context.getSharedPreferences(getPrefsName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        prefsEditor.remove(type);
        prefsEditor.apply();
    }

    public static void addId(Context context, @NotificationTypeEnum.NotificationTypeDef String type,
                             int id, String chatModulePrefsName) {

        SharedPreferences preferences = context.getSharedPreferences(getPrefsName(),
                Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = preferences.edit();
        // Read, append, write: duplicates are kept, so adding 3 to [3] stores [3,3]. apply writes
        // asynchronously.
        List<Integer> ids = getIds(context, type);
        ids.add(id);
        prefsEditor.putString(type, new Gson().toJson(ids));
        prefsEditor.apply();
    }

    public static List<Integer> getIds(Context context, @NotificationTypeEnum.NotificationTypeDef String type) {
        SharedPreferences preferences = context.getSharedPreferences(getPrefsName(),
                Context.MODE_PRIVATE);
        // A missing key yields "", which Gson parses to null; that case becomes an empty, mutable
        // list so callers can add to it.
        List<Integer> ids = new Gson().fromJson(preferences.getString(type, ""),
                new TypeToken<List<Integer>>() {
                }.getType());

        if (ids == null) {
            ids = new ArrayList<>();
        }

        return ids;
    }
}
