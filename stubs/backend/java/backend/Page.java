package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * One page of a list answer: PAGE_SIZE items from the offset, under the list's field, and
 * {@code next}, the offset of the following page, or the requested offset itself when there is
 * none (the app stops when next is not above its offset).
 */
public final class Page {
    public static final int PAGE_SIZE = 20;

    private Page() {
    }

    public static JsonObject of(String field, List<? extends JsonElement> items, int offset) {
        int from = Math.max(0, Math.min(offset, items.size()));
        int to = Math.min(items.size(), from + PAGE_SIZE);
        JsonArray page = new JsonArray();
        items.subList(from, to).forEach(page::add);
        JsonObject results = new JsonObject();
        results.add(field, page);
        results.addProperty("next", to < items.size() ? to : offset);
        return results;
    }
}
