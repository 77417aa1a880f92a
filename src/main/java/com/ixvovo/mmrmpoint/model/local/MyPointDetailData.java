/*
 * Row model for a point detail list: each instance is either a section header or a point entry, as
 * chosen by its view type, and carries id, title, amount, datetime text and key/value meta.
 * Getters turn null fields into empty values, and getDatetimeCalendar turns the datetime text into
 * a Calendar.
 */
package com.ixvovo.mmrmpoint.model.local;

import android.content.Context;

import com.ixvovo.mmrmbase.theme.AppManager;
import com.ixvovo.mmrmnetwork.model.KeyValueBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyPointDetailData {

    /**
     * View type values that setViewType expects; header rows use 10, point rows use 12.
     */
    public static final int VIEW_TYPE_SECTION_HEADER = 10;
    public static final int VIEW_TYPE_POINT_DATA = 12;


    /**
     * Marks int parameters meant to hold one of the VIEW_TYPE constants; it declares no elements.
     */
    public @interface PointDetailListViewTypeDef {
    }

    private String id;
    private String title;
    private String amount;
    private String datetime;
    private int viewType;
    private List<KeyValueBean> meta;

    public void setViewType(@PointDetailListViewTypeDef int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public String getId() {
        return (id == null) ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return (title == null) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return (amount == null) ? "" : amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getDatetime() {
        return (datetime == null) ? "" : datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public List<KeyValueBean> getMeta() {
        // When meta is unset, each call returns a new empty list, so items added to it are not
        // kept.
        return (meta == null) ? new ArrayList<KeyValueBean>() : meta;
    }

    public void setMeta(List<KeyValueBean> meta) {
        this.meta = meta;
    }

    /**
     * Parses datetime with the pattern from the themed string resource "point_datetimeformat"; if
     * parsing fails (for example on an empty datetime) the error is swallowed and the calendar
     * keeps the current time.
     */
    public Calendar getDatetimeCalendar(Context context) {
        SimpleDateFormat fromServerUnixDate = new SimpleDateFormat(context.getString(AppManager.getInstance().getStringId("point_datetimeformat")));
        Calendar scheduleDay = Calendar.getInstance();
        try {
            scheduleDay.setTime(fromServerUnixDate.parse(getDatetime()));
        } catch (ParseException e) {
        }
        return scheduleDay;
    }
}
