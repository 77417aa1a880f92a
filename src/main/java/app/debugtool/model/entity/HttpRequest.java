/*
 * Holds one captured HTTP request as strings, and every string getter returns an empty string in
 * place of null, so callers need no null checks. Headers are kept only as JSON text. setHeaders
 * serializes the list with HTML escaping turned off, so characters such as < or = stay literal in
 * the stored text. getHeaders parses that text into a new list on each call. Editing a returned
 * header list therefore changes nothing stored until that list is passed back to setHeaders.
 */
package app.debugtool.model.entity;

import com.google.gson.GsonBuilder;

import app.helper.AndroidUtils;

import java.util.List;

public class HttpRequest {

    private String headersJson;

    private String contentType;

    private String body;

    private String url;

    private String host;

    private String path;

    private String method;


    public String getContentType() {
        return contentType == null ? "" : contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setHeaders(List<HttpHeader> headers) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        this.headersJson = gsonBuilder.create().toJson(headers);
    }

    public List<HttpHeader> getHeaders() {
        return AndroidUtils.parseList(getHeadersJson(), HttpHeader.class);
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHost() {
        return host == null ? "" : host;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method == null ? "" : method;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body == null ? "" : body;
    }

    public void setHeadersJson(String headersJson) {
        this.headersJson = headersJson;
    }

    public String getHeadersJson() {
        return headersJson == null ? "" : headersJson;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }
}
