package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One decoded request to the backend stand-in: its path, headers and the request bean that the
 * app signed. A bean of the app's BaseParameterBody is {@code {"params": {...},
 * "member_access_token": "..."}}; params() holds the fields of the inner object and the other
 * fields of the bean (so the token too), a flat bean's fields as they are.
 */
public class Call {
    private final String path;
    private final Map<String, String> headers;
    private final JsonObject bean;
    private final JsonObject params;
    private String message = "";

    public Call(String path, Map<String, String> headers, JsonObject bean) {
        this.path = path;
        this.headers = headers;
        this.bean = bean;
        this.params = new JsonObject();
        bean.entrySet().forEach(entry -> {
            if (!entry.getKey().equals("params") || !entry.getValue().isJsonObject()) {
                params.add(entry.getKey(), entry.getValue());
            }
        });
        if (bean.has("params") && bean.get("params").isJsonObject()) {
            bean.getAsJsonObject("params").entrySet().forEach(entry -> params.add(entry.getKey(), entry.getValue()));
        }
    }

    public String path() {
        return path;
    }

    /** Header value by lower-case name, or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /** The whole request bean. */
    public JsonObject bean() {
        return bean;
    }

    public JsonObject params() {
        return params;
    }

    /** The rm of a successful answer ("" unless the endpoint sets one, e.g. "Your profile has been updated."). */
    public void setMessage(String message) {
        this.message = message;
    }

    public String message() {
        return message;
    }

    /** The member access token the request carries, or null. */
    public String accessToken() {
        return string("member_access_token");
    }

    /** The member number of the member whose token the request carries (see Accounts). */
    public String memberNo() throws BackendError {
        return Accounts.memberNo(this);
    }

    /** A string parameter, or null when absent. */
    public String string(String name) {
        return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsString() : null;
    }

    /** An int parameter, or the fallback when absent. */
    public int integer(String name, int fallback) {
        return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsInt() : fallback;
    }

    /** A boolean parameter, or the fallback when absent. */
    public boolean bool(String name, boolean fallback) {
        return params.has(name) && !params.get(name).isJsonNull() ? params.get(name).getAsBoolean() : fallback;
    }

    /** A list parameter as ints (a single number counts as a list of one); empty when absent. */
    public List<Integer> integers(String name) {
        List<Integer> values = new ArrayList<>();
        for (JsonElement element : elements(name)) {
            values.add(element.getAsInt());
        }
        return values;
    }

    /** A list parameter as strings (a single value counts as a list of one); empty when absent. */
    public List<String> strings(String name) {
        List<String> values = new ArrayList<>();
        for (JsonElement element : elements(name)) {
            values.add(element.getAsString());
        }
        return values;
    }

    private JsonArray elements(String name) {
        if (!params.has(name) || params.get(name).isJsonNull()) {
            return new JsonArray();
        }
        JsonElement value = params.get(name);
        if (value.isJsonArray()) {
            return value.getAsJsonArray();
        }
        JsonArray single = new JsonArray();
        single.add(value);
        return single;
    }

    /** A required string parameter; PARAMETER_IS_REQUIRED when absent or empty. */
    public String required(String name) throws BackendError {
        String value = string(name);
        if (value == null || value.isEmpty()) {
            throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Missing parameter: " + name);
        }
        return value;
    }
}
