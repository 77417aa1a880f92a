/*
 * Holds the outcome of one HTTP exchange: a status code, headers and body, or an error message for
 * a failed call. hasError is true exactly when the error message is non-empty, and the string
 * getters return an empty string for null. Headers make the same JSON round trip as in the
 * request: they are serialized with HTML escaping off and parsed afresh by getHeaders. timestamp
 * and duration are plain longs that read 0 until set.
 */
package app.debugtool.model.entity;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;

import app.helper.AndroidUtils;

import java.util.List;

public class HttpResponse {

    private String errorMessage;

    /**
     * Kept as text, and TransactionViewModel treats an empty value as meaning no response was
     * received, so it shows the error message instead of a body.
     */
    private String statusCode;

    private String headersJson;

    private String body;

    private long timestamp;

    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setHeaders(List<HttpHeader> headers) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        this.headersJson = gsonBuilder.create().toJson(headers);
    }

    public String getErrorMessage() {
        return errorMessage == null ? "" : errorMessage;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<HttpHeader> getHeaders() {
        return AndroidUtils.parseList(getHeadersJson(), HttpHeader.class);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setHeadersJson(String headersJson) {
        this.headersJson = headersJson;
    }

    public String getBody() {
        return body == null ? "" : body;
    }

    public String getStatusCode() {
        return statusCode == null ? "" : statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getHeadersJson() {
        return headersJson == null ? "" : headersJson;
    }

    public boolean hasError() {
        return !TextUtils.isEmpty(getErrorMessage());
    }

}
