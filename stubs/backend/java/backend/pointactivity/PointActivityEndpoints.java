package backend.pointactivity;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Json;
import backend.Page;
import backend.Seed;
import backend.member.MemberEndpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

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
 * point_activity/*: the point activities, where members obtain points, for free or with a redeem
 * code (seed data backend/pointactivity.json: {@code {"point_activities": [{point_activity_id,
 * brand_id, title, feature_image, redeem_type, obtain_points, start_datetime, end_datetime,
 * content, meta, total_limit, member_limit, redeem_codes}]}}). A start or end datetime written as
 * "+" and an ISO-8601 duration ("+P2D") stands for that long after the data is loaded.
 * <p>
 * An activity is "unopened" before its start, "opening" until its end, "closed" after. A
 * redemption needs an opening activity, stays within the total and per-member limits (and uses an
 * unused code of the activity), and adds the activity's points to the member's balances.
 */
public final class PointActivityEndpoints {
    public static final String POINT_ACTIVITY_IS_NOT_OPENING = "POINT_ACTIVITY_IS_NOT_OPENING";
    public static final String POINT_ACTIVITY_IS_SOLD_OUT = "POINT_ACTIVITY_IS_SOLD_OUT";
    public static final String POINT_ACTIVITY_REDEEM_LIMIT = "POINT_ACTIVITY_REDEEM_LIMIT";
    public static final String POINT_ACTIVITY_REDEEM_CODE_ERROR = "POINT_ACTIVITY_REDEEM_CODE_ERROR";
    public static final String POINT_ACTIVITY_REDEEM_CODE_USED = "POINT_ACTIVITY_REDEEM_CODE_USED";

    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] FULL_ONLY = {"content", "meta"};
    private static final String[] INTERNAL = {"total_limit", "member_limit", "redeem_codes"};

    private static final Map<Integer, JsonObject> ACTIVITIES = new LinkedHashMap<>();
    /** Activity id → member number → redemptions. */
    private static final Map<Integer, Map<String, Integer>> REDEEMED = new HashMap<>();
    private static final Set<String> USED_CODES = new LinkedHashSet<>();
    private static int nextTransaction;

    private PointActivityEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        ACTIVITIES.clear();
        REDEEMED.clear();
        USED_CODES.clear();
        nextTransaction = 1;
        Json.objects(Seed.load("pointactivity"), "point_activities").forEach(activity -> {
            Seed.resolveRelativeDatetimes(activity, DATETIME, "start_datetime", "end_datetime");
            ACTIVITIES.put(activity.get("point_activity_id").getAsInt(), activity);
        });
        server.register("point_activity/brief_point_activity_type", call -> briefTypes());
        server.register("point_activity/search_point_activity", PointActivityEndpoints::search);
        server.register("point_activity/point_activity_information", PointActivityEndpoints::information);
        server.register("point_activity/redeem_point_activity", PointActivityEndpoints::redeem);
    }

    private static String status(JsonObject activity, String now) {
        if (now.compareTo(Json.string(activity, "start_datetime")) < 0) {
            return "unopened";
        }
        return now.compareTo(Json.string(activity, "end_datetime")) > 0 ? "closed" : "opening";
    }

    private static String now() {
        return LocalDateTime.now().format(DATETIME);
    }

    /** The redeem types of the activities not closed yet. */
    private static synchronized JsonObject briefTypes() {
        String now = now();
        Set<String> types = new LinkedHashSet<>();
        ACTIVITIES.values().stream()
                .filter(activity -> !status(activity, now).equals("closed"))
                .forEach(activity -> types.add(Json.string(activity, "redeem_type")));
        List<JsonObject> beans = new ArrayList<>();
        types.forEach(type -> {
            JsonObject bean = new JsonObject();
            bean.addProperty("redeem_type", type);
            beans.add(bean);
        });
        JsonObject results = new JsonObject();
        results.add("brief_point_activity_type", Json.array(beans));
        return results;
    }

    /** One page of the ids of the activities not closed yet, of the brands and redeem types asked for. */
    private static synchronized JsonObject search(Call call) {
        String now = now();
        List<Integer> brandIds = call.integers("brand_ids");
        List<String> redeemTypes = call.strings("redeem_types");
        List<JsonElement> ids = ACTIVITIES.values().stream()
                .filter(activity -> !status(activity, now).equals("closed"))
                .filter(activity -> brandIds.isEmpty() || brandIds.contains(activity.get("brand_id").getAsInt()))
                .filter(activity -> redeemTypes.isEmpty() || redeemTypes.contains(Json.string(activity, "redeem_type")))
                .map(activity -> activity.get("point_activity_id"))
                .collect(Collectors.toList());
        JsonObject page = Page.of("point_activity_ids", ids, call.integer("offset", 0));
        page.addProperty("system_datetime", now);
        return page;
    }

    /** The activities asked for with their status now; content and meta with full_info only. */
    private static synchronized JsonObject information(Call call) throws BackendError {
        List<Integer> ids = call.integers("point_activity_ids");
        if (ids.isEmpty()) {
            throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Missing parameter: point_activity_ids");
        }
        boolean full = call.bool("full_info", false);
        String now = now();
        JsonObject results = new JsonObject();
        results.add("point_activity_information", Json.array(ids.stream().distinct().map(ACTIVITIES::get).filter(activity -> activity != null)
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
        JsonObject activity = ACTIVITIES.get(call.integer("point_activity_id", 0));
        if (activity == null) {
            throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such point activity.");
        }
        int activityId = activity.get("point_activity_id").getAsInt();
        if (!status(activity, now()).equals("opening")) {
            throw new BackendError(POINT_ACTIVITY_IS_NOT_OPENING, "This point activity can't be redeemed now.");
        }
        Map<String, Integer> redeemed = REDEEMED.computeIfAbsent(activityId, id -> new HashMap<>());
        if (activity.has("total_limit") && redeemed.values().stream().mapToInt(Integer::intValue).sum() >= activity.get("total_limit").getAsInt()) {
            throw new BackendError(POINT_ACTIVITY_IS_SOLD_OUT, "This point activity is all given out.");
        }
        int mine = redeemed.getOrDefault(memberNo, 0);
        if (activity.has("member_limit") && mine >= activity.get("member_limit").getAsInt()) {
            throw new BackendError(POINT_ACTIVITY_REDEEM_LIMIT, "You have redeemed this point activity as often as allowed.");
        }
        List<JsonObject> meta = new ArrayList<>();
        meta.add(keyValue("Transaction no.", ""));
        meta.add(keyValue("Activity", Json.string(activity, "title")));
        if (Json.string(activity, "redeem_type").equals("redeem_code")) {
            String code = call.required("redeem_code");
            boolean known = activity.has("redeem_codes") && activity.getAsJsonArray("redeem_codes").contains(new JsonPrimitive(code));
            if (!known) {
                throw new BackendError(POINT_ACTIVITY_REDEEM_CODE_ERROR, "This redeem code is not valid.");
            }
            if (!USED_CODES.add(activityId + "/" + code)) {
                throw new BackendError(POINT_ACTIVITY_REDEEM_CODE_USED, "This redeem code has been used.");
            }
            meta.add(keyValue("Redeem code", code));
        }
        redeemed.put(memberNo, mine + 1);
        for (JsonObject obtain : Json.objects(activity, "obtain_points")) {
            int pointId = obtain.get("point_id").getAsInt();
            int amount = obtain.get("amount").getAsInt();
            MemberEndpoints.changePoint(memberNo, pointId, amount, Json.string(activity, "title"));
            meta.add(keyValue("Obtained", amount + " " + pointTitle(pointId)));
        }
        meta.set(0, keyValue("Transaction no.", String.format("PA%08d", nextTransaction++)));
        meta.add(keyValue("Time", now()));
        JsonObject bean = new JsonObject();
        bean.add("obtain_points", activity.has("obtain_points") ? activity.getAsJsonArray("obtain_points").deepCopy() : new JsonArray());
        bean.add("meta", Json.array(meta));
        JsonObject results = new JsonObject();
        results.add("redeem_point_activity", bean);
        return results;
    }

    private static String pointTitle(int pointId) {
        return Json.objects(Seed.load("point"), "points").stream()
                .filter(point -> point.get("point_id").getAsInt() == pointId)
                .map(point -> Json.string(point, "title"))
                .findFirst().orElse("points");
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject keyValue = new JsonObject();
        keyValue.addProperty("key", key);
        keyValue.addProperty("value", value);
        return keyValue;
    }
}
