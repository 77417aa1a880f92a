/*
 * Flattens one HttpTransaction into the display values of a list row, copying them once in the
 * constructor, so later changes to the transaction do not show here. Missing request or response
 * parts read as empty strings through the transaction's null-safe getters. The time is the
 * response timestamp formatted as yyyy/MM/dd HH:mm:ss in the device time zone. A timestamp of 0
 * shows as the epoch start in that zone. The duration is a string resource filled with the
 * response duration as its format argument.
 */
package app.debugtool.model.entity;

import android.content.Context;

import app.debugtool.StringIds;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TransactionSummary {

    private int id;
    private String host;
    private String path;
    private String method;
    private String statusCode;
    private String time;
    private String duration;
    private boolean hasError;

    public TransactionSummary(Context context, HttpTransaction httpTransaction) {
        this.id = httpTransaction.getId();
        this.host = httpTransaction.getRequest().getHost();
        this.path = httpTransaction.getRequest().getPath();
        this.method = httpTransaction.getRequest().getMethod();
        this.statusCode = httpTransaction.getResponse().getStatusCode();
        this.hasError = httpTransaction.getResponse().hasError();

        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        date.setTime(httpTransaction.getResponse().getTimestamp());
        this.time = dateFormatter.format(date);
        this.duration = context.getString(StringIds.debugtool_http_transaction_duration_unit, httpTransaction.getResponse().getDuration());
    }

    public String getDuration() {
        return duration == null ? "" : duration;
    }

    public String getHost() {
        return host == null ? "" : host;
    }

    public int getId() {
        return id;
    }

    public String getMethod() {
        return method == null ? "" : method;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public String getStatusCode() {
        return statusCode == null ? "" : statusCode;
    }

    public boolean hasError() {
        return hasError;
    }
}
