package backend.coupon;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Json;
import backend.Page;
import backend.Seed;
import backend.brand.BrandEndpoints;
import backend.member.MemberEndpoints;
import backend.store.StoreEndpoints;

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
 * coupon/*: the coupons and the coupons each member holds (seed data backend/coupon.json:
 * {@code {"coupons": [{coupon_id, title, brand_ids, all_brands_avaliable, store_ids, total,
 * duration, can_transfer, external_meta, content, ...}], "my_coupons": [{my_coupon_id, member_no,
 * coupon_id, coupon_no, status, amount, start_datetime, end_datetime}]}}).
 * <p>
 * A held coupon is "available" between its start and end, "notyet" before, "expired" after;
 * redeeming uses up its amount (then "redeemed"), a transfer hands it to another member
 * ("transferred" for the giver). Members see and change their own coupons only.
 */
public final class CouponEndpoints {
    public static final String COUPON_IS_NOT_AVAILABLE = "COUPON_IS_NOT_AVAILABLE";
    public static final String STORE_IS_NOT_AVAILABLE = "STORE_IS_NOT_AVAILABLE";
    public static final String ACCOUNT_IS_NOT_EXIST = "ACCOUNT_IS_NOT_EXIST";
    public static final String COUPON_CAN_NOT_TRANSFER = "COUPON_CAN_NOT_TRANSFER";

    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> VALID = Set.of("available", "notyet");
    private static final Set<String> INVALID = Set.of("redeemed", "expired", "obsolete");

    private static final Map<Integer, JsonObject> COUPONS = new LinkedHashMap<>();
    private static final Map<Integer, JsonObject> MY_COUPONS = new LinkedHashMap<>();
    private static int nextMyCouponId;

    private CouponEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        JsonObject seed = Seed.load("coupon");
        COUPONS.clear();
        MY_COUPONS.clear();
        Json.objects(seed, "coupons").forEach(coupon -> COUPONS.put(coupon.get("coupon_id").getAsInt(), coupon));
        Json.objects(seed, "my_coupons").forEach(mine -> MY_COUPONS.put(mine.get("my_coupon_id").getAsInt(), mine.deepCopy()));
        nextMyCouponId = MY_COUPONS.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        server.register("coupon/coupon_information", CouponEndpoints::couponInformation);
        server.register("coupon/my_coupon_list", CouponEndpoints::myCouponList);
        server.register("coupon/my_coupon_detail", CouponEndpoints::myCouponDetail);
        server.register("coupon/redeem", CouponEndpoints::redeem);
        server.register("coupon/transfer_my_coupon", CouponEndpoints::transfer);
    }

    /**
     * Gives the member one new coupon of the coupon (as a redemption or a reward does): usable for
     * the coupon's duration ("yyyy-MM-dd ~ yyyy-MM-dd"), its whole total left. Returns the new
     * my_coupon_id.
     */
    public static synchronized int issue(String memberNo, int couponId) {
        JsonObject coupon = coupon(couponId);
        String[] duration = coupon == null ? new String[0] : Json.string(coupon, "duration").split("~");
        int id = nextMyCouponId++;
        JsonObject mine = new JsonObject();
        mine.addProperty("my_coupon_id", id);
        mine.addProperty("member_no", memberNo);
        mine.addProperty("coupon_id", couponId);
        mine.addProperty("coupon_no", String.format("CP%06d", id));
        mine.addProperty("status", "available");
        mine.addProperty("amount", coupon == null ? "1" : Json.string(coupon, "total"));
        mine.addProperty("start_datetime", duration.length == 2 ? duration[0].trim() + " 00:00:00" : now());
        mine.addProperty("end_datetime", duration.length == 2 ? duration[1].trim() + " 23:59:59" : "");
        MY_COUPONS.put(id, mine);
        return id;
    }

    /** How many coupons the member holds that are valid now (the "valid" tab of my_coupon_list). */
    public static synchronized int validCount(String memberNo) {
        return (int) MY_COUPONS.values().stream()
                .filter(mine -> Json.string(mine, "member_no").equals(memberNo) && VALID.contains(status(mine))).count();
    }

    /** The coupon with the id, or null. */
    public static JsonObject coupon(int couponId) {
        return COUPONS.get(couponId);
    }

    private static JsonObject couponInformation(Call call) throws BackendError {
        List<Integer> ids = call.integers("coupon_ids");
        if (ids.isEmpty()) {
            throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Missing parameter: coupon_ids");
        }
        boolean full = call.bool("full_info", false);
        JsonObject results = new JsonObject();
        results.add("coupon_information", Json.array(ids.stream().distinct().map(COUPONS::get).filter(coupon -> coupon != null)
                .map(coupon -> full ? coupon.deepCopy() : Json.without(coupon, "content")).collect(Collectors.toList())));
        return results;
    }

    private static synchronized JsonObject myCouponList(Call call) throws BackendError {
        String memberNo = call.memberNo();
        String type = call.string("type");
        Set<String> statuses = "invalid".equals(type) ? INVALID : "transferred".equals(type) ? Set.of("transferred") : VALID;
        List<JsonObject> list = MY_COUPONS.values().stream()
                .filter(mine -> Json.string(mine, "member_no").equals(memberNo) && statuses.contains(status(mine)))
                .sorted(Comparator.comparingInt((JsonObject mine) -> mine.get("my_coupon_id").getAsInt()).reversed())
                .map(CouponEndpoints::listed)
                .collect(Collectors.toList());
        return Page.of("my_coupon_list", list, call.integer("offset", 0));
    }

    private static synchronized JsonObject myCouponDetail(Call call) throws BackendError {
        JsonObject mine = own(call.memberNo(), call.integer("my_coupon_id", 0));
        JsonObject results = new JsonObject();
        results.add("my_coupon_detail", listed(mine));
        return results;
    }

    /**
     * Uses the member's coupon (by its number) at the store: the coupon must be usable now, the
     * store must belong to the brand named and accept the coupon, and the quantity must not exceed
     * what is left.
     */
    private static synchronized JsonObject redeem(Call call) throws BackendError {
        String memberNo = call.memberNo();
        String couponNo = call.required("coupon_no");
        JsonObject mine = MY_COUPONS.values().stream()
                .filter(held -> Json.string(held, "member_no").equals(memberNo) && Json.string(held, "coupon_no").equals(couponNo))
                .findFirst().orElseThrow(() -> new BackendError(BackendServer.DATA_NOT_FOUND, "No such coupon."));
        if (!"available".equals(status(mine))) {
            throw new BackendError(COUPON_IS_NOT_AVAILABLE, "This coupon can't be used now.");
        }
        JsonObject store = StoreEndpoints.storeByCode(call.required("store_code"));
        JsonObject brand = store == null ? null : BrandEndpoints.brand(store.get("brand_id").getAsInt());
        if (store == null || brand == null || !Json.string(brand, "brand_code").equals(call.required("brand_code"))
                || !StoreEndpoints.accepts(coupon(mine.get("coupon_id").getAsInt()), store)) {
            throw new BackendError(STORE_IS_NOT_AVAILABLE, "This coupon can't be used at this store.");
        }
        int quantity = call.integer("quantity", 1);
        int left = mine.get("amount").getAsInt();
        if (quantity < 1 || quantity > left) {
            throw new BackendError(COUPON_IS_NOT_AVAILABLE, "Not enough coupons left.");
        }
        mine.addProperty("amount", String.valueOf(left - quantity));
        if (left == quantity) {
            mine.addProperty("status", "redeemed");
            mine.addProperty("redeemed_datetime", now());
        }
        call.setMessage("The coupon has been used.");
        return new JsonObject();
    }

    /** Hands the member's usable, transferable coupon to the member with the account (mobile). */
    private static synchronized JsonObject transfer(Call call) throws BackendError {
        String memberNo = call.memberNo();
        JsonObject mine = own(memberNo, call.integer("my_coupon_id", 0));
        JsonObject coupon = coupon(mine.get("coupon_id").getAsInt());
        if (!"available".equals(status(mine))) {
            throw new BackendError(COUPON_IS_NOT_AVAILABLE, "This coupon can't be transferred now.");
        }
        if (coupon == null || !coupon.has("can_transfer") || !coupon.get("can_transfer").getAsBoolean()) {
            throw new BackendError(COUPON_CAN_NOT_TRANSFER, "This coupon can't be transferred.");
        }
        String account = call.required("account");
        String receiver = MemberEndpoints.memberNoByMobile(account);
        if (receiver == null || receiver.equals(memberNo)) {
            throw new BackendError(ACCOUNT_IS_NOT_EXIST, "There is no other member with this account.");
        }
        JsonObject given = mine.deepCopy();
        int id = nextMyCouponId++;
        given.addProperty("my_coupon_id", id);
        given.addProperty("member_no", receiver);
        given.addProperty("coupon_no", Json.string(mine, "coupon_no") + "-" + id);
        given.addProperty("coupon_transferred", true);
        MY_COUPONS.put(id, given);
        mine.addProperty("status", "transferred");
        mine.addProperty("transferred_datetime", now());
        mine.addProperty("transfer_account", account);
        return new JsonObject();
    }

    private static JsonObject own(String memberNo, int myCouponId) throws BackendError {
        JsonObject mine = MY_COUPONS.get(myCouponId);
        if (mine == null || !Json.string(mine, "member_no").equals(memberNo)) {
            throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such coupon.");
        }
        return mine;
    }

    /** The status now: a stored "available" turns "notyet" before the start and "expired" after the end. */
    private static String status(JsonObject mine) {
        String status = Json.string(mine, "status");
        if (!"available".equals(status)) {
            return status;
        }
        String now = now();
        if (!Json.string(mine, "start_datetime").isEmpty() && now.compareTo(Json.string(mine, "start_datetime")) < 0) {
            return "notyet";
        }
        if (!Json.string(mine, "end_datetime").isEmpty() && now.compareTo(Json.string(mine, "end_datetime")) > 0) {
            return "expired";
        }
        return status;
    }

    private static JsonObject listed(JsonObject mine) {
        JsonObject listed = Json.without(mine, "member_no", "start_datetime", "end_datetime");
        String status = status(mine);
        listed.addProperty("status", status);
        listed.addProperty("duration", Json.string(mine, "start_datetime") + " ~ " + Json.string(mine, "end_datetime"));
        if ("expired".equals(status)) {
            listed.addProperty("expired_datetime", Json.string(mine, "end_datetime"));
        }
        return listed;
    }

    private static String now() {
        return LocalDateTime.now().format(DATETIME);
    }
}
