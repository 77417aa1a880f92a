package backend.message;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.cms.CMSEndpoints;
import backend.Seed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * inbox/* and notification/*: the public and member message inboxes and the members'
 * notifications over the seed data file backend/message.json. Messages dated in the future are
 * not sent yet. Each member gets the seed notifications plus those sent to them, and the server
 * keeps per member which notifications they have read.
 */
public final class MessageEndpoints {

    private static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static JsonObject data;
    /** Member number to the ids of the notifications they have read. */
    private static final Map<String, Set<Integer>> READ = new ConcurrentHashMap<>();
    /** Member number to the notifications sent to them through notification/send. */
    private static final Map<String, List<JsonObject>> SENT = new ConcurrentHashMap<>();
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1000);

    private MessageEndpoints() {
    }

    public static void register(BackendServer server) {
        // A new registration starts from the seed: nothing read, nothing sent.
        READ.clear();
        SENT.clear();
        server.register("inbox/public_message_inbox", call ->
                CMSEndpoints.results("public_message", sentMessages("public_messages", null)));
        server.register("inbox/member_message_inbox", call ->
                CMSEndpoints.results("member_message", sentMessages("member_messages", call.memberNo())));
        server.register("notification/member_notification_inbox", call ->
                CMSEndpoints.results("notification", notifications(call.memberNo())));
        server.register("inbox/message_unread_count", call -> unreadCount(call.memberNo()));
        server.register("inbox/read_message", MessageEndpoints::readMessage);
        server.register("notification/send", MessageEndpoints::send);
    }

    private static synchronized JsonObject data() {
        if (data == null) {
            data = Seed.load("message");
        }
        return data;
    }

    /**
     * The messages of one inbox already sent, newest first; member messages only those for all
     * members (member_no null) or for this member.
     */
    private static JsonArray sentMessages(String inbox, String memberNo) {
        String now = LocalDateTime.now().format(DATETIME);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray(inbox)) {
            JsonObject message = element.getAsJsonObject();
            if (message.get("datetime").getAsString().compareTo(now) > 0) {
                continue;
            }
            if (message.has("member_no") && !message.get("member_no").isJsonNull()
                    && !message.get("member_no").getAsString().equals(memberNo)) {
                continue;
            }
            JsonObject copy = message.deepCopy();
            copy.remove("member_no");
            found.add(copy);
        }
        return newestFirst(found);
    }

    private static JsonArray newestFirst(List<JsonObject> messages) {
        JsonArray sorted = new JsonArray();
        messages.stream()
                .sorted((a, b) -> b.get("datetime").getAsString().compareTo(a.get("datetime").getAsString()))
                .forEach(sorted::add);
        return sorted;
    }

    /** The member's notifications, each with whether they have read it. */
    private static JsonArray notifications(String memberNo) {
        Set<Integer> read = READ.getOrDefault(memberNo, Set.of());
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : data().getAsJsonArray("notifications")) {
            all.add(element.getAsJsonObject().deepCopy());
        }
        for (JsonObject sent : SENT.getOrDefault(memberNo, List.of())) {
            all.add(sent.deepCopy());
        }
        for (JsonObject notification : all) {
            notification.addProperty("is_read", read.contains(notification.get("id").getAsInt()));
        }
        return newestFirst(all);
    }

    private static JsonObject unreadCount(String memberNo) {
        int unread = 0;
        for (JsonElement notification : notifications(memberNo)) {
            if (!notification.getAsJsonObject().get("is_read").getAsBoolean()) {
                unread++;
            }
        }
        JsonObject results = new JsonObject();
        results.addProperty("unread_count", unread);
        return results;
    }

    /** Marks one of the member's notifications read; answers their unread count. */
    private static JsonElement readMessage(Call call) throws BackendError {
        String memberNo = call.memberNo();
        int messageId = call.integer("message_id", 0);
        boolean known = false;
        for (JsonElement notification : notifications(memberNo)) {
            known |= notification.getAsJsonObject().get("id").getAsInt() == messageId;
        }
        if (!known) {
            throw new BackendError(BackendServer.DATA_NOT_FOUND, "No such message: " + messageId);
        }
        READ.computeIfAbsent(memberNo, member -> ConcurrentHashMap.newKeySet()).add(messageId);
        return unreadCount(memberNo);
    }

    /** A new notification to the signed-in member, dated now and unread. */
    private static JsonElement send(Call call) throws BackendError {
        String memberNo = call.memberNo();
        String title = call.required("title");
        JsonObject notification = new JsonObject();
        notification.addProperty("id", NEXT_ID.incrementAndGet());
        notification.addProperty("title", title);
        notification.addProperty("sub_title", call.string("sub_title"));
        notification.addProperty("datetime", LocalDateTime.now().format(DATETIME));
        JsonObject linkBlock = new JsonObject();
        linkBlock.addProperty("title", "");
        linkBlock.add("links", new JsonArray());
        notification.add("link_block", linkBlock);
        SENT.computeIfAbsent(memberNo, member -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(notification);
        return JsonNull.INSTANCE;
    }
}
