package backend.store;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Json;
import backend.Page;
import backend.Seed;
import backend.coupon.CouponEndpoints;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * store/*: the stores, their category tree and where coupons, vouchers and privileges can be used
 * (seed data backend/store.json: {@code {"stores": [{store_id, code, brand_id, title, city,
 * district, address, ...}], "categories": [{id, code, title, parent_category_id, store_ids}],
 * "voucher_available": {id: rule}, "privilege_available": {id: rule}}}, a rule being
 * {@code {all_brands_avaliable, brand_ids, store_ids}}; a coupon's rule is its own definition in
 * backend/coupon.json).
 */
public final class StoreEndpoints {

    /** Fields of the full information ("all") only. */
    private static final String[] FULL_ONLY = {"content", "images", "store_book_id", "store_menu_id"};

    private static final Map<Integer, JsonObject> STORES = new LinkedHashMap<>();
    private static final List<JsonObject> CATEGORIES = new ArrayList<>();
    private static JsonObject voucherAvailable = new JsonObject();
    private static JsonObject privilegeAvailable = new JsonObject();

    private StoreEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        JsonObject seed = Seed.load("store");
        STORES.clear();
        CATEGORIES.clear();
        Json.objects(seed, "stores").forEach(store -> STORES.put(store.get("store_id").getAsInt(), store));
        CATEGORIES.addAll(Json.objects(seed, "categories"));
        voucherAvailable = seed.has("voucher_available") ? seed.getAsJsonObject("voucher_available") : new JsonObject();
        privilegeAvailable = seed.has("privilege_available") ? seed.getAsJsonObject("privilege_available") : new JsonObject();
        server.register("store/search_store", StoreEndpoints::searchStore);
        server.register("store/store_information", StoreEndpoints::storeInformation);
        server.register("store/category", StoreEndpoints::category);
        server.register("store/search_coupon_available_store",
                call -> available(CouponEndpoints.coupon(call.integer("coupon_id", 0))));
        server.register("store/search_voucher_available_store",
                call -> available(rule(voucherAvailable, call.integer("coupon_id", 0))));
        server.register("store/search_privilege_available_store",
                call -> available(rule(privilegeAvailable, call.integer("coupon_id", 0))));
    }

    /** The store with the code, or null. */
    public static JsonObject storeByCode(String code) {
        return STORES.values().stream().filter(store -> Json.string(store, "code").equals(code)).findFirst().orElse(null);
    }

    /** Whether the coupon (or voucher, privilege) rule lets the store accept it. */
    public static boolean accepts(JsonObject rule, JsonObject store) {
        if (rule.has("all_brands_avaliable") && rule.get("all_brands_avaliable").getAsBoolean()) {
            return true;
        }
        int storeId = store.get("store_id").getAsInt();
        return Json.ints(rule, "brand_ids").contains(store.get("brand_id").getAsInt())
                || Json.ints(rule, "store_ids").contains(storeId);
    }

    /**
     * The stores of the brands asked for (all when none), in the city and district asked for, whose
     * title or address holds the keyword; by store id, one page from the offset.
     */
    private static JsonObject searchStore(Call call) {
        List<Integer> brandIds = call.integers("brand_ids");
        String city = call.string("city");
        String district = call.string("district");
        String keyword = call.string("keyword");
        List<JsonPrimitive> ids = STORES.values().stream()
                .filter(store -> brandIds.isEmpty() || brandIds.contains(store.get("brand_id").getAsInt()))
                .filter(store -> city == null || city.isEmpty() || Json.string(store, "city").equals(city))
                .filter(store -> district == null || district.isEmpty() || Json.string(store, "district").equals(district))
                .filter(store -> keyword == null || keyword.isEmpty() || contains(store, keyword))
                .map(store -> new JsonPrimitive(store.get("store_id").getAsInt()))
                .collect(Collectors.toList());
        return Page.of("store_ids", ids, call.integer("offset", 0));
    }

    private static boolean contains(JsonObject store, String keyword) {
        String needle = keyword.toLowerCase(Locale.ROOT);
        return Json.string(store, "title").toLowerCase(Locale.ROOT).contains(needle)
                || Json.string(store, "address").toLowerCase(Locale.ROOT).contains(needle);
    }

    private static JsonObject storeInformation(Call call) throws BackendError {
        List<Integer> ids = call.integers("store_ids");
        if (ids.isEmpty()) {
            throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Missing parameter: store_ids");
        }
        boolean full = "all".equals(call.string("query_info"));
        JsonObject results = new JsonObject();
        results.add("store_information", Json.array(ids.stream().distinct().map(STORES::get).filter(store -> store != null)
                .map(store -> full ? store.deepCopy() : Json.without(store, FULL_ONLY)).collect(Collectors.toList())));
        return results;
    }

    /** The category tree; with a brand id above 0 each category lists that brand's stores only. */
    private static JsonObject category(Call call) {
        int brandId = call.integer("brand_id", 0);
        JsonObject results = new JsonObject();
        results.add("store_category", Json.array(CATEGORIES.stream().map(category -> {
            JsonObject copy = category.deepCopy();
            copy.add("store_ids", Json.intArray(Json.ints(category, "store_ids").stream()
                    .filter(id -> STORES.containsKey(id) && (brandId <= 0 || STORES.get(id).get("brand_id").getAsInt() == brandId))
                    .collect(Collectors.toList())));
            return copy;
        }).collect(Collectors.toList())));
        return results;
    }

    private static JsonObject rule(JsonObject rules, int id) {
        return rules.has(String.valueOf(id)) ? rules.getAsJsonObject(String.valueOf(id)) : null;
    }

    private static JsonObject available(JsonObject rule) throws BackendError {
        if (rule == null) {
            throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such coupon.");
        }
        JsonObject results = new JsonObject();
        results.addProperty("all_brands_avaliable", rule.has("all_brands_avaliable") && rule.get("all_brands_avaliable").getAsBoolean());
        results.add("store_ids", Json.intArray(STORES.values().stream().filter(store -> accepts(rule, store))
                .map(store -> store.get("store_id").getAsInt()).collect(Collectors.toList())));
        return results;
    }
}
