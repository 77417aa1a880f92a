/*
 * Pairs a request with its response under an integer id. The getters never return null: a missing
 * part is replaced by a new, empty object on each call, so values set on that object are lost
 * unless it is passed to the matching setter.
 */
package app.debugtool.model.entity;

public class HttpTransaction {
    private int id;

    private HttpRequest request;

    private HttpResponse response;

    public HttpTransaction() {
    }

    public HttpTransaction(HttpRequest request, HttpResponse response) {
        this.request = request;
        this.response = response;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRequest(HttpRequest request) {
        this.request = request;
    }

    public void setResponse(HttpResponse response) {
        this.response = response;
    }

    public HttpRequest getRequest() {
        return request == null ? new HttpRequest() : request;
    }

    public HttpResponse getResponse() {
        return response == null ? new HttpResponse() : response;
    }
}
