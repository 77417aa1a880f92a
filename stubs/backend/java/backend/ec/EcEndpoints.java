package backend.ec;

import backend.BackendServer;
import backend.Json;
import backend.Seed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The EC site's API (string resource {@code ec_api_url}, served by the same stand-in under
 * "ec/"): cms/product_category lists the product categories (seed data backend/ec.json:
 * {@code {"categories": [{order, title, url, image}]}}) in display order.
 */
public final class EcEndpoints {

    private static final List<JsonObject> CATEGORIES = new ArrayList<>();

    private EcEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        CATEGORIES.clear();
        CATEGORIES.addAll(Json.objects(Seed.load("ec"), "categories"));
        server.register("ec/cms/product_category", call -> {
            JsonArray categories = new JsonArray();
            CATEGORIES.stream()
                    .sorted(Comparator.comparingInt(category -> category.get("order").getAsInt()))
                    .forEach(category -> categories.add(category.deepCopy()));
            JsonObject results = new JsonObject();
            results.add("category", categories);
            return results;
        });
    }
}
