package backend.brand;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Json;
import backend.Seed;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * brand/*: the brands (seed data backend/brand.json: {@code {"brands": [{brand_id, brand_code,
 * sort, title, ...}]}}). search_brand lists the brand ids in display order (sort); brand_information
 * answers the brands asked for, the content, links and book only with full_info.
 */
public final class BrandEndpoints {

    /** Fields of the full information only. */
    private static final String[] FULL_ONLY = {"content", "link_block", "brand_book_id"};

    private static final Map<Integer, JsonObject> BRANDS = new LinkedHashMap<>();

    private BrandEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        BRANDS.clear();
        Json.objects(Seed.load("brand"), "brands").forEach(brand -> BRANDS.put(brand.get("brand_id").getAsInt(), brand));
        server.register("brand/search_brand", call -> {
            JsonObject results = new JsonObject();
            results.add("brand_ids", Json.intArray(BRANDS.values().stream()
                    .sorted(Comparator.comparingInt(brand -> brand.get("sort").getAsInt()))
                    .map(brand -> brand.get("brand_id").getAsInt()).toList()));
            return results;
        });
        server.register("brand/brand_information", BrandEndpoints::brandInformation);
    }

    /** The brand with the id, or null. */
    public static JsonObject brand(int brandId) {
        return BRANDS.get(brandId);
    }

    private static JsonObject brandInformation(Call call) throws BackendError {
        List<Integer> ids = call.integers("brand_ids");
        if (ids.isEmpty()) {
            throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Missing parameter: brand_ids");
        }
        boolean full = call.bool("full_info", false);
        JsonArray brands = new JsonArray();
        ids.stream().distinct().map(BRANDS::get).filter(brand -> brand != null)
                .forEach(brand -> brands.add(full ? brand.deepCopy() : Json.without(brand, FULL_ONLY)));
        JsonObject results = new JsonObject();
        results.add("brand_information", brands);
        return results;
    }
}
