/*
 * Formats a countdown given in seconds as text from string resources. It picks one of four formats
 * by the size of the value and fills it with the counted units. Each call looks the chosen format
 * up by name through AppManager's getStringId.
 */
package com.ixvovo.mmrmpointactivity.helper;

import android.content.Context;

import com.ixvovo.mmrmbase.theme.AppManager;

public class PointActivityCountdownTimeParser {

    private static final int DAY_SECONDS = 86400;
    private static final int HOUR_SECONDS = 3600;
    private static final int MIN_SECONDS = 60;

    /**
     * Picks the largest unit that fits. For example, 90061 gives 1 day 1 hour 1 min with the last
     * second dropped, and 3725 gives 1 h 2 min 5 s. Negative input falls into the seconds-only
     * format.
     */
    public static String getTime(Context context, int seconds) {
        // Example: 200000 gives 2 days (172800), leaving 27200. That gives 7 hours (25200),
        // leaving 2000, which gives 33 min. The remaining 20 seconds are not shown.
        if (seconds >= DAY_SECONDS) {
            int day = seconds / DAY_SECONDS;
            seconds -= day * DAY_SECONDS;
            int hour = seconds / HOUR_SECONDS;
            seconds -= hour * HOUR_SECONDS;
            int min = seconds / MIN_SECONDS;
            return context.getString(
                    AppManager.getInstance().getStringId("pointactivitylist_dayhourmin"),
                    day,
                    hour,
                    min);
        } else if (seconds < DAY_SECONDS && seconds >= HOUR_SECONDS) {
            int hour = seconds / HOUR_SECONDS;
            seconds -= hour * HOUR_SECONDS;
            int min = seconds / MIN_SECONDS;
            seconds -= min * MIN_SECONDS;
            return context.getString(
                    AppManager.getInstance().getStringId("pointactivitylist_hourminsec"),
                    hour,
                    min,
                    seconds);
        } else if (seconds < HOUR_SECONDS && seconds >= MIN_SECONDS) {
            // Example: 125 gives 2 min, and 125 − 120 leaves 5 for the seconds slot of the format.
            int min = seconds / MIN_SECONDS;
            seconds -= min * MIN_SECONDS;
            return context.getString(
                    AppManager.getInstance().getStringId("pointactivitylist_minsec"),
                    min,
                    seconds);
        } else if (seconds < MIN_SECONDS) {
            return context.getString(
                    AppManager.getInstance().getStringId("pointactivitylist_sec"),
                    seconds);
        }

        return "";
    }

}
