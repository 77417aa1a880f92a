package com.ixvovo.mmrmbase.model.local;

import java.util.Calendar;

/**
 * A date of the Search config asset, given relative to today: year, month and day are added to
 * the current date, so {"month": -3} is three months ago and an empty date is today.
 */
public class SearchDateBean {
    private int year;
    private int month;
    private int day;

    /**
     * A new Calendar on each call, so callers may change the one they get.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, year);
        calendar.add(Calendar.MONTH, month);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }
}
