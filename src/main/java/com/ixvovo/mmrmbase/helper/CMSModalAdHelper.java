package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvovo.mmrmbase.theme.AppManager;

import java.util.Calendar;

/**
 * Keeps the date the modal ads were last fetched, so that the splash fetches them once a day.
 */
public class CMSModalAdHelper {
    private static final String PREFS_MODAL_AD = "modal_ad_prefs";
    private static final String KEY_CHECK_DATE = "modal_ad_check_date";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(AppManager.getInstance().resolveConfigPath(PREFS_MODAL_AD),
                Context.MODE_PRIVATE);
    }

    /**
     * Null when the modal ads were never fetched.
     */
    public static Calendar getModalAdCheckDateCalendar(Context context) {
        long time = getPrefs(context).getLong(KEY_CHECK_DATE, 0);
        if (time == 0) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }

    public static void setModalAdCheckDate(Context context) {
        getPrefs(context).edit().putLong(KEY_CHECK_DATE, System.currentTimeMillis()).apply();
    }
}
