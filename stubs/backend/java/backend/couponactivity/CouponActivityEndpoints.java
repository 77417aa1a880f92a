package backend.couponactivity;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Json;
import backend.Page;
import backend.Seed;
import backend.coupon.CouponEndpoints;
import backend.member.MemberEndpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * coupon_activity/*: the coupon activities, where members redeem coupons (and vouchers) for free,
 * for points or with a redeem code (seed data backend/couponactivity.json: {@code
 * {"coupon_activities": [{coupon_activity_id, brand_id, title, feature_image, redeem_type,
 * point_condition, external_point_condition, start_datetime, end_datetime, content, meta,
 * coupon_ids, voucher_ids, total_limit, member_limit, redeem_codes}]}}). A start or end datetime
 * written as "+" and an ISO-8601 duration ("+P2D") stands for that long after the data is loaded.
 * <p>
 * An activity is "unopened" before its start, "opening" until its end, "closed" after. A
 * redemption needs an opening activity, stays within the activity's total and per-member limits,
 * pays the chosen point condition out of the member's balance (or uses an unused code of the
 * activity), and puts the activity's coupons into the member's coupons.
 */
public final class CouponActivityEndpoints {
    public static final String COUPON_ACTIVITY_IS_NOT_OPENING = "COUPON_ACTIVITY_IS_NOT_OPENING";
    public static final String COUPON_ACTIVITY_IS_SOLD_OUT = "COUPON_ACTIVITY_IS_SOLD_OUT";
    public static final String COUPON_ACTIVITY_REDEEM_LIMIT = "COUPON_ACTIVITY_REDEEM_LIMIT";
    public static final String COUPON_ACTIVITY_REDEEM_CODE_ERROR = "COUPON_ACTIVITY_REDEEM_CODE_ERROR";
    public static final String COUPON_ACTIVITY_REDEEM_CODE_USED = "COUPON_ACTIVITY_REDEEM_CODE_USED";
    public static final String POINT_CONDITION_IS_NOT_EXIST = "POINT_CONDITION_IS_NOT_EXIST";
    public static final String POINT_IS_NOT_ENOUGH = "POINT_IS_NOT_ENOUGH";

    static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Fields of the full information only, and fields the app never sees. */
    private static final String[] FULL_ONLY = {"content", "meta"};
    private static final String[] INTERNAL = {"total_limit", "member_limit", "redeem_codes"};

    private static final Map<Integer, JsonObject> ACTIVITIES = new LinkedHashMap<>();
    /** Activity id → member number → redemptions. */
    private static final Map<Integer, Map<String, Integer>> REDEEMED = new HashMap<>();
    private static final Set<String> USED_CODES = new LinkedHashSet<>();
    private static int nextTransaction;

    private CouponActivityEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        ACTIVITIES.clear();
        REDEEMED.clear();
        USED_CODES.clear();
        nextTransaction = 1;
        Json.objects(Seed.load("couponactivity"), "coupon_activities").forEach(activity -> {
            Seed.resolveRelativeDatetimes(activity, DATETIME, "start_datetime", "end_datetime");
            ACTIVITIES.put(activity.get("coupon_activity_id").getAsInt(), activity);
        });
        server.register("coupon_activity/brief_coupon_activity_type", call -> briefTypes());
        server.register("coupon_activity/search_coupon_activity", CouponActivityEndpoints::search);
        server.register("coupon_activity/coupon_activity_information", CouponActivityEndpoints::information);
        server.register("coupon_activity/redeem_coupon_activity", CouponActivityEndpoints::redeem);
    }

    /** "unopened", "opening" or "closed" by the activity's dates at the given time. */
    static String status(JsonObject activity, String now) {
        if (now.compareTo(Json.string(activity, "start_datetime")) < 0) {
            return "unopened";
        }
        return now.compareTo(Json.string(activity, "end_datetime")) > 0 ? "closed" : "opening";
    }

    static String now() {
        return LocalDateTime.now().format(DATETIME);
    }

    /** The redeem types of the activities not closed yet; "point" with the points they take. */
    private static synchronized JsonObject briefTypes() {
        String now = now();
        Map<String, JsonObject> types = new LinkedHashMap<>();
        Set<Integer> pointIds = new LinkedHashSet<>();
        Set<Integer> externalPointIds = new LinkedHashSet<>();
        for (JsonObject activity : ACTIVITIES.values()) {
            if (status(activity, now).equals("closed")) {
                continue;
            }
            String type = Json.string(activity, "redeem_type");
            JsonObject bean = new JsonObject();
            bean.addProperty("redeem_type", type);
            types.putIfAbsent(type, bean);
            if (type.equals("point")) {
                Json.objects(activity, "point_condition").forEach(condition -> pointIds.add(condition.get("point_id").getAsInt()));
                Json.objects(activity, "external_point_condition").forEach(condition -> externalPointIds.add(condition.get("point_id").getAsInt()));
            }
        }
        if (types.containsKey("point")) {
            types.get("point").add("point_ids", Json.intArray(new ArrayList<>(pointIds)));
            types.get("point").add("external_point_ids", Json.intArray(new ArrayList<>(externalPointIds)));
        }
        JsonObject results = new JsonObject();
        results.add("brief_coupon_activity_type", Json.array(new ArrayList<>(types.values())));
        return results;
    }

    /**
     * One page of the ids of the activities not closed yet, of the brands and redeem types asked
     * for (all when not given); a "point" activity matches the point filters when one of its
     * conditions takes a point asked for.
     */
    private static synchronized JsonObject search(Call call) {
        String now = now();
        List<Integer> brandIds = call.integers("brand_ids");
        List<String> redeemTypes = call.strings("redeem_types");
        List<Integer> pointIds = call.integers("point_ids");
        List<Integer> externalPointIds = call.integers("external_point_ids");
        List<JsonElement> ids = ACTIVITIES.values().stream()
                .filter(activity -> !status(activity, now).equals("closed"))
                .filter(activity -> brandIds.isEmpty() || brandIds.contains(activity.get("brand_id").getAsInt()))
                .filter(activity -> redeemTypes.isEmpty() || redeemTypes.contains(Json.string(activity, "redeem_type")))
                .filter(activity -> !Json.string(activity, "redeem_type").equals("point") || (pointIds.isEmpty() && externalPointIds.isEmpty())
                        || Json.objects(activity, "point_condition").stream().anyMatch(condition -> pointIds.contains(condition.get("point_id").getAsInt()))
                        || Json.objects(activity, "external_point_condition").stream().anyMatch(condition -> externalPointIds.contains(condition.get("point_id").getAsInt())))
                .map(activity -> activity.get("coupon_activity_id"))
                .collect(Collectors.toList());
        JsonObject page = Page.of("coupon_activity_ids", ids, call.integer("offset", 0));
        page.addProperty("system_datetime", now);
        return page;
    }

    /** The activities asked for with their status now; content and meta with full_info only. */
    private static synchronized JsonObject information(Call call) throws BackendError {
        List<Integer> ids = call.integers("coupon_activity_ids");
        if (ids.isEmpty()) {
            throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Missing parameter: coupon_activity_ids");
        }
        boolean full = call.bool("full_info", false);
        String now = now();
        JsonObject results = new JsonObject();
        results.add("coupon_activity_information", Json.array(ids.stream().distinct().map(ACTIVITIES::get).filter(activity -> activity != null)
                .map(activity -> {
                    JsonObject bean = Json.without(activity, INTERNAL);
                    if (!full) {
                        bean = Json.without(bean, FULL_ONLY);
                    }
                    bean.addProperty("status", status(activity, now));
                    return bean;
                })
                .collect(Collectors.toList())));
        return results;
    }

    private static synchronized JsonObject redeem(Call call) throws BackendError {
        String memberNo = call.memberNo();
        JsonObject activity = ACTIVITIES.get(call.integer("coupon_activity_id", 0));
        if (activity == null) {
            throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such offer.");
        }
        int activityId = activity.get("coupon_activity_id").getAsInt();
        if (!status(activity, now()).equals("opening")) {
            throw new BackendError(COUPON_ACTIVITY_IS_NOT_OPENING, "This offer can't be redeemed now.");
        }
        Map<String, Integer> redeemed = REDEEMED.computeIfAbsent(activityId, id -> new HashMap<>());
        int total = redeemed.values().stream().mapToInt(Integer::intValue).sum();
        if (activity.has("total_limit") && total >= activity.get("total_limit").getAsInt()) {
            throw new BackendError(COUPON_ACTIVITY_IS_SOLD_OUT, "This offer is sold out.");
        }
        int mine = redeemed.getOrDefault(memberNo, 0);
        if (activity.has("member_limit") && mine >= activity.get("member_limit").getAsInt()) {
            throw new BackendError(COUPON_ACTIVITY_REDEEM_LIMIT, "You have redeemed this offer as often as allowed.");
        }
        List<JsonObject> meta = new ArrayList<>();
        switch (Json.string(activity, "redeem_type")) {
            case "point":
                meta.add(keyValue("Paid", pay(call, activity, memberNo)));
                break;
            case "redeem_code":
                String code = call.required("redeem_code");
                if (!containsCode(activity, code)) {
                    throw new BackendError(COUPON_ACTIVITY_REDEEM_CODE_ERROR, "This redeem code is not valid.");
                }
                if (!USED_CODES.add(activityId + "/" + code)) {
                    throw new BackendError(COUPON_ACTIVITY_REDEEM_CODE_USED, "This redeem code has been used.");
                }
                meta.add(keyValue("Redeem code", code));
                break;
            default:
                break;
        }
        redeemed.put(memberNo, mine + 1);
        JsonArray myCouponIds = new JsonArray();
        Json.ints(activity, "coupon_ids").forEach(couponId -> myCouponIds.add(CouponEndpoints.issue(memberNo, couponId)));
        meta.add(0, keyValue("Offer", Json.string(activity, "title")));
        meta.add(0, keyValue("Transaction no.", String.format("CA%08d", nextTransaction++)));
        meta.add(keyValue("Time", now()));
        JsonObject bean = new JsonObject();
        bean.add("my_coupon_ids", myCouponIds);
        bean.add("voucher_ids", activity.has("voucher_ids") ? activity.getAsJsonArray("voucher_ids").deepCopy() : new JsonArray());
        bean.add("meta", Json.array(meta));
        JsonObject results = new JsonObject();
        results.add("redeem_coupon_activity", bean);
        return results;
    }

    /**
     * Takes the amount of the chosen point condition (point_id among point_condition or
     * external_point_id among external_point_condition) out of the member's balance; answers what
     * was paid.
     */
    private static String pay(Call call, JsonObject activity, String memberNo) throws BackendError {
        boolean external = call.integer("external_point_id", 0) > 0;
        int pointId = external ? call.integer("external_point_id", 0) : call.integer("point_id", 0);
        JsonObject condition = Json.objects(activity, external ? "external_point_condition" : "point_condition").stream()
                .filter(candidate -> candidate.get("point_id").getAsInt() == pointId)
                .findFirst()
                .orElseThrow(() -> new BackendError(POINT_CONDITION_IS_NOT_EXIST, "This offer can't be paid with these points."));
        int amount = condition.get("amount").getAsInt();
        if (MemberEndpoints.changePoint(memberNo, pointId, -amount, Json.string(activity, "title")) < 0) {
            throw new BackendError(POINT_IS_NOT_ENOUGH, "You don't have enough points.");
        }
        return amount + " " + pointTitle(pointId);
    }

    private static boolean containsCode(JsonObject activity, String code) {
        if (!activity.has("redeem_codes")) {
            return false;
        }
        for (JsonElement element : activity.getAsJsonArray("redeem_codes")) {
            if (element.getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** The title of the point in the point seed data, or "points". */
    static String pointTitle(int pointId) {
        return Json.objects(Seed.load("point"), "points").stream()
                .filter(point -> point.get("point_id").getAsInt() == pointId)
                .map(point -> Json.string(point, "title"))
                .findFirst().orElse("points");
    }

    static JsonObject keyValue(String key, String value) {
        JsonObject keyValue = new JsonObject();
        keyValue.addProperty("key", key);
        keyValue.addProperty("value", value);
        return keyValue;
    }
}
