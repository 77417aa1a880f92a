package backend.transaction;

import backend.BackendError;
import backend.BackendServer;
import backend.Call;
import backend.Json;
import backend.Page;
import backend.Seed;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * transaction/*: each member's transactions (seed data backend/transaction.json:
 * {@code {"transactions": [{transaction_id, member_no, transaction_type, brand_id, datetime,
 * amount, note, meta, transaction_entries}]}}). Members see their own transactions only.
 */
public final class TransactionEndpoints {

    private static List<JsonObject> transactions = List.of();

    private TransactionEndpoints() {
    }

    public static synchronized void register(BackendServer server) {
        transactions = Json.objects(Seed.load("transaction"), "transactions");
        server.register("transaction/transaction_history", TransactionEndpoints::history);
        server.register("transaction/transaction_detail", TransactionEndpoints::detail);
    }

    /** The member's transactions between the query times when given, newest first, one page from the offset. */
    private static JsonObject history(Call call) throws BackendError {
        String memberNo = call.memberNo();
        String start = call.string("query_start_datetime");
        String end = call.string("query_end_datetime");
        List<JsonObject> list = transactions.stream()
                .filter(entry -> Json.string(entry, "member_no").equals(memberNo))
                .filter(entry -> start == null || start.isEmpty() || Json.string(entry, "datetime").compareTo(start) >= 0)
                .filter(entry -> end == null || end.isEmpty() || Json.string(entry, "datetime").compareTo(end) <= 0)
                .sorted(Comparator.comparing((JsonObject entry) -> Json.string(entry, "datetime")).reversed())
                .map(entry -> Json.without(entry, "member_no", "transaction_entries"))
                .collect(Collectors.toList());
        return Page.of("transaction_history", list, call.integer("offset", 0));
    }

    private static JsonObject detail(Call call) throws BackendError {
        String memberNo = call.memberNo();
        int id = call.integer("transaction_id", 0);
        JsonObject transaction = transactions.stream()
                .filter(entry -> entry.get("transaction_id").getAsInt() == id && Json.string(entry, "member_no").equals(memberNo))
                .findFirst().orElseThrow(() -> new BackendError(BackendServer.DATA_NOT_FOUND, "No such transaction."));
        JsonObject results = new JsonObject();
        results.add("transaction_detail", Json.without(transaction, "member_no"));
        return results;
    }
}
