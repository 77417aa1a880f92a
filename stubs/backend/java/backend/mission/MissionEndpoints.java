package backend.mission;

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
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * mission/*: missions made of milestones made of tasks (seed data backend/mission.json: {@code
 * {"missions": [{mission_id, title, description, content, start_datetime, end_datetime,
 * feature_image, images, meta, achievement_image, achievement_detail_image, milestones:
 * [{milestone_id, title, description, tasks: [task_id], rewards: [{milestone_reward_id,
 * complete_count, reward_limit, reward_info}]}]}], "tasks": [{task_id, title, description, content,
 * feature_image, link_block, meta, task_type, third_party, progress_mode, max_complete_amount,
 * max_progress_amount, reward_info}], "apps": [{client_id, client_secret, third_party}],
 * "completions": [{member_no, task_id, amount, complete_datetime}], "redeemed": [{member_no,
 * milestone_reward_id}]}}).
 * <p>
 * A member's progress comes from the completions of the member's actions: a task in "once" mode
 * is done after max_complete_amount completions, one in "accumulatively" mode once the amounts
 * add up to max_progress_amount. A milestone counts its done tasks; a milestone reward is reached
 * once that count comes to its complete_count, and is redeemed (issued) by the completion that
 * reaches it, once only, while its reward_limit (if any) lasts. The member works on the first milestone not yet finished; a mission whose
 * milestones are all finished earns its achievement, dated by the completion that finished it. A
 * mission is "unopened" before its start and "finished" after its end; tasks are completed (by a
 * third-party app through mission/app_complete) only while their mission runs.
 */
public final class MissionEndpoints {
    public static final String CLIENT_IS_INVALID = "CLIENT_IS_INVALID";
    public static final String MISSION_IS_NOT_IN_PROGRESS = "MISSION_IS_NOT_IN_PROGRESS";
    public static final String TASK_IS_NOT_AVAILABLE = "TASK_IS_NOT_AVAILABLE";
    public static final String TASK_IS_COMPLETED = "TASK_IS_COMPLETED";
    public static final String REWARD_IS_NOT_REACHED = "REWARD_IS_NOT_REACHED";
    public static final String REWARD_IS_REDEEMED = "REWARD_IS_REDEEMED";
    public static final String REWARD_IS_OUT_OF_STOCK = "REWARD_IS_OUT_OF_STOCK";

    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final Map<Integer, JsonObject> MISSIONS = new LinkedHashMap<>();
    private static final Map<Integer, JsonObject> TASKS = new LinkedHashMap<>();
    private static final List<JsonObject> APPS = new ArrayList<>();
    private static final List<JsonObject> COMPLETIONS = new ArrayList<>();
    /** member_no + "/" + milestone_reward_id of each redeemed reward. */
    private static final Set<String> REDEEMED = new HashSet<>();

    private MissionEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        JsonObject seed = Seed.load("mission");
        MISSIONS.clear();
        TASKS.clear();
        APPS.clear();
        COMPLETIONS.clear();
        REDEEMED.clear();
        Json.objects(seed, "missions").forEach(mission -> MISSIONS.put(mission.get("mission_id").getAsInt(), mission.deepCopy()));
        Json.objects(seed, "tasks").forEach(task -> TASKS.put(task.get("task_id").getAsInt(), task.deepCopy()));
        APPS.addAll(Json.objects(seed, "apps"));
        Json.objects(seed, "completions").forEach(completion -> COMPLETIONS.add(completion.deepCopy()));
        Json.objects(seed, "redeemed").forEach(redeemed ->
                REDEEMED.add(Json.string(redeemed, "member_no") + "/" + redeemed.get("milestone_reward_id").getAsInt()));
        server.register("mission/search_mission", MissionEndpoints::searchMission);
        server.register("mission/search_my_mission", MissionEndpoints::searchMyMission);
        server.register("mission/mission_information", MissionEndpoints::missionInformation);
        server.register("mission/milestone_information", MissionEndpoints::milestoneInformation);
        server.register("mission/task_information", MissionEndpoints::taskInformation);
        server.register("mission/my_mission_information", MissionEndpoints::myMissionInformation);
        server.register("mission/my_reward_redeem_status", MissionEndpoints::myRewardRedeemStatus);
        server.register("mission/my_task_history", MissionEndpoints::myTaskHistory);
        server.register("mission/my_achievement", MissionEndpoints::myAchievement);
        server.register("mission/app_complete", MissionEndpoints::appComplete);
    }

    /** One page of the ids of all missions. */
    private static synchronized JsonObject searchMission(Call call) {
        return Page.of("mission_ids", ids(MISSIONS.keySet()), call.integer("offset", 0));
    }

    /** One page of the ids of the missions the member sees; with joined, only those the member has progress in. */
    private static synchronized JsonObject searchMyMission(Call call) throws BackendError {
        String memberNo = call.memberNo();
        boolean joined = call.bool("joined", false);
        List<Integer> missionIds = MISSIONS.values().stream()
                .filter(mission -> !joined || missionTasks(mission).stream().anyMatch(taskId -> !completions(memberNo, taskId).isEmpty()))
                .map(mission -> mission.get("mission_id").getAsInt())
                .collect(Collectors.toList());
        return Page.of("mission_ids", ids(missionIds), call.integer("offset", 0));
    }

    /** The missions of the given ids; the brief form leaves out the HTML content. */
    private static synchronized JsonObject missionInformation(Call call) throws BackendError {
        boolean full = call.bool("full_info", false);
        JsonArray list = new JsonArray();
        for (int missionId : call.integers("mission_ids")) {
            JsonObject mission = MISSIONS.get(missionId);
            if (mission == null) {
                throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such mission.");
            }
            JsonObject bean = Json.without(mission, "milestones", "achievement_image", "achievement_detail_image");
            if (!full) {
                bean.remove("content");
            }
            bean.addProperty("status", status(mission));
            JsonArray summary = new JsonArray();
            for (JsonObject milestone : Json.objects(mission, "milestones")) {
                JsonObject info = new JsonObject();
                info.addProperty("milestone_id", milestone.get("milestone_id").getAsInt());
                info.addProperty("title", Json.string(milestone, "title"));
                info.addProperty("task_amount", Json.ints(milestone, "tasks").size());
                summary.add(info);
            }
            bean.add("milestone_summary_info", summary);
            list.add(bean);
        }
        JsonObject results = new JsonObject();
        results.add("mission_information", list);
        return results;
    }

    /** One milestone with its tasks and its rewards, and whether each reward has stock left. */
    private static synchronized JsonObject milestoneInformation(Call call) throws BackendError {
        JsonObject milestone = milestone(call.integer("milestone_id", 0));
        JsonObject bean = Json.without(milestone, "rewards");
        JsonArray rewards = new JsonArray();
        for (JsonObject reward : Json.objects(milestone, "rewards")) {
            JsonObject info = new JsonObject();
            info.addProperty("milestone_reward_id", reward.get("milestone_reward_id").getAsInt());
            info.addProperty("complete_count", String.valueOf(reward.get("complete_count").getAsInt()));
            info.addProperty("has_reward_limit", reward.has("reward_limit"));
            info.addProperty("reward_stock", hasStock(reward));
            info.add("reward_info", reward.has("reward_info") ? reward.get("reward_info").deepCopy() : new JsonObject());
            rewards.add(info);
        }
        bean.add("milestone_rewards", rewards);
        JsonObject results = new JsonObject();
        results.add("milestone_information", bean);
        return results;
    }

    /**
     * Tasks by query: "task_ids" (in the order asked), "task_type" or "third_party"; the brief form
     * leaves out the HTML content and the link block.
     */
    private static synchronized JsonObject taskInformation(Call call) throws BackendError {
        String query = call.required("query");
        List<JsonObject> tasks;
        switch (query) {
            case "task_ids":
                tasks = call.integers("task_ids").stream().map(TASKS::get).filter(task -> task != null).collect(Collectors.toList());
                break;
            case "task_type":
                String taskType = call.required("task_type");
                tasks = TASKS.values().stream().filter(task -> Json.string(task, "task_type").equals(taskType)).collect(Collectors.toList());
                break;
            case "third_party":
                String thirdParty = call.required("third_party");
                tasks = TASKS.values().stream().filter(task -> Json.string(task, "third_party").equals(thirdParty)).collect(Collectors.toList());
                break;
            default:
                throw new BackendError(BackendServer.PARAMETER_IS_REQUIRED, "Unknown query: " + query);
        }
        boolean full = call.bool("full_info", false);
        JsonArray list = new JsonArray();
        for (JsonObject task : tasks) {
            JsonObject bean = Json.without(task, "task_type", "third_party");
            if (!full) {
                bean.remove("content");
                bean.remove("link_block");
            }
            bean.addProperty("max_complete_amount", String.valueOf(maxComplete(task)));
            bean.addProperty("max_progress_amount", String.valueOf(maxProgress(task)));
            list.add(bean);
        }
        JsonObject results = new JsonObject();
        results.add("task_information", list);
        return results;
    }

    /** The member's progress in each of the given missions that exist. */
    private static synchronized JsonObject myMissionInformation(Call call) throws BackendError {
        String memberNo = call.memberNo();
        JsonArray list = new JsonArray();
        for (int missionId : call.integers("mission_ids")) {
            JsonObject mission = MISSIONS.get(missionId);
            if (mission == null) {
                continue;
            }
            int taskAmount = 0;
            int taskCount = 0;
            int progressAmount = 0;
            int progressCount = 0;
            JsonArray milestones = new JsonArray();
            for (JsonObject milestone : Json.objects(mission, "milestones")) {
                JsonArray progress = new JsonArray();
                int done = 0;
                for (int taskId : Json.ints(milestone, "tasks")) {
                    JsonObject task = TASKS.get(taskId);
                    if (task == null) {
                        continue;
                    }
                    int target = target(task);
                    int made = Math.min(progress(memberNo, task), target);
                    taskAmount++;
                    progressAmount += target;
                    progressCount += made;
                    if (isDone(memberNo, task)) {
                        done++;
                        taskCount++;
                    }
                    JsonObject taskProgress = new JsonObject();
                    taskProgress.addProperty("task_id", taskId);
                    taskProgress.addProperty("complete_count", String.valueOf(completeCount(memberNo, task)));
                    taskProgress.addProperty("progress_amount", String.valueOf(amount(memberNo, taskId)));
                    progress.add(taskProgress);
                }
                JsonObject taskSummary = new JsonObject();
                taskSummary.addProperty("complete_count", String.valueOf(done));
                taskSummary.add("progress", progress);
                JsonObject myMilestone = new JsonObject();
                myMilestone.addProperty("milestone_id", milestone.get("milestone_id").getAsInt());
                myMilestone.add("task", taskSummary);
                milestones.add(myMilestone);
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("mission_id", missionId);
            bean.addProperty("current_milestone_id", currentMilestone(memberNo, mission).get("milestone_id").getAsInt());
            bean.addProperty("task_amount", taskAmount);
            bean.addProperty("task_count", taskCount);
            bean.addProperty("task_progress_amount", progressAmount);
            bean.addProperty("task_progress_count", progressCount);
            bean.add("milestones", milestones);
            list.add(bean);
        }
        JsonObject results = new JsonObject();
        results.add("my_mission_information", list);
        return results;
    }

    /** Per milestone asked for, the redeem status of each of its rewards the member has reached. */
    private static synchronized JsonObject myRewardRedeemStatus(Call call) throws BackendError {
        String memberNo = call.memberNo();
        JsonArray list = new JsonArray();
        if ("milestone".equals(call.string("type"))) {
            for (int milestoneId : call.integers("ids")) {
                JsonObject milestone = milestone(milestoneId);
                JsonArray statuses = new JsonArray();
                for (JsonObject reward : Json.objects(milestone, "rewards")) {
                    if (!isReached(memberNo, milestone, reward)) {
                        continue;
                    }
                    JsonObject status = new JsonObject();
                    status.addProperty("reward_id", reward.get("milestone_reward_id").getAsInt());
                    status.addProperty("reward_redeem_status", isRedeemed(memberNo, reward) ? "redeemed" : "not_redeemed");
                    statuses.add(status);
                }
                JsonObject info = new JsonObject();
                info.addProperty("id", milestoneId);
                info.add("my_reward_redeem_status", statuses);
                list.add(info);
            }
        }
        JsonObject results = new JsonObject();
        results.add("my_reward_redeem_info", list);
        return results;
    }

    /** The member's completions of one task, oldest first, and the amount they add up to. */
    private static synchronized JsonObject myTaskHistory(Call call) throws BackendError {
        String memberNo = call.memberNo();
        int taskId = call.integer("task_id", 0);
        if (!TASKS.containsKey(taskId)) {
            throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such task.");
        }
        JsonArray history = new JsonArray();
        for (JsonObject completion : completions(memberNo, taskId)) {
            JsonObject entry = new JsonObject();
            entry.addProperty("complete_datetime", Json.string(completion, "complete_datetime"));
            history.add(entry);
        }
        JsonObject results = new JsonObject();
        results.addProperty("task_id", taskId);
        results.addProperty("progress_amount", String.valueOf(amount(memberNo, taskId)));
        results.add("my_task_history", history);
        return results;
    }

    /** One page of the achievements of the missions the member has finished, newest first. */
    private static synchronized JsonObject myAchievement(Call call) throws BackendError {
        String memberNo = call.memberNo();
        List<JsonObject> achievements = new ArrayList<>();
        for (JsonObject mission : MISSIONS.values()) {
            String completed = completedDatetime(memberNo, mission);
            if (completed == null) {
                continue;
            }
            JsonObject achievement = new JsonObject();
            achievement.addProperty("mission_id", mission.get("mission_id").getAsInt());
            achievement.addProperty("title", Json.string(mission, "title"));
            achievement.addProperty("complete_datetime", completed);
            achievement.add("image", mission.has("achievement_image") ? mission.get("achievement_image").deepCopy() : new JsonObject());
            achievement.add("detail_image", mission.has("achievement_detail_image") ? mission.get("achievement_detail_image").deepCopy() : new JsonObject());
            achievements.add(achievement);
        }
        achievements.sort(Comparator.comparing((JsonObject achievement) -> Json.string(achievement, "complete_datetime")).reversed());
        return Page.of("my_achievement", achievements, call.integer("offset", 0));
    }

    /**
     * A third-party app (its client id and secret) reports that the member did a task of a
     * running mission; the task must belong to the mission and to that app, and not be done yet.
     */
    private static synchronized JsonObject appComplete(Call call) throws BackendError {
        String memberNo = call.memberNo();
        String clientId = call.required("client_id");
        String clientSecret = call.required("client_secret");
        JsonObject app = APPS.stream()
                .filter(candidate -> Json.string(candidate, "client_id").equals(clientId)
                        && Json.string(candidate, "client_secret").equals(clientSecret))
                .findFirst()
                .orElseThrow(() -> new BackendError(CLIENT_IS_INVALID, "Unknown client."));
        JsonObject mission = MISSIONS.get(call.integer("mission_id", 0));
        int taskId = call.integer("task_id", 0);
        JsonObject task = TASKS.get(taskId);
        if (mission == null || task == null || !missionTasks(mission).contains(taskId)) {
            throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such task in this mission.");
        }
        if (!Json.string(task, "third_party").equals(Json.string(app, "third_party"))) {
            throw new BackendError(TASK_IS_NOT_AVAILABLE, "This app can't complete this task.");
        }
        if (!"in_progress".equals(status(mission))) {
            throw new BackendError(MISSION_IS_NOT_IN_PROGRESS, "This mission isn't running.");
        }
        if (isDone(memberNo, task)) {
            throw new BackendError(TASK_IS_COMPLETED, "This task is already done.");
        }
        String now = LocalDateTime.now().format(DATETIME);
        JsonObject completion = new JsonObject();
        completion.addProperty("member_no", memberNo);
        completion.addProperty("task_id", taskId);
        completion.addProperty("amount", 1);
        completion.addProperty("complete_datetime", now);
        Set<Integer> reached = reachedRewards(memberNo, mission);
        COMPLETIONS.add(completion);
        for (int rewardId : reachedRewards(memberNo, mission)) {
            try {
                if (!reached.contains(rewardId)) {
                    redeem(memberNo, rewardId);
                }
            } catch (BackendError outOfStock) {
                // not issued: the reward stays not redeemed
            }
        }
        JsonObject information = new JsonObject();
        information.addProperty("mission_id", mission.get("mission_id").getAsInt());
        information.addProperty("task_id", taskId);
        information.addProperty("complete_count", completeCount(memberNo, task));
        information.addProperty("complete_datetime", now);
        JsonObject results = new JsonObject();
        results.add("mission_transaction_information", information);
        return results;
    }

    /**
     * Redeems a milestone reward the member has reached, once, while its limit lasts: puts its
     * coupons into the member's coupons and adds its points to the member's balances.
     */
    public static synchronized void redeem(String memberNo, int milestoneRewardId) throws BackendError {
        for (JsonObject mission : MISSIONS.values()) {
            for (JsonObject milestone : Json.objects(mission, "milestones")) {
                for (JsonObject reward : Json.objects(milestone, "rewards")) {
                    if (reward.get("milestone_reward_id").getAsInt() != milestoneRewardId) {
                        continue;
                    }
                    if (!isReached(memberNo, milestone, reward)) {
                        throw new BackendError(REWARD_IS_NOT_REACHED, "This reward isn't reached yet.");
                    }
                    if (isRedeemed(memberNo, reward)) {
                        throw new BackendError(REWARD_IS_REDEEMED, "This reward is already redeemed.");
                    }
                    if (!hasStock(reward)) {
                        throw new BackendError(REWARD_IS_OUT_OF_STOCK, "No more of this reward.");
                    }
                    REDEEMED.add(memberNo + "/" + milestoneRewardId);
                    JsonObject info = reward.has("reward_info") ? reward.getAsJsonObject("reward_info") : new JsonObject();
                    Json.objects(info, "obtain_coupons").forEach(coupon -> {
                        for (int i = 0; i < (coupon.has("amount") ? coupon.get("amount").getAsInt() : 1); i++) {
                            CouponEndpoints.issue(memberNo, coupon.get("coupon_id").getAsInt());
                        }
                    });
                    Json.objects(info, "obtain_points").forEach(point -> MemberEndpoints.changePoint(memberNo,
                            point.get("point_id").getAsInt(), point.get("amount").getAsInt(), Json.string(mission, "title")));
                    return;
                }
            }
        }
        throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such reward.");
    }

    private static JsonObject milestone(int milestoneId) throws BackendError {
        for (JsonObject mission : MISSIONS.values()) {
            for (JsonObject milestone : Json.objects(mission, "milestones")) {
                if (milestone.get("milestone_id").getAsInt() == milestoneId) {
                    return milestone;
                }
            }
        }
        throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such milestone.");
    }

    private static List<Integer> missionTasks(JsonObject mission) {
        List<Integer> taskIds = new ArrayList<>();
        Json.objects(mission, "milestones").forEach(milestone -> taskIds.addAll(Json.ints(milestone, "tasks")));
        return taskIds;
    }

    /** "unopened" before the start, "finished" after the end, "in_progress" between. */
    private static String status(JsonObject mission) {
        String now = LocalDateTime.now().format(DATETIME);
        if (now.compareTo(Json.string(mission, "start_datetime")) < 0) {
            return "unopened";
        }
        if (now.compareTo(Json.string(mission, "end_datetime")) > 0) {
            return "finished";
        }
        return "in_progress";
    }

    private static List<JsonObject> completions(String memberNo, int taskId) {
        return COMPLETIONS.stream()
                .filter(completion -> Json.string(completion, "member_no").equals(memberNo)
                        && completion.get("task_id").getAsInt() == taskId)
                .sorted(Comparator.comparing(completion -> Json.string(completion, "complete_datetime")))
                .collect(Collectors.toList());
    }

    private static int amount(String memberNo, int taskId) {
        return completions(memberNo, taskId).stream().mapToInt(completion -> completion.get("amount").getAsInt()).sum();
    }

    private static boolean accumulative(JsonObject task) {
        return "accumulatively".equals(Json.string(task, "progress_mode"));
    }

    /** How often the task counts a completion: once by default, an accumulative task once per unit of its amount. */
    private static int maxComplete(JsonObject task) {
        return task.has("max_complete_amount") ? task.get("max_complete_amount").getAsInt() : accumulative(task) ? maxProgress(task) : 1;
    }

    private static int maxProgress(JsonObject task) {
        return task.has("max_progress_amount") ? task.get("max_progress_amount").getAsInt() : 0;
    }

    /** What the task counts towards: its amount when accumulative, its completions otherwise. */
    private static int target(JsonObject task) {
        return accumulative(task) ? maxProgress(task) : maxComplete(task);
    }

    private static int progress(String memberNo, JsonObject task) {
        int taskId = task.get("task_id").getAsInt();
        return accumulative(task) ? amount(memberNo, taskId) : completions(memberNo, taskId).size();
    }

    private static boolean isDone(String memberNo, JsonObject task) {
        return progress(memberNo, task) >= target(task);
    }

    /** Completions counted towards the task: 1 for a done accumulative task, up to the maximum otherwise. */
    private static int completeCount(String memberNo, JsonObject task) {
        if (accumulative(task)) {
            return isDone(memberNo, task) ? 1 : 0;
        }
        return Math.min(completions(memberNo, task.get("task_id").getAsInt()).size(), maxComplete(task));
    }

    private static int doneTasks(String memberNo, JsonObject milestone) {
        int done = 0;
        for (int taskId : Json.ints(milestone, "tasks")) {
            JsonObject task = TASKS.get(taskId);
            if (task != null && isDone(memberNo, task)) {
                done++;
            }
        }
        return done;
    }

    private static boolean isFinished(String memberNo, JsonObject milestone) {
        return doneTasks(memberNo, milestone) >= Json.ints(milestone, "tasks").size();
    }

    /** The first milestone not yet finished; the last one once all are. */
    private static JsonObject currentMilestone(String memberNo, JsonObject mission) {
        List<JsonObject> milestones = Json.objects(mission, "milestones");
        return milestones.stream().filter(milestone -> !isFinished(memberNo, milestone)).findFirst()
                .orElse(milestones.isEmpty() ? new JsonObject() : milestones.get(milestones.size() - 1));
    }

    /** When the member finished the last task of the mission; null while a milestone is unfinished. */
    private static String completedDatetime(String memberNo, JsonObject mission) {
        List<JsonObject> milestones = Json.objects(mission, "milestones");
        if (milestones.isEmpty() || !milestones.stream().allMatch(milestone -> isFinished(memberNo, milestone))) {
            return null;
        }
        String latest = "";
        for (int taskId : missionTasks(mission)) {
            for (JsonObject completion : completions(memberNo, taskId)) {
                String datetime = Json.string(completion, "complete_datetime");
                if (datetime.compareTo(latest) > 0) {
                    latest = datetime;
                }
            }
        }
        return latest;
    }

    /** The ids of the mission's milestone rewards the member has reached. */
    private static Set<Integer> reachedRewards(String memberNo, JsonObject mission) {
        Set<Integer> ids = new HashSet<>();
        for (JsonObject milestone : Json.objects(mission, "milestones")) {
            Json.objects(milestone, "rewards").stream().filter(reward -> isReached(memberNo, milestone, reward))
                    .forEach(reward -> ids.add(reward.get("milestone_reward_id").getAsInt()));
        }
        return ids;
    }

    private static boolean isReached(String memberNo, JsonObject milestone, JsonObject reward) {
        return doneTasks(memberNo, milestone) >= reward.get("complete_count").getAsInt();
    }

    private static boolean isRedeemed(String memberNo, JsonObject reward) {
        return REDEEMED.contains(memberNo + "/" + reward.get("milestone_reward_id").getAsInt());
    }

    /** A reward without a limit never runs out; one with a limit runs out once redeemed that often. */
    private static boolean hasStock(JsonObject reward) {
        if (!reward.has("reward_limit")) {
            return true;
        }
        String suffix = "/" + reward.get("milestone_reward_id").getAsInt();
        long redeemed = REDEEMED.stream().filter(key -> key.endsWith(suffix)).count();
        return redeemed < reward.get("reward_limit").getAsInt();
    }

    private static List<JsonElement> ids(Iterable<Integer> ids) {
        List<JsonElement> list = new ArrayList<>();
        ids.forEach(id -> list.add(new JsonPrimitive(id)));
        return list;
    }
}
