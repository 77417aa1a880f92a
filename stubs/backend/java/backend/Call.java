package backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * One decoded request to the backend stand-in: its path, headers and parameters.
 */
public class Call {
    private final String path;
    private final Map<String, String> headers;
    private final JsonObject params;

    public Call(String path, Map<String, String> headers, JsonObject params) {
        this.path = path;
        this.headers = headers;
        this.params = params;
    }

    public String path() {
        return path;
    }

    /** Header value by lower-case name, or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    public JsonObject params() {
        return params;
    }

    /** A string parameter, or null when absent. */
    public String string(String name) {
        return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsString() : null;
    }

    /** An int parameter, or the fallback when absent. */
    public int integer(String name, int fallback) {
        return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsInt() : fallback;
    }
}
