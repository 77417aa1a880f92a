package backend.point;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Json;
import backend.Page;
import backend.Seed;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * point/*: the kinds of points (the app's own and external ones) and each member's point history
 * and points due to expire (seed data backend/point.json: {@code {"points": [{point_id, external,
 * title, content, meta, ...}], "history": [{member_no, point_id, transaction_id,
 * transaction_type, datetime, amount, meta}], "expiring": [{member_no, point_id, amount,
 * datetime}]}}). Members see their own records only.
 */
public final class PointEndpoints {

    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Fields of the full information only. */
    private static final String[] FULL_ONLY = {"content", "meta"};

    private static final Map<Integer, JsonObject> POINTS = new LinkedHashMap<>();
    private static List<JsonObject> history = List.of();
    private static List<JsonObject> expiring = List.of();

    private PointEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        JsonObject seed = Seed.load("point");
        POINTS.clear();
        Json.objects(seed, "points").forEach(point -> POINTS.put(point.get("point_id").getAsInt(), point));
        history = Json.objects(seed, "history");
        expiring = Json.objects(seed, "expiring");
        server.register("point/point_information", call -> information(call, false));
        server.register("point/external_point_information", call -> information(call, true));
        server.register("point/point_history", PointEndpoints::pointHistory);
        server.register("point/point_due_to_expire", PointEndpoints::dueToExpire);
    }

    /** The points asked for (all of the kind when none), the content and meta only with full_info. */
    private static JsonObject information(Call call, boolean external) {
        List<Integer> ids = call.integers("point_id");
        boolean full = call.bool("full_info", false);
        JsonObject results = new JsonObject();
        results.add("point_information", Json.array(POINTS.values().stream()
                .filter(point -> (point.has("external") && point.get("external").getAsBoolean()) == external)
                .filter(point -> ids.isEmpty() || ids.contains(point.get("point_id").getAsInt()))
                .map(point -> full ? Json.without(point, "external") : Json.without(Json.without(point, FULL_ONLY), "external"))
                .collect(Collectors.toList())));
        return results;
    }

    /**
     * The member's point changes, newest first: of one point when point_id is set, gains only
     * ("positive") or uses only ("negative") when value_type says so, between the query times when
     * given; one page from the offset.
     */
    private static synchronized JsonObject pointHistory(Call call) throws BackendError {
        String memberNo = call.memberNo();
        int pointId = call.integer("point_id", 0);
        String valueType = call.string("value_type");
        String start = call.string("query_start_datetime");
        String end = call.string("query_end_datetime");
        List<JsonObject> list = history.stream()
                .filter(entry -> Json.string(entry, "member_no").equals(memberNo))
                .filter(entry -> pointId <= 0 || entry.get("point_id").getAsInt() == pointId)
                .filter(entry -> !"positive".equals(valueType) || entry.get("amount").getAsInt() > 0)
                .filter(entry -> !"negative".equals(valueType) || entry.get("amount").getAsInt() < 0)
                .filter(entry -> start == null || start.isEmpty() || Json.string(entry, "datetime").compareTo(start) >= 0)
                .filter(entry -> end == null || end.isEmpty() || Json.string(entry, "datetime").compareTo(end) <= 0)
                .sorted(Comparator.comparing((JsonObject entry) -> Json.string(entry, "datetime")).reversed())
                .map(entry -> Json.without(entry, "member_no", "point_id"))
                .collect(Collectors.toList());
        return Page.of("point_history", list, call.integer("offset", 0));
    }

    /**
     * Records a change of the member's balance (made by MemberEndpoints.changePoint) as a history
     * entry dated now: a gain as "normal", a use as "redeem", the reason in its meta.
     */
    public static synchronized void record(String memberNo, int pointId, int amount, String reason) {
        JsonObject entry = new JsonObject();
        entry.addProperty("member_no", memberNo);
        entry.addProperty("point_id", pointId);
        entry.addProperty("transaction_id", history.stream().mapToInt(old -> old.get("transaction_id").getAsInt()).max().orElse(0) + 1);
        entry.addProperty("transaction_type", amount < 0 ? "redeem" : "normal");
        entry.addProperty("datetime", LocalDateTime.now().format(DATETIME));
        entry.addProperty("amount", String.valueOf(amount));
        JsonObject meta = new JsonObject();
        meta.addProperty("key", "Reason");
        meta.addProperty("value", reason);
        entry.add("meta", Json.array(List.of(meta)));
        history.add(entry);
    }

    /** The member's points of the point that have not expired yet, soonest first. */
    private static JsonObject dueToExpire(Call call) throws BackendError {
        String memberNo = call.memberNo();
        int pointId = call.integer("point_id", 0);
        String now = LocalDateTime.now().format(DATETIME);
        JsonObject results = new JsonObject();
        results.add("point_due_to_expire", Json.array(expiring.stream()
                .filter(entry -> Json.string(entry, "member_no").equals(memberNo) && entry.get("point_id").getAsInt() == pointId)
                .filter(entry -> Json.string(entry, "datetime").compareTo(now) > 0)
                .sorted(Comparator.comparing(entry -> Json.string(entry, "datetime")))
                .map(entry -> Json.without(entry, "member_no", "point_id"))
                .collect(Collectors.toList())));
        return results;
    }
}
