package backend.reward;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Json;
import backend.Page;
import backend.Seed;
import backend.coupon.CouponEndpoints;
import backend.member.MemberEndpoints;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * reward/*: the rewards each member has been given (by missions, referrals, ...), which the
 * member redeems for the coupons and points they hold (seed data backend/reward.json: {@code
 * {"rewards": [{my_reward_id, member_no, title, subtitle, status, expired_datetime, remark, meta,
 * obtain_coupons: [{coupon_id}], obtain_points: [{point_id, amount}]}]}}).
 * <p>
 * A reward is "available" until redeemed ("redeemed") or taken back ("refund"); an available
 * reward past its expired_datetime can't be redeemed. Redeeming puts the coupons into the member's
 * coupons and adds the points to the member's balances. Members see and redeem their own rewards
 * only.
 */
public final class RewardEndpoints {
    public static final String REWARD_IS_NOT_AVAILABLE = "REWARD_IS_NOT_AVAILABLE";
    public static final String REWARD_IS_EXPIRED = "REWARD_IS_EXPIRED";

    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final Map<Integer, JsonObject> REWARDS = new LinkedHashMap<>();

    private RewardEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        REWARDS.clear();
        Json.objects(Seed.load("reward"), "rewards").forEach(reward -> REWARDS.put(reward.get("my_reward_id").getAsInt(), reward.deepCopy()));
        server.register("reward/my_reward_list", RewardEndpoints::myRewardList);
        server.register("reward/my_reward_detail", RewardEndpoints::myRewardDetail);
        server.register("reward/redeem", RewardEndpoints::redeem);
    }

    /** One page of the member's rewards, newest first: the refunded ones for "refund", the others otherwise. */
    private static synchronized JsonObject myRewardList(Call call) throws BackendError {
        String memberNo = call.memberNo();
        boolean refund = "refund".equals(call.string("list_type"));
        List<JsonObject> list = REWARDS.values().stream()
                .filter(reward -> Json.string(reward, "member_no").equals(memberNo))
                .filter(reward -> Json.string(reward, "status").equals("refund") == refund)
                .sorted(Comparator.comparingInt((JsonObject reward) -> reward.get("my_reward_id").getAsInt()).reversed())
                .map(reward -> {
                    JsonObject listed = new JsonObject();
                    for (String field : new String[]{"my_reward_id", "title", "subtitle", "status", "meta"}) {
                        if (reward.has(field)) {
                            listed.add(field, reward.get(field).deepCopy());
                        }
                    }
                    return listed;
                })
                .collect(Collectors.toList());
        return Page.of("my_reward_list", list, call.integer("offset", 0));
    }

    private static synchronized JsonObject myRewardDetail(Call call) throws BackendError {
        JsonObject reward = own(call.memberNo(), call.integer("my_reward_id", 0));
        JsonObject detail = Json.without(reward, "member_no", "obtain_coupons", "obtain_points");
        detail.add("obtain_coupons", obtainedCoupons(reward));
        detail.add("obtain_points", obtainedPoints(reward));
        JsonObject results = new JsonObject();
        results.add("my_reward_detail", detail);
        return results;
    }

    private static synchronized JsonObject redeem(Call call) throws BackendError {
        String memberNo = call.memberNo();
        JsonObject reward = own(memberNo, call.integer("my_reward_id", 0));
        if (!Json.string(reward, "status").equals("available")) {
            throw new BackendError(REWARD_IS_NOT_AVAILABLE, "This reward can't be redeemed.");
        }
        String now = LocalDateTime.now().format(DATETIME);
        if (!Json.string(reward, "expired_datetime").isEmpty() && now.compareTo(Json.string(reward, "expired_datetime")) > 0) {
            throw new BackendError(REWARD_IS_EXPIRED, "This reward has expired.");
        }
        Json.objects(reward, "obtain_coupons").forEach(coupon -> CouponEndpoints.issue(memberNo, coupon.get("coupon_id").getAsInt()));
        Json.objects(reward, "obtain_points").forEach(point ->
                MemberEndpoints.changePoint(memberNo, point.get("point_id").getAsInt(), point.get("amount").getAsInt(), Json.string(reward, "title")));
        reward.addProperty("status", "redeemed");
        reward.addProperty("redeem_datetime", now);
        JsonObject redeem = new JsonObject();
        redeem.add("obtain_coupons", obtainedCoupons(reward));
        redeem.add("obtain_points", obtainedPoints(reward));
        JsonObject results = new JsonObject();
        results.add("redeem", redeem);
        return results;
    }

    private static JsonObject own(String memberNo, int myRewardId) throws BackendError {
        JsonObject reward = REWARDS.get(myRewardId);
        if (reward == null || !Json.string(reward, "member_no").equals(memberNo)) {
            throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such reward.");
        }
        return reward;
    }

    /** The reward's coupons with their titles. */
    private static JsonArray obtainedCoupons(JsonObject reward) {
        JsonArray coupons = new JsonArray();
        for (JsonObject obtain : Json.objects(reward, "obtain_coupons")) {
            JsonObject coupon = CouponEndpoints.coupon(obtain.get("coupon_id").getAsInt());
            JsonObject bean = obtain.deepCopy();
            bean.addProperty("title", coupon == null ? "" : Json.string(coupon, "title"));
            coupons.add(bean);
        }
        return coupons;
    }

    /** The reward's points with their titles. */
    private static JsonArray obtainedPoints(JsonObject reward) {
        List<JsonObject> points = Json.objects(Seed.load("point"), "points");
        JsonArray obtained = new JsonArray();
        for (JsonObject obtain : Json.objects(reward, "obtain_points")) {
            JsonObject bean = obtain.deepCopy();
            bean.addProperty("title", points.stream()
                    .filter(point -> point.get("point_id").getAsInt() == obtain.get("point_id").getAsInt())
                    .map(point -> Json.string(point, "title")).findFirst().orElse(""));
            obtained.add(bean);
        }
        return obtained;
    }
}
