/*
 * Holds one notification entry, stamped in the constructor with the current local time as
 * yyyy/MM/dd HH:mm:ss text, so the timestamp records when this object was created. Getters map
 * null to an empty string. getImageUrl returns the message field and getDebugInfo returns the
 * method field.
 */
package app.debugtool.model.entity;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NotificationItem {

    private String title;
    private String url;
    private String method;
    private String message;
    private String timestamp;

    public NotificationItem(String title, String url, String method, String message) {
        this.title = title;
        this.url = url;
        this.method = method;
        this.message = message;
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        this.timestamp = dateFormatter.format(Calendar.getInstance().getTime());
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public String getImageUrl() {
        return message == null ? "" : message;
    }

    public String getDebugInfo() {
        return method == null ? "" : method;
    }

    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * A null link and an empty link both count as absent, since the getter maps null to empty.
     */
    public boolean hasDebugInfo() {
        return !TextUtils.isEmpty(getDebugInfo());
    }

    /**
     * True when the message is non-empty, since getImageUrl returns the message field.
     */
    public boolean hasImage() {
        return !TextUtils.isEmpty(getImageUrl());
    }
}
