package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers over the seed data's JSON.
 */
public final class Json {

    private Json() {
    }

    /** The objects of an array field (empty when absent). */
    public static List<JsonObject> objects(JsonObject parent, String field) {
        List<JsonObject> list = new ArrayList<>();
        if (parent.has(field) && parent.get(field).isJsonArray()) {
            for (JsonElement element : parent.getAsJsonArray(field)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /** The ints of an array field (empty when absent). */
    public static List<Integer> ints(JsonObject parent, String field) {
        List<Integer> list = new ArrayList<>();
        if (parent.has(field) && parent.get(field).isJsonArray()) {
            for (JsonElement element : parent.getAsJsonArray(field)) {
                list.add(element.getAsInt());
            }
        }
        return list;
    }

    public static String string(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : "";
    }

    /** A copy of the object without the fields. */
    public static JsonObject without(JsonObject object, String... fields) {
        JsonObject copy = object.deepCopy();
        for (String field : fields) {
            copy.remove(field);
        }
        return copy;
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    public static JsonArray intArray(List<Integer> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
