/*
 * Holds one header name and value pair, and both getters return an empty string in place of null.
 */
package app.debugtool.model.entity;

public class HttpHeader {
    private String name;
    private String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public String getValue() {
        return value == null ? "" : value;
    }
}
